/*
 * Holds the possible failure of a completed future. Both shared constants are null when
 * AbstractFuture.useNullResults is set; otherwise they are distinct instances with no failure.
 */
package util.future;

public final class Result {

    public static Result EMPTY;
    public static Result CANCELLED;

    static {
        if (AbstractFuture.useNullResults) {
            CANCELLED = null;
            EMPTY = null;
        } else {
            CANCELLED = new Result(null, true);
            EMPTY = new Result(null, false);
        }
    }

    public final Throwable failure;

    public Result(Throwable failure, boolean immortal) {
        this.failure = failure;
    }
}
