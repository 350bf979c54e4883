/*
 * Mutable value type describing a request: two ints, three booleans, an optional collection of
 * responses, a title, a header map, an optional body and a footer, all public. Equals checks
 * identity, then the exact class, then compares the fields in declaration order. The footer
 * comparison gives the answer once all earlier fields match. HashCode folds the same ten fields in
 * the same order with the multiply-by-31 scheme. Both methods call methods on this object's
 * reference fields, so those fields must be non-null.
 */
package com.welrorel.protection.model;

import java.util.Collection;
import java.util.Map;

public final class RequestSpec {
    // Counters driving the guard checks below
    private static int stateA = 1;
    private static int stateB;
    public int id;
    public int count;
    public boolean enabled;
    public boolean active;
    public boolean visible;
    /**
     * Compared and hashed through the Option's own equals and hashCode, not element by element in
     * this class.
     */
    public com.welrorel.protection.functional.Option<Collection<com.welrorel.protection.http.Response>> items;
    public String title;
    /**
     * Compared with Map.equals, so only the key-value pairs matter, not insertion order or the map
     * implementation.
     */
    public Map<String, String> headers;
    public com.welrorel.protection.functional.Option<String> body;
    public String footer;

    /**
     * Stores every argument as given, with no copying or validation, so the caller's headers map
     * stays shared with this object.
     */
    public RequestSpec(int id, int count, boolean enabled, boolean active, boolean visible, com.welrorel.protection.functional.Option<Collection<com.welrorel.protection.http.Response>> items, String title, Map<String, String> headers, com.welrorel.protection.functional.Option<String> body, String footer) {
        this.id = id;
        this.count = count;
        this.enabled = enabled;
        this.active = active;
        this.visible = visible;
        this.items = items;
        this.title = title;
        this.headers = headers;
        this.body = body;
        this.footer = footer;
    }

