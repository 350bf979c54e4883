/*
 * Holds a value that may be absent and offers the usual operations on it. These include building
 * from a value or a nullable value, presence tests, extraction with fallbacks, transforming
 * through Mapper and flatMap, side effects through Receiver, and iteration over zero or one
 * element. Absence is a null field, and each constructor call except EMPTY's receives a value that
 * is checked or known to be non-null, so every empty option produced here is the shared EMPTY
 * instance. Most methods also read and rewrite the two static counters shared by all instances and
 * branch on the parity of the mixed numbers. On the paths that return, the result depends only on
 * the stored value and the arguments.
 */
package com.welrorel.protection.functional;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Objects;

/**
 * Immutable after construction because value is final and no method replaces it. Implementing
 * Iterable lets an option drive a for-each loop that runs once or not at all.
 */
public final class Option<T> implements Iterable<T> {
    // Scrambled counters rewritten by almost every call; they hold no data of the option itself.
    private static int state = 1;
    /**
     * Single shared empty option. ofNullable and empty hand it out cast to whatever type is
     * requested, which works because it holds no value of any type.
     */
    private static final Option<Object> EMPTY = new Option<>(null);
    /**
     * Created once during class initialization and thrown by orElseThrow on every empty call, so
     * all those throws share one instance and the stack trace recorded when it was constructed.
     */
    private static final NoSuchElementException noSuchElement = new NoSuchElementException();
    private static int token;
    /**
     * Null means empty; any non-null value marks the option as present.
     */
    private final T value;

    static {
        // With state at 1 this gives -2 - ~89 = -2 + 90 = 88, so token starts at 88 and the even
        // seed skips the throw below.
        int seed = (-1 << 1) - ~(state + 88);
        token = seed % 128;
        if (seed % 2 != 0) {
            throw null;
        }
    }

    /**
     * Private so that instances come only from of, ofNullable, map and the EMPTY field, which keep
     * a null value for EMPTY alone.
     */
    private Option(T value) {
        this.value = value;
    }

    /**
     * Rejects null with a NullPointerException from Objects.requireNonNull; ofNullable is the
     * entry point when absence is possible.
     */
    public static <T> Option<T> of(T value) {
        return new Option<>(Objects.requireNonNull(value));
    }

    public final boolean isPresent() {
        int tok = token;
        int step = (tok & 0x23) - ~-(-(tok | 0x23)) - 1;
        state = step % 128;
        int parity = step % 2;
        // The answer returned comes only from this null test; the counter arithmetic around it
        // does not change it.
        if (this.value != null) {
            int low = tok & 0x55;
            int sum = low + (tok ^ 0x55 | low);
            state = sum % 128;
            int sumParity = sum % 2;
            int xor = tok ^ 0x6d;
            int carry = -(-((tok & 0x6d) << 1));
            int total = (xor & carry) + (carry | xor);
            state = total % 128;
            if (total % 2 == 0) {
                throw null;
            }
            return true;
        }
        int low = tok & 0x2f;
        int sum = low + (tok ^ 0x2f | low);
        state = sum % 128;
        if (sum % 2 == 0) {
            int trap = 71 / 0;
        }
        return false;
    }

