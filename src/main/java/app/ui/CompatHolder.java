/*
 * Supplies a held object through get(): either one given by the caller, or a node provider chosen
 * by platform level that refers back to this holder. The three hooks return false or null by
 * default, and subclasses can override them.
 */
package app.ui;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import accessibility.NodeProviderApi26;
import accessibility.NodeProviderLegacy;

import android.os.Build;
import android.os.Bundle;

import java.util.function.Supplier;

public class CompatHolder implements Supplier {
   public final Object wrapped;

   public CompatHolder(Object wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public Object get() {
      return this.wrapped;
   }

   public boolean handleCommand(int id, int action, Bundle arguments) {
      return false;
   }

   public AccessibilityNodeInfoCompat findFragment(int id) {
      return null;
   }

   public AccessibilityNodeInfoCompat findPage(int id) {
      return null;
   }

   public CompatHolder() {
      // From API 26 the Api26 provider is used, and on earlier levels the legacy one, so get()
      // returns a different type per device.
      if (Build.VERSION.SDK_INT >= 26) {
         this.wrapped = new NodeProviderApi26(this);
      } else {
         this.wrapped = new NodeProviderLegacy(this);
      }

   }
}
