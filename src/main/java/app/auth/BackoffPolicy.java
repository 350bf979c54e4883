/*
 * Tracks consecutive failed responses and the earliest time of the next attempt. recordResult
 * either clears the count or raises it and stores a deadline from computeDelay, and isBlocked
 * reads the count and the deadline. All three methods share one instance lock, which recordResult
 * reenters when it calls reset and computeDelay.
 */
package app.auth;

import app.util.BackoffHelper;

import java.util.concurrent.TimeUnit;

public final class BackoffPolicy {

    public static final long defaultDelayMillis = TimeUnit.HOURS.toMillis(24);
    public static final long maxDelayMillis = TimeUnit.MINUTES.toMillis(30);

    public final BackoffHelper helper = BackoffHelper.create();

    public int failureCount;
    public long nextAttemptTime;

    /** Returns true when no failure is pending or the backoff window has passed. */
    public synchronized boolean isBlocked() {
        // nextAttemptTime is read only while failures are counted, so the old deadline that reset
        // leaves in place is ignored.
        if (failureCount != 0) {
            return System.currentTimeMillis() > nextAttemptTime;
        }
        return true;
    }

    public synchronized void reset() {
        failureCount = 0;
    }

    public synchronized void recordResult(int statusCode) {
        if ((statusCode >= 200 && statusCode < 300)
                || statusCode == 401
                || statusCode == 404) {
            reset();
            return;
        }

        // Counting first means a first 503 uses a base of 2^1, giving 2 ms plus 0–999 ms of
        // jitter.
        failureCount += 1;
        long delayMillis = computeDelay(statusCode);
        nextAttemptTime = System.currentTimeMillis() + delayMillis;
    }

    public synchronized long computeDelay(int statusCode) {
        boolean retryable = statusCode == 429 || (statusCode >= 500 && statusCode < 600);
        if (retryable) {
            double baseDelay = Math.pow(2.0, failureCount);
            long jitterMs = (long) (Math.random() * 1000.0);
            long delay = (long) (baseDelay + jitterMs);
            return Math.min(delay, maxDelayMillis);
        }
        // Other codes, such as 400, wait 24 hours, and maxDelayMillis does not clamp this value.
        return defaultDelayMillis;
    }
}
