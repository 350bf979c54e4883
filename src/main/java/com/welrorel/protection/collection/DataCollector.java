package com.welrorel.protection.collection;

import com.welrorel.protection.functional.Option;
import com.welrorel.protection.functional.ValueList;

import java.util.concurrent.Future;

/**
 * Collects values in the background once started.
 */
public interface DataCollector {
    void start();

    Option<Future<ValueList>> getResult();
}
