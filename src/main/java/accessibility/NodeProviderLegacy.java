/*
 * Serves a virtual view tree to the platform by handing each node, action and focus request to the
 * CompatHolder, and unwrapping the compat nodes it returns into platform nodes.
 */
package accessibility;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.ui.CompatHolder;

/**
 * The platform node provider that hands each request to a CompatHolder.
 */
public class NodeProviderLegacy extends AccessibilityNodeProvider {
    public final CompatHolder holder;

    public NodeProviderLegacy(CompatHolder holder) {
        this.holder = holder;
    }

    @Override
    public AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = holder.findFragment(virtualViewId);
        // A missing node is returned as null instead of being unwrapped.
        return info == null ? null : info.unwrap();
    }

    @Override
    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return holder.handleCommand(virtualViewId, action, arguments);
    }

    @Override
    public AccessibilityNodeInfo findFocus(int focus) {
        // The focus type asked for is used as the id given to findPage.
        AccessibilityNodeInfoCompat info = holder.findPage(focus);
        return info == null ? null : info.unwrap();
    }
}
