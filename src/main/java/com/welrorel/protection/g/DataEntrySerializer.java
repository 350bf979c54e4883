/*
 * Converts DataEntry records into four-element JSON arrays in field order, with the third field
 * added as a number. Arrays of records are converted by mapping each one through IndexedFunction,
 * which calls back into serializeEntry, and collecting the results into one outer array.
 * entryToJson and entriesToJson each advance the class's static counters, and the parity of the
 * new value picks the path they take.
 */
package com.welrorel.protection.g;

import com.welrorel.protection.functional.MappingIterable;
import com.welrorel.protection.json.JsonArrayBuilder;

import org.json.JSONArray;

final class DataEntrySerializer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchSeed = 1;
    private static int branchState;

    private static JSONArray entryToJson(DataEntry result) {
        // With branchSeed 1 this is 56, which is even, so the return at the end is taken.
        int i = branchSeed + 55;
        branchState = i % 128;
        if (i % 2 != 0) {
            JsonArrayBuilder.create().add(result.first).add(result.second)
                    .addNumber(result.third).add(result.fourth).build();
            throw null;
        }
        // add is used for first, second and fourth, and addNumber for third.
        return JsonArrayBuilder.create().add(result.first).add(result.second)
                .addNumber(result.third).add(result.fourth).build();
    }

    public static JSONArray serializeEntry(DataEntry result) {
        return entryToJson(result);
    }

    public static JSONArray entriesToJson(DataEntry[] results) {
        int state = branchState;
        // AND plus OR gives state + 19; with state 0 that is 19, which is odd, so the lower path
        // runs.
        int i = (state & 0x13) + (state | 0x13);
        branchSeed = i % 128;
        if (i % 2 == 0) {
            JsonArrayBuilder.create()
                    .addArrays(MappingIterable.mapAll(new IndexedFunction(1), results))
                    .build();
            throw null;
        }
        JSONArray array = JsonArrayBuilder.create()
                .addArrays(MappingIterable.mapAll(new IndexedFunction(0), results))
                .build();
        int stateAfter = branchState;
        // XOR plus doubled AND gives stateAfter + 23.
        int i1 = (stateAfter ^ 0x17) + ((stateAfter & 0x17) << 1);
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 81 / 0;
        }
        return array;
    }

    public DataEntrySerializer() {}
}
