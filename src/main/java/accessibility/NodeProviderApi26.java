package accessibility;

import app.ui.CompatHolder;

/**
 * The node provider CompatHolder uses from API 26 on.
 */
public final class NodeProviderApi26 extends NodeProviderLegacy {

    public NodeProviderApi26(CompatHolder holder) {
        super(holder);
    }
}
