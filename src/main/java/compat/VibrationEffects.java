/*
 * Wraps the API 26 waveform factory so callers get a one-shot effect from matching timing and
 * amplitude arrays.
 */
package compat;

import android.os.VibrationEffect;

/**
 * Creates {@link VibrationEffect} instances, which exist from API 26.
 */
public final class VibrationEffects {

    /**
     * Creates a waveform of the given timings and amplitudes, played once without repeating.
     */
    public static VibrationEffect createEffect(long[] timings, int[] amplitudes) {
        return VibrationEffect.createWaveform(timings, amplitudes, -1);
    }
}
