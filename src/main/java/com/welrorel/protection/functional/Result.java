/*
 * Holds either a non-null success value or a non-null exception, and lets callers transform,
 * unwrap or iterate over it without checking which side is set. The static factories guarantee
 * that exactly one side is set: success and successOf require a value, and failure requires an
 * error. Success is therefore tested by value being non-null, and failure by error being non-null.
 * map and flatMap pass the value through a Mapper and return a failure unchanged. orElse,
 * getOrElse and getOrThrow unwrap the value, or fall back or rethrow when there is none. Most
 * instance methods also read and rewrite the two static int fields, which are shared by all
 * instances and threads.
 */
package com.welrorel.protection.functional;

import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

public final class Result<T, E extends Exception> implements Iterable<T> {
    /**
     * Static ints shared by every Result, not per-instance data. Most methods read one of them,
     * derive a new number from it modulo 128 and store it in the other, and the parity of that
     * number picks which of two branches runs.
     */
    private static int counter;
    private static int state = 1;
    /**
     * For any instance built by the factories or by map, exactly one of error and value is
     * non-null and the other is null.
     */
    private final E error;
    private final T value;

    /**
     * Performs no null checks of its own; the factories and map enforce which side is set.
     */
    private Result(T value2, E error2) {
        this.value = value2;
        this.error = error2;
    }

    public static <T, E extends Exception> Result<T, E> failure(E error2) {
        // A null error fails here with NullPointerException, so a failure always carries an
        // exception to rethrow.
        return new Result<>(null, Objects.requireNonNull(error2));
    }

    public static <T, E extends Exception> Result<T, E> success(T value2) {
        // A null value is rejected, because a null value slot is what marks a failure.
        return new Result<>(Objects.requireNonNull(value2), null);
    }

    public static <T, E extends Exception> Result<T, E> successOf(T value2) {
        // Behaves exactly like success.
        return new Result<>(Objects.requireNonNull(value2), null);
    }

    /**
     * The mapper runs only on a success, and a null mapper result throws NullPointerException, so
     * map never yields an empty success.
     */
    public final <U> Result<U, E> map(Mapper<? super T, U> mapper) {
        T obj = this.value;
        if (obj == null) {
            // On a failure the same object is returned, cast. The cast only changes the static
            // value type, and value is null here, so no U is ever read from it.
            return (Result<U, E>) this;
        }
        return new Result<>(Objects.requireNonNull(mapper.apply(obj)), null);
    }