    @Override
    public final boolean equals(Object other) {
        int counter = stateA;
        int i = counter & 0x1b;
        int i1 = counter ^ 0x1b | i;
        boolean isTrue = true;
        int i2 = (i ^ i1) + ((i & i1) << 1);
        int i3 = i2 % 128;
        stateB = i3;
        int i4 = i2 % 2;
        boolean isFalse = false;
        if (this == other) {
            int i5 = ((counter | 0x34) << 1) - (counter ^ 0x34) - 1;
            stateB = i5 % 128;
            boolean same = i5 % 2 == 0 ? true : isFalse;
            int i6 = counter & 0x59;
            int i7 = ((counter ^ 0x59 | i6) << 1) - ((counter | 0x59) & ~i6);
            stateB = i7 % 128;
            int i8 = i7 % 2;
            return same;
        }
        if (other != null) {
            int i5 = ((i3 | 0x45) << 1) - (i3 ^ 0x45);
            stateA = i5 % 128;
            if (i5 % 2 == 0) {
                Class<?> otherClass = other.getClass();
                int i6 = 81 / 0;
                if (RequestSpec.class != otherClass) {
                    int i7 = stateA + 7;
                    stateB = i7 % 128;
                    int i8 = i7 % 2;
                    return false;
                }
            } else {
                Class<?> otherClass = other.getClass();
                if (RequestSpec.class != otherClass) {
                    int i6 = stateA + 7;
                    stateB = i6 % 128;
                    int i7 = i6 % 2;
                    return false;
                }
            }
            // Past the class check the cast cannot fail, because the runtime class is exactly
            // RequestSpec.
            RequestSpec another = (RequestSpec) other;
            // The primitive fields come first: id, count and the three booleans are compared with
            // !=, and any difference ends the comparison with false.
            if (this.id != another.id) {
                int counter1 = stateA;
                int i6 = (counter1 ^ 3) + ((counter1 & 3) << 1);
                int i7 = i6 % 128;
                stateB = i7;
                int i8 = i6 % 2;
                int i9 = (i7 ^ 0x59) + ((i7 & 0x59) << 1);
                stateA = i9 % 128;
                if (i9 % 2 == 0) {
                    throw null;
                }
                return false;
            }
            if (this.count != another.count) {
                int i6 = stateA + 45;
                stateB = i6 % 128;
                int i7 = i6 % 2;
                return false;
            }
            if (this.enabled != another.enabled) {
                int counter1 = stateB;
                int i6 = (counter1 ^ 0x1d) - ~-(-((counter1 & 0x1d) << 1)) - 1;
                int i7 = stateA = i6 % 128;
                int i8 = i6 % 2;
                int i9 = i7 + 1;
                stateB = i9 % 128;
                if (i9 % 2 != 0) {
                    throw null;
                }
                return false;
            }
            if (this.active != another.active) {
                int counter1 = stateA;
                int i6 = (-1 << 1) - ~(counter1 + 46);
                stateB = i6 % 128;
                int i7 = i6 % 2;
                int i8 = counter1 & 0x53;
                int i9 = (counter1 ^ 0x53 | i8) << 1;
                int i10 = -((counter1 | 0x53) & ~i8);
                int i11 = ((i9 | i10) << 1) - (i10 ^ i9);
                stateB = i11 % 128;
                if (i11 % 2 != 0) {
                    throw null;
                }
                return false;
            }
            if (this.visible != another.visible) {
                int counter1 = stateA;
                int i6 = (counter1 ^ 0x49 | counter1 & 0x49) << 1;
                int i7 = -(~counter1 & 0x49 | counter1 & ~0x49);
                int i8 = ((i6 | i7) << 1) - (i7 ^ i6);
                stateB = i8 % 128;
                int i9 = i8 % 2;
                return false;
            }
            // The receiver's items must be non-null; how a null argument is treated is left to
            // Option.equals.
            if (!this.items.equals(another.items)) {
                int i6 = (-1 << 1) - ~(stateB + 4);
                int i7 = i6 % 128;
                stateA = i7;
                int i8 = i6 % 2;
                int i9 = (i7 & ~0x23 | ~i7 & 0x23) + ((i7 & 0x23) << 1);
                stateB = i9 % 128;
                if (i9 % 2 != 0) {
                    throw null;
                }
                return false;
            }
            // The title match wraps the remaining checks, and a title mismatch falls through to
            // the false return after this block.
            if (this.title.equals(another.title)) {
                if (!this.headers.equals(another.headers)) {
                    int counter1 = stateA;
                    int i6 = counter1 + 51;
                    stateB = i6 % 128;
                    boolean result = i6 % 2 == 0 ? false : isTrue;
                    counter1 += 21;
                    stateB = counter1 % 128;
                    int i7 = counter1 % 2;
                    return result;
                }
                if (!this.body.equals(another.body)) {
                    int counter1 = stateA;
                    int i6 = (counter1 ^ 0x79) + ((counter1 & 0x79) << 1);
                    int i7 = i6 % 128;
                    stateB = i7;
                    int i8 = i6 % 2;
                    int i9 = i7 & 0x79;
                    int i10 = -(-(i7 ^ 0x79 | i9));
                    int i11 = (i9 ^ i10) + ((i10 & i9) << 1);
                    stateA = i11 % 128;
                    if (i11 % 2 == 0) {
                        throw null;
                    }
                    return false;
                }
                // With every earlier field matching, the footer String comparison is the final
                // answer.
                boolean equals = this.footer.equals(another.footer);
                int counter1 = stateB;
                int i6 = ((counter1 | 0x24) << 1) - (counter1 ^ 0x24) - 1;
                stateA = i6 % 128;
                int i7 = i6 % 2;
                return equals;
            }
            int counter1 = stateB;
            int i6 = ((counter1 ^ 0x77 | counter1 & 0x77) << 1) - (counter1 & ~0x77 | ~counter1 & 0x77);
            stateA = i6 % 128;
            int i7 = i6 % 2;
            int i8 = counter1 + 52;
            int i9 = ~i8 + (i8 << 1);
            stateA = i9 % 128;
            if (i9 % 2 == 0) {
                throw null;
            }
            return false;
        }
        int i5 = stateA + 7;
        stateB = i5 % 128;
        int i6 = i5 % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = stateB;
        int i = (counter ^ 0x27) + ((counter & 0x27) << 1);
        stateA = i % 128;
        int i1 = i % 2;
        // The hash starts as 31 * id + count, then is multiplied by 31; id 1 and count 2 give (31
        // + 2) * 31 = 1023 before enabled is added.
        int i2 = this.id * 31;
        int i3 = this.count;
        int i4 = (((i2 | i3) << 1) - (i2 ^ i3)) * 31;
        boolean enabled = this.enabled;
        int i5 = 0;
        int i6;
        // The enabled flag contributes 1 when true and 0 when false; otherwise the two branches
        // differ only in their counter updates.
        if (enabled) {
            int i7 = counter + 61;
            stateA = i7 % 128;
            int i8 = i7 % 2;
            int i9 = counter & 0x4b;
            int i10 = counter | 0x4b;
            int i11 = (i9 & i10) + (i9 | i10);
            stateA = i11 % 128;
            int i12 = i11 % 2;
            i6 = 1;
        } else {
            int i7 = counter + 77;
            stateA = i7 % 128;
            int i8 = i7 % 2;
            i6 = 0;
        }
        int i7 = -~-(-i6);
        int i8 = (i4 ^ i7) + ((i7 & i4) << 1);
        int i9 = (~i8 + (i8 << 1)) * 31;
        int i10;
        if (this.active) {
            int i11 = counter & 0x37;
            int i12 = i11 - ~(counter ^ 0x37 | i11) - 1;
            stateA = i12 % 128;
            if (i12 % 2 != 0) {
                i10 = 1;
            } else {
                i10 = 0;
            }
        } else {
            int i11 = counter & ~0x4d | ~counter & 0x4d;
            int i12 = -(-((counter & 0x4d) << 1));
            int i13 = (i11 ^ i12) + ((i11 & i12) << 1);
            stateA = i13 % 128;
            int i14 = i13 % 2;
            i10 = 0;
        }
        int i11 = -(-i10);
        int i12 = (i9 | i11) << 1;
        int i13 = -(i9 ^ i11);
        // i12 + i13 is 2(i9 | i11) - (i9 ^ i11), which equals i9 + i11, so i14 is (i9 + i11) * 31.
        int i14 = ((i12 & i13) + (i13 | i12)) * 31;
        if (this.visible) {
            int i15 = ((counter | 0x15) << 1) - ~-(~counter & 0x15 | counter & ~0x15) - 1;
            int i16 = i15 % 128;
            stateA = i16;
            int i17 = i15 % 2;
            int i18 = (i16 & 0x17) + (i16 | 0x17);
            stateB = i18 % 128;
            int i19 = i18 % 2;
            // Visible adds 1 when true; i5 keeps its initial 0 when visible is false.
            i5 = 1;
        } else {
            int i15 = (counter ^ 5) + ((counter & 5) << 1);
            stateA = i15 % 128;
            int i16 = i15 % 2;
        }
        int i15 = -(-i5);
        int i16 = i14 & i15;
        int i17 = (i16 - ~(i15 ^ i14 | i16) - 1) * 31;
        int itemsHash = this.items.hashCode();
        // Folds in the items hash: the shifted OR minus the XOR is the sum of the two operands, so
        // this is (i17 + itemsHash) * 31.
        int i18 = (((i17 ^ itemsHash | i17 & itemsHash) << 1) - (itemsHash & ~i17 | ~itemsHash & i17)) * 31;
        int i19 = -(-this.title.hashCode());
        int i20 = i18 & i19;
        // (a | b) & ~(a & b) is a ^ b, and i22 doubles a & b, so i23 works out to (i18 + title
        // hash) * 31.
        int i21 = (i19 | i18) & ~i20;
        int i22 = -(-(i20 << 1));
        int i23 = ((i21 & i22) + (i21 | i22)) * 31;
        int headersHash = this.headers.hashCode();
        int i24 = i23 ^ headersHash;
        int i25 = (headersHash & i23 | i24) << 1;
        int i26 = -i24;
        // Twice (a | h) minus (a ^ h) is a + h, giving (i23 + headers hash) * 31; Map.hashCode
        // sums the entry hashes, so the order of the pairs does not change it.
        int i27 = (((i25 | i26) << 1) - (i25 ^ i26)) * 31;
        int bodyHash = this.body.hashCode();
        int i28 = i27 ^ bodyHash;
        // ~-x is x - 1, so the expression is 2(a | b) - (a ^ b) = a + b, giving (i27 + body hash)
        // * 31.
        int i29 = (((bodyHash & i27 | i28) << 1) - ~-i28 - 1) * 31;
        int i30 = -(-this.footer.hashCode());
        int counter1 = stateB;
        int i31 = (counter1 & 0x12) + (counter1 | 0x12) - 1;
        stateA = i31 % 128;
        int i32 = i31 % 2;
        // Returns i29 plus the footer hash, the last term of the polynomial; overflow anywhere in
        // the chain wraps around silently, as Java int arithmetic does.
        return ((i29 | i30) << 1) - (i29 ^ i30);
    }

    /**
     * Leaves all fields at their defaults: ints 0, booleans false and references null, so equals
     * and hashCode need the fields set first.
     */
    public RequestSpec() {}
}
