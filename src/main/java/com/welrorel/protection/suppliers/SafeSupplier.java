/*
 * Stores an action, an exception type and a flag, and does nothing until get is called. Each get
 * hands the same action and type to Functions, so repeated gets each make a fresh call.
 */
package com.welrorel.protection.suppliers;

import com.welrorel.protection.functional.Functions;
import com.welrorel.protection.functional.Provider;

/**
 * Runs the action through Functions when asked: flag 0 by call, any other flag by execute.
 */
public final class SafeSupplier implements Provider {
    public final Provider action;
    public final Class exceptionType;
    public final int flag;

    public SafeSupplier(Provider action, Class exceptionType, int flag) {
        this.action = action;
        this.exceptionType = exceptionType;
        this.flag = flag;
    }

    @Override
    public final Object get() {
        // Only 0 selects call; every other value, negative ones included, selects execute, so an
        // unknown flag is never rejected.
        switch (flag) {
            case 0:
                return Functions.call(action, exceptionType);
            default:
                return Functions.execute(action, exceptionType);
        }
    }
}
