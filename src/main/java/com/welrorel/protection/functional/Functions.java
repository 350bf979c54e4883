/*
 * Turns actions that may throw into calls that return a Result. A Provider, ThrowingFunction or
 * ThrowingBiFunction is run inside a try block. Its value becomes Result.success, and an exception
 * whose class is exceptionType or a subtype becomes Result.failure. Other exceptions escape:
 * unchecked ones unchanged, checked ones wrapped in RuntimeException. call, execute and callWith
 * run the action at once, while guard, wrapSupplier, wrapLazy and wrapFunction return objects that
 * hold it; findFirst scans an iterator and nowMillis reads the monotonic clock, and every static
 * method reads and rewrites the two shared static counters.
 */
package com.welrorel.protection.functional;

import lambda.ValidationListener;

import com.welrorel.protection.items.Item;
import com.welrorel.protection.suppliers.SafeSupplier;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Pairs an optional per-instance item list with static helpers that need no instance.
 */
public final class Functions {

    // Rolling counters updated on almost every call; some values make a call throw.
    private static int state;
    private static int lastState = 1;
    /**
     * Set only by the one-argument constructor, as the same list reference it was given; the
     * no-argument constructor leaves it null.
     */
    private List<Item> items;

    public Functions(List<Item> items) {
        this.items = items;
    }

    public Functions() {}

