/*
 * Holds a vibration as parallel timing and amplitude arrays and converts it into the older on/off
 * duration pattern. The arrays are stored and returned as given, with no copies. Both must have
 * the same length, because getPattern reads amplitudes[i] for every timing.
 */
package pattern;

import java.util.Arrays;

/**
 * Describes a vibration as segments: timings[i] is how long amplitudes[i] lasts (0 is off).
 */
public final class VibrationSpec {

    private final long[] timings;

    private final int[] amplitudes;

    public VibrationSpec(long[] timings, int[] amplitudes) {
        this.timings = timings;
        this.amplitudes = amplitudes;
    }

    public long[] getTimings() {
        return timings;
    }

    public int[] getAmplitudes() {
        return amplitudes;
    }

    /**
     * Returns the legacy pattern: an off wait first, then on and off durations in turn.
     * Neighbouring segments that are both on, or both off, merge into one entry.
     */
    public long[] getPattern() {
        // One slot more than the segment count, because a spec that starts on leaves slot 0 as a
        // zero wait.
        long[] pattern = new long[timings.length + 1];
        // Even entries are off, odd entries are on.
        int entry = 0;
        for (int i = 0; i < timings.length; i++) {
            // Advances to the next slot when the segment's on state differs from the slot's
            // parity. For example, timings {30,100,40,200,60} with amplitudes {0,255,128,0,90}
            // give the pattern {30,140,200,60}.
            if ((amplitudes[i] != 0) != (entry % 2 == 1)) {
                entry++;
            }
            pattern[entry] += timings[i];
        }
        // Trims the slots that were never reached, which are left over after merging.
        return Arrays.copyOf(pattern, entry + 1);
    }
}
