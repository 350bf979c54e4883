/*
 * Reverse natural-order comparator shared as one singleton: compare checks both arguments through
 * CommonHelpers.checkParameterNotNull, then compares them in swapped order, and reversed returns
 * the ascending singleton.
 */
package app.sort;

import java.util.Comparator;

import app.ui2.CommonHelpers;

public final class DescendingOrder implements Comparator<Comparable<Object>> {
    public static final DescendingOrder DESCENDING = new DescendingOrder();

    @Override
    public final int compare(Comparable<Object> comparable, Comparable<Object> comparable2) {
        Comparable<Object> comparable1 = comparable;
        Comparable<Object> comparable3 = comparable2;
        CommonHelpers.checkParameterNotNull("a", comparable1);
        CommonHelpers.checkParameterNotNull("b", comparable3);
        // Calling b.compareTo(a) flips the sign, so compare(1, 2) is positive and 2 sorts first.
        return comparable3.compareTo(comparable1);
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return AscendingOrder.ASCENDING;
    }
}
