/*
 * Adapts a Dispatcher task into a mapper that tests whether an Expiring value is still valid under
 * that dispatcher's timeout; apply's result does not depend on mode.
 */
package com.welrorel.protection.android.c;

import com.welrorel.protection.functional.Mapper;
import com.welrorel.protection.model.Expiring;

public final class HandlerApplier implements Mapper {
    public final int mode;
    public final Dispatcher.Task owner;

    public HandlerApplier(Dispatcher.Task owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.mode;
        return Dispatcher.Task.test(this.owner, (Expiring) obj);
    }
}
