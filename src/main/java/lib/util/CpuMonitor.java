/*
 * Pairs the process's CPU time with elapsed realtime in one sample; two samples give the share of
 * all processors the process used between them.
 */
package lib.util;

import android.os.Process;
import android.os.SystemClock;

/**
 * Samples the CPU time of the process, so the CPU use between two samples can be logged.
 */
public class CpuMonitor {
    public static CpuSample sample() {
        return new CpuSample(Process.getElapsedCpuTime(), SystemClock.elapsedRealtime());
    }

    public static class CpuSample {
        public final long cpuMillis;
        public final long wallMillis;

        public CpuSample(long cpuMillis, long wallMillis) {
            this.cpuMillis = cpuMillis;
            this.wallMillis = wallMillis;
        }

        /**
         * CPU use of the process from this sample to the later one, in percent (0 to 100) of all
         * processors.
         */
        public double diff(CpuSample later) {
            // Example: samples 1000 ms apart on 4 processors give 4000 ms of capacity, so 1000 ms
            // of CPU time is 25 percent. A zero or negative interval returns 0 instead of
            // dividing.
            long wall = (later.wallMillis - wallMillis) * Runtime.getRuntime().availableProcessors();
            return wall <= 0 ? 0d : Math.min(100d, 100d * (later.cpuMillis - cpuMillis) / wall);
        }
    }
}
