package vibration;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

import compat.VibrationEffects;
import pattern.VibrationSpec;

/**
 * Controller used to trigger and manage vibrations.
 */
public final class VibrationController {

    public final Vibrator vibrator;

    public boolean enabled = false;

    public VibrationController(Context context) {
        // VibratorManager exists from API 31; older releases offer the vibrator service directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            vibrator = ((VibratorManager) context
                    .getSystemService(Context.VIBRATOR_MANAGER_SERVICE))
                    .getDefaultVibrator();
        } else {
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * Triggers a vibration for the given vibration spec.
     * On API 26 and newer a vibration effect is used, on older
     * devices the legacy pattern is played once without repeating.
     *
     * @param spec The vibration spec describing the vibration
     */
    public void vibrate(VibrationSpec spec) {
        // VibrationEffect is available only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(
                    VibrationEffects
                            .createEffect(spec.getTimings(), spec.getAmplitudes())
            );
        } else {
            // A repeat index of -1 plays the pattern once instead of looping.
            vibrator.vibrate(spec.getPattern(), -1);
        }
    }
}