    /**
     * Unlike map, the mapper returns a whole Result and that object is handed back as is. This
     * lets the mapper turn a success into a failure, and its result is not null-checked here.
     */
    public final <U> Result<U, E> flatMap(Mapper<? super T, Result<U, E>> mapper) {
        int currentState = state;
        int i = currentState + 119;
        counter = i % 128;
        int i1 = i % 2;
        T value = this.value;
        if (value != null) {
            int i2 = currentState & ~0x6d | ~currentState & 0x6d;
            int i3 = (currentState & 0x6d) << 1;
            int i4 = ((i2 | i3) << 1) - (i3 ^ i2);
            counter = i4 % 128;
            int i5 = i4 % 2;
            Result<U, E> apply = mapper.apply(value);
            if (i5 != 0) {
                throw null;
            }
            int state1 = state;
            int i6 = state1 & 1;
            int i7 = state1 | 1;
            int i8 = (i6 & i7) + (i7 | i6);
            counter = i8 % 128;
            if (i8 % 2 != 0) {
                throw null;
            }
            return apply;
        }
        int i2 = (currentState ^ 0x5b | currentState & 0x5b) << 1;
        int i3 = -(~currentState & 0x5b | currentState & ~0x5b);
        int i4 = (i2 ^ i3) + ((i2 & i3) << 1);
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            int i5 = 57 / 0;
        }
        // A failure passes through unchanged, keeping its original exception.
        return (Result<U, E>) this;
    }

    /**
     * Returns other whenever value is null, and other may itself be null. Because it is an
     * ordinary argument, the caller computes it even when the value is present.
     */
    public final T orElse(T other) {
        int i = counter + 51;
        int i1 = i % 128;
        state = i1;
        int i2 = i % 2;
        T t = this.value;
        if (t != null) {
            int i3 = i1 & ~0x67 | ~i1 & 0x67;
            int i4 = -(-((i1 & 0x67) << 1));
            int i5 = (i3 ^ i4) + ((i3 & i4) << 1);
            counter = i5 % 128;
            int i6 = i5 % 2;
            int i7 = ((i1 | 0x63) << 1) - (i1 ^ 0x63);
            counter = i7 % 128;
            if (i7 % 2 != 0) {
                throw null;
            }
            return t;
        }
        int i3 = i1 & 0x7b;
        int i4 = (i1 ^ 0x7b | i3) << 1;
        int i5 = -((i1 | 0x7b) & ~i3);
        int i6 = (i4 & i5) + (i4 | i5);
        counter = i6 % 128;
        int i7 = i6 % 2;
        return other;
    }

    @Override
    public final boolean equals(Object o) {
        int i = state + 67;
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        if (this == o) {
            int i3 = i1 ^ 0x6b;
            int i4 = (i1 & 0x6b | i3) << 1;
            int i5 = -i3;
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            state = i6 % 128;
            int i7 = i6 % 2;
            int i8 = ((i1 | 7) << 1) - (i1 ^ 7);
            state = i8 % 128;
            int i9 = i8 % 2;
            return true;
        }
        if (o != null) {
            int i3 = (i1 & 0x21) - ~(i1 | 0x21) - 1;
            state = i3 % 128;
            if (i3 % 2 == 0) {
                o.getClass();
                throw null;
            }
            Class<?> c = o.getClass();
            // Uses an exact class comparison rather than instanceof, so only Result instances can
            // match.
            if (Result.class == c) {
                Result<?, ?> other = (Result<?, ?>) o;
                T value = this.value;
                valuesMatch: {
                    if (value != null) {
                        int i4 = counter;
                        int i5 = i4 & 0x35;
                        int i6 = -(-(i4 ^ 0x35 | i5));
                        int i7 = (i5 & i6) + (i6 | i5);
                        state = i7 % 128;
                        if (i7 % 2 == 0) {
                            value.equals(other.value);
                            throw null;
                        }
                        // Values are compared first; a mismatch falls through to the return false
                        // after this block.
                        if (value.equals(other.value)) {
                            break valuesMatch;
                        }
                        int i8 = counter;
                        int i9 = ((i8 | 0x1c) << 1) - (i8 ^ 0x1c) - 1;
                        state = i9 % 128;
                        int i10 = i9 % 2;
                    } else if (other.value == null) {
                        break valuesMatch;
                    }
                    int currentState = state;
                    int i4 = currentState & 0x75;
                    int i5 = i4 + (currentState ^ 0x75 | i4);
                    counter = i5 % 128;
                    int i6 = i5 % 2;
                    return false;
                }
                E error = this.error;
                if (error != null) {
                    int currentState = state;
                    int i4 = currentState ^ 0x1f;
                    int i5 = (currentState & 0x1f) << 1;
                    int i6 = (i4 & i5) + (i5 | i4);
                    counter = i6 % 128;
                    int i7 = i6 % 2;
                    Exception otherError = other.error;
                    if (i7 != 0) {
                        error.equals(otherError);
                        throw null;
                    }
                    // Uses the exception's own equals. Throwable inherits identity comparison from
                    // Object, so two distinct but identical-looking exceptions differ unless their
                    // class overrides equals.
                    return error.equals(otherError);
                }
                // Neither side has an error, so the values already decided equality.
                if (other.error == null) {
                    int currentState = state;
                    int i4 = (-1 << 1) - ~((currentState ^ 0x72) + ((currentState & 0x72) << 1));
                    int i5 = i4 % 128;
                    counter = i5;
                    int i6 = i4 % 2;
                    int i7 = i5 ^ 0x73;
                    int i8 = ((i5 & 0x73 | i7) << 1) - i7;
                    state = i8 % 128;
                    int i9 = i8 % 2;
                    return true;
                }
                int i4 = counter;
                int i5 = i4 & 0x6b;
                int i6 = i5 - ~(i4 ^ 0x6b | i5) - 1;
                state = i6 % 128;
                int i7 = i6 % 2;
                return false;
            }
        }
        int i3 = state + 115;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int currentState = state;
        int i = (-1 << 1) - ~(((currentState | 0x28) << 1) - (currentState ^ 0x28));
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        int errorHash = 0;
        int hashCode;
        hashed: {
            noValue: {
                if (i2 != 0) {
                    T value = this.value;
                    int i4 = 34 / 0;
                    if (value == null) {
                        break noValue;
                    }
                } else if (this.value == null) {
                    break noValue;
                }
                int i4 = (i1 & ~0x55 | ~i1 & 0x55) + ((i1 & 0x55) << 1);
                state = i4 % 128;
                if (i4 % 2 == 0) {
                    hashCode = this.value.hashCode();
                    int i5 = 63 / 0;
                    break hashed;
                }
                hashCode = this.value.hashCode();
                break hashed;
            }
            int i4 = (currentState ^ 0x68) + ((currentState & 0x68) << 1);
            int i5 = ~i4 + (i4 << 1);
            counter = i5 % 128;
            int i6 = i5 % 2;
            hashCode = 0;
        }
        // Example: a value whose hash is 2 and no error gives 2 * 31 = 62. An error whose hash is
        // 5 and no value gives 0 * 31 + 5 = 5.
        int i4 = hashCode * 31;
        E error = this.error;
        int i5;
        if (error != null) {
            int i6 = counter;
            int i7 = i6 & 0x33;
            int i8 = i6 ^ 0x33 | i7;
            int i9 = (i7 & i8) + (i8 | i7);
            state = i9 % 128;
            if (i9 % 2 == 0) {
                error.hashCode();
                throw null;
            }
            errorHash = error.hashCode();
            i5 = (-1 << 1) - ~(state + 42);
        } else {
            int state1 = state;
            int i6 = state1 & 0x29;
            i5 = ((state1 ^ 0x29 | i6) << 1) - ~-((state1 | 0x29) & ~i6) - 1;
        }
        counter = i5 % 128;
        int i6 = i5 % 2;
        int i7 = i4 ^ errorHash;
        // With a = i4 and b = errorHash, (a & b | a ^ b) is a | b and ~-x is x - 1, so this works
        // out to 2(a | b) - (a ^ b), which is a + b.
        int i8 = ((i4 & errorHash | i7) << 1) - ~-i7 - 1;
        int i9 = counter;
        int i10 = i9 & 0x1b;
        int i11 = i10 + (i9 ^ 0x1b | i10);
        state = i11 % 128;
        if (i11 % 2 == 0) {
            throw null;
        }
        return i8;
    }

    /**
     * Runs action on the value only for a success and returns this for chaining. A null action
     * throws NullPointerException only when a value is present.
     */
    public final Result<T, E> ifPresent(Receiver<? super T> action) {
        int i = counter;
        int i1 = i & 0x79;
        int i2 = i ^ 0x79 | i1;
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        state = i3 % 128;
        consume: {
            if (i3 % 2 == 0) {
                T value = this.value;
                int i4 = 61 / 0;
                if (value == null) {
                    break consume;
                }
            } else if (this.value == null) {
                break consume;
            }
            action.accept(this.value);
            int i4 = counter;
            int i5 = (i4 & 0x2f) + (i4 | 0x2f);
            state = i5 % 128;
            int i6 = i5 % 2;
        }
        int i4 = counter;
        int i5 = (i4 | 0x53) << 1;
        int i6 = -(~i4 & 0x53 | i4 & ~0x53);
        int i7 = (i5 & i6) + (i6 | i5);
        state = i7 % 128;
        int i8 = i7 % 2;
        return this;
    }

    @Override
    public final Iterator<T> iterator() {
        int i = counter;
        int i1 = (i ^ 0x3d) + ((i & 0x3d) << 1);
        state = i1 % 128;
        int i2 = i1 % 2;
        if (isSuccess()) {
            int currentState = state;
            int i3 = currentState & 0x7b;
            int i4 = (currentState ^ 0x7b | i3) << 1;
            int i5 = -((currentState | 0x7b) & ~i3);
            int i6 = ((i4 | i5) << 1) - (i5 ^ i4);
            counter = i6 % 128;
            int i7 = i6 % 2;
            // singletonList accepts the value because isSuccess has just confirmed it is non-null.
            Iterator<T> it = Collections.singletonList(this.value).iterator();
            int i8 = counter + 35;
            state = i8 % 128;
            if (i8 % 2 == 0) {
                int i9 = 23 / 0;
            }
            return it;
        }
        Iterator<T> it2 = Collections.<T>emptyList().iterator();
        int i3 = state + 1;
        counter = i3 % 128;
        int i4 = i3 % 2;
        return it2;
    }

    @Override
    public final String toString() {
        int i = counter;
        int i1 = (i & 0x53) + (i | 0x53);
        state = i1 % 128;
        int i2 = i1 % 2;
        if (isSuccess()) {
            String s = new StringBuilder("Ok{").append(this.value).append("}").toString();
            int currentState = state;
            int i3 = (-1 << 1) - (0xffffffff ^ (currentState & 0x7a) + (currentState | 0x7a));
            counter = i3 % 128;
            if (i3 % 2 != 0) {
                throw null;
            }
            return s;
        }
        String s = new StringBuilder("Err{").append(this.error).append("}").toString();
        int currentState = state;
        int i3 = currentState & ~0x2f | ~currentState & 0x2f;
        int i4 = -(-((currentState & 0x2f) << 1));
        int i5 = ((i3 | i4) << 1) - (i4 ^ i3);
        counter = i5 % 128;
        int i6 = i5 % 2;
        return s;
    }

    /**
     * Decided by error being non-null alone; value is not examined.
     */
    public final boolean isFailure() {
        int currentState = state;
        int i = ((currentState | 0x19) << 1) - (currentState ^ 0x19);
        int i1 = i % 128;
        counter = i1;
        int i2 = i % 2;
        if (this.error != null) {
            int i3 = i1 & ~0x71 | ~i1 & 0x71;
            int i4 = (i1 & 0x71) << 1;
            int i5 = (i3 & i4) + (i3 | i4);
            state = i5 % 128;
            int i6 = i5 % 2;
            int i7 = i1 & 0x75;
            int i8 = -(-(i1 ^ 0x75 | i7));
            int i9 = (i7 & i8) + (i8 | i7);
            state = i9 % 128;
            int i10 = i9 % 2;
            return true;
        }
        int i3 = (i1 ^ 0x3f) - ~((i1 & 0x3f) << 1) - 1;
        state = i3 % 128;
        if (i3 % 2 == 0) {
            int i4 = 75 / 0;
        }
        return false;
    }

    /**
     * Decided by value being non-null; iterator and toString branch on it.
     */
    private boolean isSuccess() {
        int currentState = state;
        int i = (currentState ^ 0x21) + ((currentState & 0x21) << 1);
        int i1 = i % 128;
        counter = i1;
        if (i % 2 != 0) {
            throw null;
        }
        if (this.value != null) {
            int i2 = (i1 ^ 0x31) + ((i1 & 0x31) << 1);
            int i3 = state = i2 % 128;
            int i4 = i2 % 2;
            int i5 = i3 + 57;
            counter = i5 % 128;
            int i6 = i5 % 2;
            return true;
        }
        int i2 = i1 & 0x45;
        int i3 = i2 + (i1 ^ 0x45 | i2);
        state = i3 % 128;
        if (i3 % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * The mapper receives the error only when there is no value. Its result is returned without a
     * null check, so this can return null.
     */
    public final T getOrElse(Mapper<? super E, ? extends T> other) {
        int i = counter;
        int i1 = i & 0x7b;
        int i2 = -(-(i ^ 0x7b | i1));
        int i3 = (i1 & i2) + (i2 | i1);
        int i4 = i3 % 128;
        state = i4;
        int i5 = i3 % 2;
        T t = this.value;
        if (t != null) {
            int i6 = (i4 ^ 0x23) - ~-(-((i4 & 0x23) << 1)) - 1;
            counter = i6 % 128;
            if (i6 % 2 != 0) {
                int i7 = 32 / 0;
            }
            return t;
        }
        // error is non-null here, because a missing value implies a failure.
        T apply = other.apply(this.error);
        int currentState = state;
        int i6 = currentState & 0x31;
        int i7 = ((currentState ^ 0x31 | i6) << 1) - ((currentState | 0x31) & ~i6);
        counter = i7 % 128;
        int i8 = i7 % 2;
        return apply;
    }

    /**
     * Returns the value or throws the stored exception itself, not a wrapper. The catch also
     * rethrows any other throwable raised inside the try unchanged.
     */
    public final T getOrThrow() {
        try {
            int i = counter;
            int i1 = i & 0x4d;
            int i2 = i ^ 0x4d | i1;
            int i3 = ((i1 | i2) << 1) - (i1 ^ i2);
            state = i3 % 128;
            if (i3 % 2 == 0) {
                T t = this.value;
                int i4 = 99 / 0;
                if (t == null) {
                    throw this.error;
                }
            } else if (this.value == null) {
                throw this.error;
            }
            T t = this.value;
            int i4 = ((i | 0x39) << 1) - (i ^ 0x39);
            state = i4 % 128;
            int i5 = i4 % 2;
            return t;
        } catch (Throwable thrown) {
            // Writing throw sneakyThrow(...) shows the compiler this statement always ends
            // abruptly. sneakyThrow never returns normally, so its result is never used.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the value with Option.of on a success and returns Option.empty() on a failure, so the
     * error is not carried over.
     */
    public final Option<T> asValues() {
        int i = counter;
        int i1 = i & 0x33;
        int i2 = -(-(i ^ 0x33 | i1));
        int i3 = (i1 ^ i2) + ((i2 & i1) << 1);
        state = i3 % 128;
        int i4 = i3 % 2;
        T t = this.value;
        present: {
            if (i4 == 0) {
                int i5 = 96 / 0;
                if (t == null) {
                    break present;
                }
            } else if (t == null) {
                break present;
            }
            Option<T> BuildConfig2 = Option.of(this.value);
            int currentState = state;
            int i5 = (currentState ^ 0x35) + ((currentState & 0x35) << 1);
            counter = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
            return BuildConfig2;
        }
        Option<T> BuildConfig = Option.empty();
        int i5 = state + 97;
        counter = i5 % 128;
        if (i5 % 2 != 0) {
            throw null;
        }
        return BuildConfig;
    }

    // Rethrows the stored exception without declaring it in the caller's signature.
    private static <X extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws X {
        // The cast to X is erased at runtime, so no check happens and the original throwable
        // propagates unchanged. The compiler infers X as RuntimeException at the call site, so no
        // throws clause is needed.
        throw (X) thrown;
    }
}
