/*
 * Runs VibrationController under Robolectric and checks that a spec plays once. At the current SDK
 * level the spec is played as its waveform. With SDK_INT forced below 26 it is played as the
 * merged on/off pattern.
 */
package vibration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.vibrator.StepSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.util.ReflectionHelpers;

import pattern.VibrationSpec;

@RunWith(RobolectricTestRunner.class)
public class VibrationControllerTest {

    /**
     * The neighbouring on segments (255 then 128) make the pattern merge visible.
     */
    private final VibrationSpec spec =
            new VibrationSpec(new long[]{30, 100, 40, 200, 60}, new int[]{0, 255, 128, 0, 90});

    private ShadowVibrator vibrate() {
        VibrationController controller = new VibrationController(RuntimeEnvironment.getApplication());
        controller.vibrate(spec);
        ShadowVibrator vibrator = shadowOf(controller.vibrator);
        assertTrue(vibrator.isVibrating());
        // A repeat of -1 means the vibration plays once without looping.
        assertEquals(-1, vibrator.getRepeat());
        return vibrator;
    }

    @Test
    public void playsTheSpecsWaveformOnce() {
        assertArrayEquals(spec.getTimings(), vibrate().getPattern());
        // Index 2 is the 40 ms segment. Its recorded amplitude is scaled to 0..1, so 128 maps to
        // about 0.502.
        StepSegment segment = ReflectionHelpers.<java.util.List<StepSegment>>getStaticField(
                ShadowVibrator.class, "vibrationEffectSegments").get(2);
        assertEquals(128 / 255f, segment.getAmplitude(), 0.001f);
    }

    @Test
    public void playsTheMergedPatternOnceBeforeApi26() {
        // Lowering SDK_INT makes the controller run as on a release that lacks VibrationEffect.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 25);
        // The 100 ms and 40 ms on segments merge into 140, with the 30 ms off wait placed first.
        assertArrayEquals(new long[]{30, 140, 200, 60}, vibrate().getPattern());
    }
}
