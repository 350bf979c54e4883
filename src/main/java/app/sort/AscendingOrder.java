/*
 * Natural-order comparator shared as one singleton: compare passes both arguments to
 * CommonHelpers.checkParameterNotNull, then returns a.compareTo(b), and reversed hands back the
 * descending singleton.
 */
package app.sort;

import java.util.Comparator;

import app.ui2.CommonHelpers;

public final class AscendingOrder implements Comparator<Comparable<Object>> {
    public static final AscendingOrder ASCENDING = new AscendingOrder();

    @Override
    public final int compare(Comparable<Object> comparable, Comparable<Object> comparable1) {
        Comparable<Object> comparable2 = comparable;
        Comparable<Object> comparable3 = comparable1;
        CommonHelpers.checkParameterNotNull("a", comparable2);
        CommonHelpers.checkParameterNotNull("b", comparable3);
        // compare(1, 2) on Integers gives a negative value, so 1 sorts first.
        return (comparable2.compareTo(comparable3));
    }

    @Override
    public final Comparator<Comparable<Object>> reversed() {
        return DescendingOrder.DESCENDING;
    }
}
