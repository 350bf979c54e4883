/*
 * Pairs a Selection with a Value and gives the pair value-based equality and hashing over both
 * fields. It also offers a static helper that copies any Iterable into a new ArrayList. Alongside
 * this work, each method updates the static savedCounter and counter fields, which all instances
 * share.
 */
package com.welrorel.protection.j;

import com.welrorel.protection.model.Selection;
import com.welrorel.protection.model.Value;

import java.util.ArrayList;
import java.util.Iterator;

public final class ErrorHandler {

    // Rolling state for the parity checks
    private static int savedCounter = 0;
    private static int counter = 1;
    public Selection selected;
    public Value value;

    public ErrorHandler(Selection selected, Value value) {
        this.selected = selected;
        this.value = value;
    }

    // Copies the iterable's elements into a new list
    public static <T> ArrayList<T> toList(Iterable<T> iterable) {
        // Elements go in the iterator's order, with duplicates kept; an empty iterable yields an
        // empty list, and the caller owns the returned list.
        ArrayList<T> arrayList = new ArrayList<T>();
        Iterator<T> it = iterable.iterator();
        int state = savedCounter;
        int sum = (state & ~0x77 | ~state & 0x77) + ((state & 0x77) << 1);
        counter = sum % 128;
        while (true) {
            int parity = sum % 2;
            if (!it.hasNext()) {
                break;
            }
            int loopState = savedCounter;
            int flipped = loopState ^ 0x11;
            int carry = (loopState & 0x11) << 1;
            int loopSum = (flipped ^ carry) + ((carry & flipped) << 1);
            counter = loopSum % 128;
            int loopParity = loopSum % 2;
            arrayList.add(it.next());
            int addState = savedCounter;
            sum = (addState ^ 0x41) + ((addState & 0x41) << 1);
            counter = sum % 128;
        }
        int endSum = savedCounter + 85;
        counter = endSum % 128;
        if (endSum % 2 == 0) {
            int trap = 97 / 0;
        }
        return arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        int state = savedCounter;
        int sum = state + 89;
        counter = sum % 128;
        if (sum % 2 == 0) {
            throw null;
        }
        if (this == obj) {
            int sameSum = (-1 << 1) - ~(((state | 0x76) << 1) - (state ^ 0x76));
            int sameNext = sameSum % 128;
            counter = sameNext;
            int sameParity = sameSum % 2;
            int sameEnd = (sameNext & 0x76) + (sameNext | 0x76) - 1;
            savedCounter = sameEnd % 128;
            int sameEndParity = sameEnd % 2;
            return true;
        }
        if (obj != null) {
            state += 55;
            counter = state % 128;
            int parity = state % 2;
            Class otherClass = obj.getClass();
            // Compares exact classes rather than using instanceof; since the class is final, only
            // another ErrorHandler can match.
            if (ErrorHandler.class == otherClass) {
                ErrorHandler handler = (ErrorHandler) obj;
                // Fields are compared in order, selected first, then value. This object's selected
                // and value must be non-null, because equals is called on them.
                if (this.selected.equals(handler.selected)) {
                    boolean equals = this.value.equals(handler.value);
                    int valueState = savedCounter;
                    int valueSum = (valueState ^ 0x4a) + ((valueState & 0x4a) << 1) - 1;
                    counter = valueSum % 128;
                    if (valueSum % 2 == 0) {
                        throw null;
                    }
                    return equals;
                }
                int mismatchSum = savedCounter + 71;
                counter = mismatchSum % 128;
                int mismatchParity = mismatchSum % 2;
                return false;
            }
        }
        // Reached for a null argument or an object of another class, which always ends in false.
        int otherSum = counter + 122;
        int endSum = ~otherSum + (otherSum << 1);
        savedCounter = endSum % 128;
        int endParity = endSum % 2;
        return false;
    }

    @Override
    public final int hashCode() {
        int state = savedCounter;
        int sum = (state & ~0x71 | ~state & 0x71) + ((state & 0x71) << 1);
        counter = sum % 128;
        int parity = sum % 2;
        // Uses the usual 31-multiplier scheme, so the final hash is selected.hashCode() * 31 +
        // value.hashCode().
        int selectedHash = this.selected.hashCode() * 31;
        // Double negation returns the same int, even for Integer.MIN_VALUE, because negation wraps
        // around.
        int valueHash = -(-this.value.hashCode());
        // XOR plus the doubled AND carry is ordinary addition with int wraparound; for example, 3
        // and 5 give flipped 6 and carry 2, then (6 ^ 2) + ((2 & 6) << 1) = 4 + 4 = 8.
        int flipped = selectedHash ^ valueHash;
        int carry = (selectedHash & valueHash) << 1;
        int hash = (flipped ^ carry) + ((carry & flipped) << 1);
        int endState = savedCounter;
        int endCommon = endState & 0x6b;
        int endSum = endCommon + (endState ^ 0x6b | endCommon);
        counter = endSum % 128;
        if (endSum % 2 == 0) {
            throw null;
        }
        return hash;
    }

    public ErrorHandler() {
    }
}
