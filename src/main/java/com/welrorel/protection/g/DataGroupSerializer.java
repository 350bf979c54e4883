package com.welrorel.protection.g;

import com.welrorel.protection.json.JsonArrayBuilder;

import org.json.JSONArray;

final class DataGroupSerializer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchSeed = 1;
    private static int branchState;

    /**
     * Produces [first.serialize(), [items...], last]. A c.a.a.getToken thrown while building
     * returns an empty JSONArray instead of propagating.
     */
    public static JSONArray toJson(DataGroup answerResponse) {
        int i = branchState + 113;
        branchSeed = i % 128;
        int i1 = i % 2;
        try {
            if (i1 != 0) {
                JsonArrayBuilder array = JsonArrayBuilder.create();
                array.add(answerResponse.first.serialize());
                // Order matters: head element, the nested items array, then last as a number.
                return array.add(JsonArrayBuilder.create().addAll(answerResponse.items).build())
                        .addNumber(answerResponse.last).build();
            }
            JsonArrayBuilder array = JsonArrayBuilder.create();
            array.add(answerResponse.first.serialize());
            array.add(JsonArrayBuilder.create().addAll(answerResponse.items).build())
                    .addNumber(answerResponse.last).build();
        } catch (Exception e) {
            // Only the builder's non-finite number exception is caught; anything else goes on.
            if (!(e instanceof com.welrorel.protection.f.getToken)) {
                throw e;
            }
            return new JSONArray();
        }
        throw null;
    }

    public DataGroupSerializer() {}
}