    public final T get() {
        int tok = token;
        int step = (tok & 0x51) + (tok | 0x51);
        state = step % 128;
        int parity = step % 2;
        // Reads the field without a presence check, so on an empty option the returning path
        // yields null rather than throwing; orElseThrow is the checked variant.
        T t = this.value;
        int next = (tok & ~9 | ~tok & 9) + ((tok & 9) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return t;
    }

    @Override
    public final boolean equals(Object obj) {
        int tok = token;
        int step = (tok & ~0x2f | ~tok & 0x2f) - ~-(-((tok & 0x2f) << 1)) - 1;
        state = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        // Identity short-circuits before any class or value comparison, which also covers
        // comparing EMPTY with itself.
        if (this == obj) {
            tok += 107;
            state = tok % 128;
            if (tok % 2 == 0) {
                throw null;
            }
            return true;
        }
        if (obj != null) {
            int next = (tok & ~0x1f | ~tok & 0x1f) + ((tok & 0x1f) << 1);
            state = next % 128;
            if (next % 2 == 0) {
                obj.getClass();
                throw null;
            }
            Class<?> type = obj.getClass();
            // Exact class match rather than instanceof; since the class is final the two tests
            // accept the same objects.
            if (Option.class == type) {
                Option other = (Option) obj;
                T t = this.value;
                // A present value delegates to its own equals, e.g. Option.of("a") against
                // Option.of("a") returns true because "a".equals("a"). If the other option is
                // empty, value.equals(null) decides.
                if (t != null) {
                    int current = token;
                    int mix = (current ^ 0x10) + ((current & 0x10) << 1) - 1;
                    state = mix % 128;
                    int parity = mix % 2;
                    boolean equals = t.equals(other.value);
                    if (parity == 0) {
                        int trap = 80 / 0;
                    }
                    return equals;
                }
                // Both empty gives true; this empty and the other present falls through to false
                // below.
                if (other.value == null) {
                    int s = state;
                    int high = (s ^ 0x3f | s & 0x3f) << 1;
                    int low = -(~s & 0x3f | s & ~0x3f);
                    int mix = ((high | low) << 1) - (low ^ high);
                    token = mix % 128;
                    int parity = mix % 2;
                    return true;
                }
                int s = state;
                int xor = s & ~0x43 | ~s & 0x43;
                int carry = -(-((s & 0x43) << 1));
                int mix = (xor ^ carry) + ((carry & xor) << 1);
                token = mix % 128;
                if (mix % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        // Reached when obj is null or belongs to another class, so the answer is false.
        int current = token;
        int last = (current & 0x59) - ~(current | 0x59) - 1;
        state = last % 128;
        int parity = last % 2;
        return false;
    }

    public final boolean isEmpty() {
        int s = state;
        int step = (s & 0x4d) - ~(s | 0x4d) - 1;
        int low = step % 128;
        token = low;
        if (step % 2 != 0) {
            throw null;
        }
        // Mirror of isPresent: the returning paths give true exactly when value is null.
        if (this.value == null) {
            int mix = (s ^ 7) - ~((s & 7) << 1) - 1;
            token = mix % 128;
            int parity = mix % 2;
            int next = ((s | 5) << 1) - (s ^ 5);
            token = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return true;
        }
        int mix = (low ^ 8) + ((low & 8) << 1);
        int next = ~mix + (mix << 1);
        state = next % 128;
        int parity = next % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int s = state;
        int step = (s & ~0x67 | ~s & 0x67) + ((s & 0x67) << 1);
        int low = step % 128;
        token = low;
        int parity = step % 2;
        T t = this.value;
        // Delegating to the value's hashCode keeps equal present options hashing alike, and
        // returning 0 for empty matches equals treating any two empties as equal.
        if (t != null) {
            low += 123;
            state = low % 128;
            int hash;
            if (low % 2 == 0) {
                hash = t.hashCode();
                int trap = 69 / 0;
            } else {
                hash = t.hashCode();
            }
            return hash;
        }
        int next = (low & 5) + (low | 5);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return 0;
    }

    @Override
    public final Iterator<T> iterator() {
        int s = state;
        int low = s & 0x25;
        int high = (s ^ 0x25 | low) << 1;
        int neg = -((s | 0x25) & ~low);
        int step = (high ^ neg) + ((neg & high) << 1);
        token = step % 128;
        if (step % 2 != 0) {
            isPresent();
            throw null;
        }
        if (isPresent()) {
            // singletonList makes the loop yield the value once; the empty list's iterator below
            // yields nothing.
            Iterator<T> iterator = Collections.singletonList(this.value).iterator();
            int tok = token;
            int mix = (tok ^ 0x6a) + ((tok & 0x6a) << 1);
            int next = ~mix + (mix << 1);
            state = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return iterator;
        }
        Iterator<T> iterator = Collections.<T>emptyList().iterator();
        int tok = token;
        int shifted = (tok | 0x67) << 1;
        int flipped = -(~tok & 0x67 | tok & ~0x67);
        int next = (shifted & flipped) + (flipped | shifted);
        state = next % 128;
        int parity = next % 2;
        return iterator;
    }

    public final <U> Option<U> flatMap(Mapper<? super T, Option<U>> function) {
        int tok = token;
        int low = tok & 0x3d;
        int xor = ~low & (tok | 0x3d);
        int carry = -(-(low << 1));
        int step = (xor ^ carry) + ((carry & xor) << 1);
        state = step % 128;
        int parity = step % 2;
        T t = this.value;
        // On either parity branch a null value breaks out to return this, so the function is
        // called only with a present value.
        lookup: {
            if (parity == 0) {
                int trap = 45 / 0;
                if (t == null) {
                    break lookup;
                }
            } else if (t == null) {
                break lookup;
            }
            // Unlike map, the function's Option is returned as is, so the function decides
            // presence and a present input may come back empty.
            Option<U> apply = function.apply(this.value);
            int s = state;
            int high = (s | 0x33) << 1;
            int neg = -(~s & 0x33 | s & ~0x33);
            int mix = (high ^ neg) + ((neg & high) << 1);
            token = mix % 128;
            int mixParity = mix % 2;
            return apply;
        }
        int next = (tok ^ 0x53) + ((tok & 0x53) << 1);
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // An empty option carries no value, so the same instance can serve as an empty Option of
        // U.
        return (Option<U>) this;
    }

    @Override
    public final String toString() {
        int s = state;
        int xor = s ^ 0x19;
        int high = (s & 0x19 | xor) << 1;
        int neg = -xor;
        int step = (high ^ neg) + ((high & neg) << 1);
        token = step % 128;
        if (step % 2 != 0) {
            isPresent();
            throw null;
        }
        if (isPresent()) {
            // Concatenation calls the value's toString, e.g. Option.of(5) prints Some{5}; an empty
            // option prints None.
            String text = "Some{" + this.value + "}";
            int tok = token;
            int low = tok & 0x6d;
            int wide = -(-(tok | 0x6d));
            int mix = ((low | wide) << 1) - (wide ^ low);
            state = mix % 128;
            int parity = mix % 2;
            return text;
        }
        int next = token + 75;
        state = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return "None";
    }

    /**
     * Present values get a fresh wrapper, while null maps to the shared EMPTY rather than a new
     * empty instance.
     */
    public static <T> Option<T> ofNullable(T value) {
        if (value != null) {
            return new Option<>(value);
        }
        return (Option<T>) EMPTY;
    }

    /**
     * The fallback argument is evaluated by the caller even when the option is present; orElseGet
     * defers that work to a supplier.
     */
    public final T orElse(T other) {
        int s = state;
        int step = ((s ^ 0x11 | s & 0x11) << 1) - ~-(s & ~0x11 | ~s & 0x11) - 1;
        token = step % 128;
        int parity = step % 2;
        T t = this.value;
        // A present value wins over the fallback; the fallback is returned unchanged when empty,
        // even if it is null.
        if (t != null) {
            int low = s & 0x2f;
            int wide = s ^ 0x2f | low;
            int mix = (low ^ wide) + ((low & wide) << 1);
            token = mix % 128;
            int mixParity = mix % 2;
            int xor = s & ~0x4d | ~s & 0x4d;
            int carry = (s & 0x4d) << 1;
            int next = (xor & carry) + (xor | carry);
            token = next % 128;
            int nextParity = next % 2;
            return t;
        }
        int xor = s & ~0x1d | ~s & 0x1d;
        int carry = (s & 0x1d) << 1;
        int next = ((xor | carry) << 1) - (carry ^ xor);
        token = next % 128;
        int nextParity = next % 2;
        return other;
    }

    public final T orElseThrow() {
        int tok = token;
        int low = tok & 0x13;
        int step = ((tok | 0x13) & ~low) + (low << 1);
        int reduced = step % 128;
        state = reduced;
        if (step % 2 == 0) {
            T t = this.value;
            int trap = 20 / 0;
            // On either parity branch only an empty option throws; a present one continues to
            // return its value.
            if (t == null) {
                throw noSuchElement;
            }
        } else if (this.value == null) {
            throw noSuchElement;
        }
        T t = this.value;
        int bits = reduced & 0xf;
        int next = bits - ~(reduced ^ 0xf | bits) - 1;
        token = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return t;
    }

    /**
     * The supplier runs only when value is null, and whatever it returns, null included, is passed
     * back unchanged.
     */
    public final T orElseGet(Provider<? extends T> supplier) {
        int s = state;
        int step = s + 7;
        token = step % 128;
        lookup: {
            if (step % 2 != 0) {
                T t = this.value;
                int trap = 39 / 0;
                if (t == null) {
                    break lookup;
                }
            } else if (this.value == null) {
                break lookup;
            }
            T t = this.value;
            s += 117;
            token = s % 128;
            int parity = s % 2;
            return t;
        }
        // Reached only from the null-value breaks above, so a present option never calls the
        // supplier.
        T t = supplier.get();
        int next = state + 87;
        token = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return t;
    }

    public static <T> Option<T> empty() {
        int s = state;
        int step = ((s | 0x69) << 1) - (s ^ 0x69);
        int low = step % 128;
        token = low;
        int parity = step % 2;
        // The counter updates around this line do not affect which object comes back: it is the
        // shared EMPTY cast to the requested type.
        Option empty = EMPTY;
        int next = ((low | 0x5c) << 1) - (low ^ 0x5c) - 1;
        state = next % 128;
        int nextParity = next % 2;
        return empty;
    }

    public final Option<T> ifPresent(Receiver<? super T> receiver) {
        int s = state;
        int xor = s ^ 0x1b;
        int carry = (s & 0x1b) << 1;
        int step = ((xor | carry) << 1) - (xor ^ carry);
        token = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        T t = this.value;
        // The receiver runs at most once and only with a non-null value. Returning this in both
        // cases lets further calls chain on the same option.
        if (t != null) {
            int low = s & 0x2b;
            int mix = low + (s ^ 0x2b | low);
            token = mix % 128;
            int parity = mix % 2;
            receiver.accept(t);
            int tok = token;
            int next = (tok ^ 0x3b) + ((tok & 0x3b) << 1);
            state = next % 128;
            int nextParity = next % 2;
        }
        int current = state;
        int last = ((current ^ 0x71 | current & 0x71) << 1) - (~current & 0x71 | current & ~0x71);
        token = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return this;
    }

    public final <U> Option<U> map(Mapper<? super T, ? extends U> function) {
        T t = this.value;
        if (t != null) {
            U apply = function.apply(t);
            // requireNonNull on the mapped result means a function returning null throws a
            // NullPointerException instead of producing an empty option; flatMap with ofNullable
            // gives an empty result instead.
            return new Option<>(Objects.requireNonNull(apply));
        }
        // Empty input skips the function entirely, so it is never called with null, and the empty
        // instance is reused as the result type.
        return (Option<U>) this;
    }
}
