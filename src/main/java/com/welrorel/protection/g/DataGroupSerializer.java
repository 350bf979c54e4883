package com.welrorel.protection.g;

import com.welrorel.protection.json.JsonArrayBuilder;

import s1.d_2;

final class DataGroupSerializer {
    // Counters scrambled on each call to drive the opaque branch checks.
    private static int branchSeed = 1;
    private static int branchState;

    /**
     * Produces [first.serialize(), [items...], last]. A c.a.a.getToken thrown while building
     * returns an empty d_2 instead of propagating.
     */
    public static d_2 toJson(DataGroup answerResponse) {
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
        } catch (c.a.a.getToken e) {
            return new d_2();
        }
        throw null;
    }

    public DataGroupSerializer() {}
}
