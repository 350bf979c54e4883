/*
 * Copies every entry of an existing extras object into its own map at construction, then lets
 * callers store more values by key.
 */
package app.viewmodel;

import app.ui2.CommonHelpers;

public final class MutableCreationExtras extends CreationExtras {
    public MutableCreationExtras(CreationExtras creationExtras) {
        CommonHelpers.checkParameterNotNull("initialExtras", creationExtras);
        this.extras.putAll(creationExtras.extras);
    }

    public final void setExtra(ExtrasKey extrasKey, Object obj) {
        this.extras.put(extrasKey, obj);
    }
}
