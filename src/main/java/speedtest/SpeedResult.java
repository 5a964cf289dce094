package speedtest;

/**
 * A download or upload speed measured from the bytes that moved and the time they took: speed is
 * that of the last span, averageMbps() that of the whole transfer so far (1 Mbps = 10^6 bits/s).
 * results.SpeedResult is the same class.
 */
public final class SpeedResult {
    public final double speed;
    public final long totalBytes;
    public final long totalNanos;

    public SpeedResult(long bytes, long nanos, long totalBytes, long totalNanos) {
        this.speed = mbps(bytes, nanos);
        this.totalBytes = totalBytes;
        this.totalNanos = totalNanos;
    }

    public double getMbps() {
        return speed;
    }

    public double averageMbps() {
        return mbps(totalBytes, totalNanos);
    }

    /** bytes * 8 bits over nanos * 10^-9 s, in 10^6 bits/s; 0 when no time passed. */
    public static double mbps(long bytes, long nanos) {
        return nanos <= 0 ? 0.0 : bytes * 8000.0 / nanos;
    }
}