    public final List<Item> getItems() {
        int i = state;
        int i1 = i + 3;
        lastState = i1 % 128;
        int i2 = i1 % 2;
        // The stored reference itself is returned, so the caller shares the list passed to the
        // constructor, or gets null after the no-argument constructor.
        List<Item> list = this.items;
        int i3 = ((i | 0x75) << 1) - (i ^ 0x75);
        lastState = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 44 / 0;
        }
        return list;
    }

    public static long nowMillis() {
        int i = state;
        int i1 = i & 0x37;
        int i2 = ((i | 0x37) & ~i1) - ~(i1 << 1) - 1;
        lastState = i2 % 128;
        int i3 = i2 % 2;
        // System.nanoTime has an arbitrary origin, so the result is only useful for timing
        // intervals between two calls, not as wall-clock time; toMillis truncates, so 1,999,999 ns
        // gives 1 ms.
        long millis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime());
        int i4 = lastState;
        int i5 = (i4 & 0x35) + (i4 | 0x35);
        state = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return millis;
    }

    public static <T, E extends Exception> Provider<Result<T, E>> wrapSupplier(Provider<T> action, Class<E> exceptionType) {
        int i = lastState;
        int i1 = (i & 0x66) + (i | 0x66);
        int i2 = ~i1 + (i1 << 1);
        int i3 = i2 % 128;
        state = i3;
        int i4 = i2 % 2;
        // The action is stored here, not run; this differs from wrapLazy only in the trailing int
        // passed to SafeSupplier, 0 here.
        SafeSupplier supplier = new SafeSupplier(action, exceptionType, 0);
        int i5 = i3 & 0x41;
        int i6 = i3 | 0x41;
        int i7 = ((i5 | i6) << 1) - (i5 ^ i6);
        lastState = i7 % 128;
        if (i7 % 2 == 0) {
            int i8 = 58 / 0;
        }
        return supplier;
    }

    public static <T, E extends Exception> Provider<Result<T, E>> wrapLazy(Provider<T> action, Class<E> exceptionType) {
        int i = lastState;
        int i1 = i & 0x23;
        int i2 = (i ^ 0x23 | i1) << 1;
        int i3 = -((i | 0x23) & ~i1);
        int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
        state = i4 % 128;
        SafeSupplier supplier;
        if (i4 % 2 != 0) {
            supplier = new SafeSupplier(action, exceptionType, 2);
            int i5 = 64 / 0;
        } else {
            supplier = new SafeSupplier(action, exceptionType, 1);
        }
        return supplier;
    }

    /**
     * Runs action immediately through callSafely; an ExceptionInInitializerError from the action
     * is not caught there and propagates to the caller.
     */
    public static Result call(Provider action, Class exceptionType) {
        return callSafely(action, exceptionType);
    }

    /**
     * Runs action immediately through runGuarded, which additionally turns an
     * ExceptionInInitializerError with a matching cause into a failure.
     */
    public static Result execute(Provider action, Class exceptionType) {
        return runGuarded(action, exceptionType);
    }

    public static <A, B, T, E extends Exception> BiFunction<A, B, Result<T, E>> guard(ThrowingBiFunction<A, B, T, E> function, Class<E> exceptionType) {
        int i = state;
        int i1 = (i & 0x37) + (i | 0x37);
        lastState = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        // Nothing runs until the returned BiFunction is applied; each application calls applyBoth
        // afresh, so the function can run many times and each call gets its own Result.
        return (first, second) -> applyBoth(function, exceptionType, first, second);
    }

    public static <F, T, E extends Exception> Mapper<F, Result<T, E>> wrapFunction(ThrowingFunction<F, T, E> function, Class<E> exceptionType) {
        int i = lastState;
        int i1 = (i ^ 0x4b) + ((i & 0x4b) << 1);
        state = i1 % 128;
        int i2 = i1 % 2;
        // The returned ValidationListener is given the function, the int 1 and exceptionType,
        // rather than a lambda as in guard.
        ValidationListener listener = new ValidationListener(function, 1, exceptionType);
        int i3 = i & 0x45;
        int i4 = i ^ 0x45 | i3;
        int i5 = (i3 & i4) + (i3 | i4);
        state = i5 % 128;
        int i6 = i5 % 2;
        return listener;
    }

    private static Result callSafely(Provider action, Class exceptionType) {
        int i = state;
        int i1 = i & 0xd;
        int i2 = ((i ^ 0xd | i1) << 1) - ~-((i | 0xd) & ~i1) - 1;
        lastState = i2 % 128;
        int i3 = i2 % 2;
        // Only action.get() sits inside the try, so the Result reflects the action's own
        // exception; RuntimeException is caught before Exception so an unchecked exception outside
        // exceptionType is rethrown unchanged rather than wrapped.
        try {
            if (i3 != 0) {
                return Result.success(action.get());
            }
            Result.success(action.get());
            throw null;
        } catch (RuntimeException e) {
            // isAssignableFrom accepts the class itself and any subclass: with exceptionType
            // IOException, a FileNotFoundException becomes a failure while an
            // IllegalStateException is rethrown as is.
            if (!exceptionType.isAssignableFrom(e.getClass())) {
                throw e;
            }
            Result failure = Result.failure(e);
            int i4 = lastState;
            int i5 = i4 & 0x5f;
            int i6 = i5 + (i4 ^ 0x5f | i5);
            state = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return failure;
        } catch (Exception e2) {
            // A checked exception of another type is wrapped in RuntimeException with the original
            // as its cause; with exceptionType IOException, an SQLException reaches the caller
            // wrapped.
            if (!exceptionType.isAssignableFrom(e2.getClass())) {
                throw new RuntimeException(e2);
            }
            Result failure = Result.failure(e2);
            int i4 = state;
            int i5 = i4 & 0x6f;
            int i6 = (i4 | 0x6f) & ~i5;
            int i7 = i5 << 1;
            int i8 = (i6 & i7) + (i6 | i7);
            lastState = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = 39 / 0;
            }
            return failure;
        }
    }

    // Like callSafely, but also unwraps the cause of a failed static initializer.
    private static Result runGuarded(Provider action, Class exceptionType) {
        // Uses the same catch order and type matching as callSafely for RuntimeException and
        // Exception, plus one more catch for initializer errors.
        int i = state;
        int i1 = i & 0xf;
        int i2 = i1 + (i ^ 0xf | i1);
        lastState = i2 % 128;
        int i3 = i2 % 2;
        Result result;
        try {
            result = Result.success(action.get());
        } catch (RuntimeException e) {
            if (!exceptionType.isAssignableFrom(e.getClass())) {
                throw e;
            }
            Result failure = Result.failure(e);
            int i4 = lastState;
            int i5 = (i4 & 0x55) + (i4 | 0x55);
            state = i5 % 128;
            int i6 = i5 % 2;
            return failure;
        } catch (Exception e2) {
            if (!exceptionType.isAssignableFrom(e2.getClass())) {
                throw new RuntimeException(e2);
            }
            Result failure = Result.failure(e2);
            int i4 = lastState;
            int i5 = i4 & 0x1f;
            int i6 = i5 + (i4 ^ 0x1f | i5);
            state = i6 % 128;
            if (i6 % 2 != 0) {
                throw null;
            }
            return failure;
        } catch (ExceptionInInitializerError e3) {
            // A throwing static initializer surfaces as ExceptionInInitializerError, which is an
            // Error and so passes both catches above; here its cause is matched against
            // exceptionType instead of the error itself.
            Throwable cause = e3.getCause();
            // With no cause there is nothing to match, so the original error is rethrown.
            if (cause == null) {
                throw e3;
            }
            // A cause outside exceptionType is wrapped, so the caller sees a RuntimeException
            // carrying the cause rather than the initializer error.
            if (!exceptionType.isAssignableFrom(cause.getClass())) {
                throw new RuntimeException(cause);
            }
            int i4 = lastState;
            int i5 = i4 & 0x33;
            int i6 = -(-(i4 ^ 0x33 | i5));
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            state = i7 % 128;
            Result failure;
            if (i7 % 2 != 0) {
                failure = Result.failure((Exception) cause);
                int i8 = 75 / 0;
            } else {
                failure = Result.failure((Exception) cause);
            }
            int i8 = lastState;
            int i9 = i8 & 0x4f;
            int i10 = -(-(i8 ^ 0x4f | i9));
            int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
            state = i11 % 128;
            int i12 = i11 % 2;
            return failure;
        }
        int i4 = state;
        int i5 = (i4 ^ 0x20) + ((i4 & 0x20) << 1) - 1;
        lastState = i5 % 128;
        if (i5 % 2 == 0) {
            throw null;
        }
        return result;
    }

    private static Result applyWith(ThrowingFunction action, Class exceptionType, Object first) {
        int i = lastState;
        int i1 = ((i | 0x3c) << 1) - (i ^ 0x3c);
        int i2 = ~i1 + (i1 << 1);
        state = i2 % 128;
        int i3 = i2 % 2;
        Result result;
        try {
            // Applies action to first exactly once and wraps its value or a matching exception
            // under the same rules as callSafely; callWith is the public entry to this.
            result = Result.success(action.apply(first));
        } catch (RuntimeException e) {
            if (!exceptionType.isAssignableFrom(e.getClass())) {
                throw e;
            }
            Result failure = Result.failure(e);
            int i4 = state;
            int i5 = (i4 | 0x75) << 1;
            int i6 = -(~i4 & 0x75 | i4 & ~0x75);
            int i7 = (i5 & i6) + (i6 | i5);
            lastState = i7 % 128;
            if (i7 % 2 == 0) {
                throw null;
            }
            return failure;
        } catch (Exception e2) {
            if (!exceptionType.isAssignableFrom(e2.getClass())) {
                throw new RuntimeException(e2);
            }
            Result failure = Result.failure(e2);
            int i4 = lastState;
            int i5 = ((i4 | 0x4b) << 1) - (i4 ^ 0x4b);
            state = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return failure;
        }
        int i4 = lastState;
        int i5 = i4 & 0x17;
        int i6 = ((i4 | 0x17) & ~i5) + (i5 << 1);
        state = i6 % 128;
        int i7 = i6 % 2;
        return result;
    }

    public static Result callWith(ThrowingFunction action, Class exceptionType, Object first) {
        return applyWith(action, exceptionType, first);
    }

    private static Result applyBoth(ThrowingBiFunction action, Class exceptionType, Object first, Object second) {
        int i = state;
        int i1 = i & 0x3d;
        int i2 = i1 - ~-(-(i ^ 0x3d | i1)) - 1;
        lastState = i2 % 128;
        int i3 = i2 % 2;
        Result result;
        try {
            if (i3 != 0) {
                // Both arguments go to action in the order given; every application of a
                // BiFunction returned by guard ends up here.
                result = Result.success(action.apply(first, second));
            } else {
                Result.success(action.apply(first, second));
                throw null;
            }
        } catch (RuntimeException e) {
            // Matching follows callSafely: a non-matching unchecked exception propagates as is, a
            // non-matching checked one arrives wrapped in RuntimeException.
            if (!exceptionType.isAssignableFrom(e.getClass())) {
                throw e;
            }
            Result failure = Result.failure(e);
            int i4 = state;
            int i5 = (i4 ^ 0x51) + ((i4 & 0x51) << 1);
            lastState = i5 % 128;
            if (i5 % 2 == 0) {
                int i6 = 34 / 0;
            }
            return failure;
        } catch (Exception e2) {
            if (!exceptionType.isAssignableFrom(e2.getClass())) {
                throw new RuntimeException(e2);
            }
            Result failure = Result.failure(e2);
            int i4 = lastState;
            int i5 = (i4 ^ 0x1b) + ((i4 & 0x1b) << 1);
            state = i5 % 128;
            int i6 = i5 % 2;
            return failure;
        }
        int i4 = state;
        int i5 = i4 | 0x4f;
        int i6 = i5 << 1;
        int i7 = -(~(i4 & 0x4f) & i5);
        int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
        lastState = i8 % 128;
        if (i8 % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns the first element the predicate accepts, testing elements one at a time in iterator
     * order.
     */
    public static <T> Option<T> findFirst(Iterator<T> iterator, Mapper<? super T, Boolean> predicate) {
        // Elements are consumed as they are tested, so after a hit the iterator stands just past
        // the returned element and later elements stay unread; an empty iterator goes straight to
        // Option.empty.
        while (iterator.hasNext()) {
            int i = state;
            int i1 = i & ~0x69 | ~i & 0x69;
            int i2 = (i & 0x69) << 1;
            int i3 = ((i1 | i2) << 1) - (i2 ^ i1);
            lastState = i3 % 128;
            if (i3 % 2 == 0) {
                predicate.apply(iterator.next()).booleanValue();
                throw null;
            }
            T next = iterator.next();
            // The predicate returns a Boolean that is unboxed here, so a null result throws
            // NullPointerException.
            if (predicate.apply(next).booleanValue()) {
                int i4 = state;
                int i5 = (i4 ^ 0x15) - ~-(-((i4 & 0x15) << 1)) - 1;
                lastState = i5 % 128;
                int i6 = i5 % 2;
                // The element itself is wrapped, not a copy of it, so the caller gets the same
                // object the iterator produced.
                Option found = Option.of(next);
                int i7 = lastState + 37;
                state = i7 % 128;
                if (i7 % 2 != 0) {
                    throw null;
                }
                return found;
            }
            int i4 = lastState;
            int i5 = i4 & 0x47;
            int i6 = -(-(i4 | 0x47));
            int i7 = (i5 ^ i6) + ((i6 & i5) << 1);
            state = i7 % 128;
            int i8 = i7 % 2;
        }
        // Reached only when no element passed, for example [1, 3, 5] with an is-even test returns
        // empty after three predicate calls.
        Option<T> none = Option.empty();
        int i = state;
        int i1 = (i & 0x31) + (i | 0x31);
        lastState = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 11 / 0;
        }
        return none;
    }
}
