package app.viewmodel;

import app.ui2.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        Intrinsics.checkParameterNotNull("initialExtras", creationExtras);
        // Starts with every entry of the given extras. setExtra later overwrites a value under the
        // same key.
        this.extras.putAll(creationExtras.extras);
    }

    public final void setExtra(ExtrasKey extrasKey, Object obj) {
        this.extras.put(extrasKey, obj);
    }
}
