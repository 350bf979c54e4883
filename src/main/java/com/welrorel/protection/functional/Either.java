package com.welrorel.protection.functional;

/**
 * Holds a left or a right value; the other side is empty.
 */
public final class Either<L, R> {
    public final Option<L> left;
    public final Option<R> right;

    private Either(Option<L> left, Option<R> right) {
        this.left = left;
        this.right = right;
    }

    public static <L, R> Either<L, R> ofLeft(L value) {
        return new Either<>(Option.of(value), Option.<R>empty());
    }

    public static <L, R> Either<L, R> ofRight(R value) {
        return new Either<>(Option.<L>empty(), Option.of(value));
    }

    public boolean isLeft() {
        return left.isPresent();
    }
}
