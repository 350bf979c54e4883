package util.future;

/**
 * The completion marker of an AbstractFuture; CANCELLED is stored once the future is done.
 */
public final class Completion {

    public static final Completion CANCELLED = new Completion();
}
