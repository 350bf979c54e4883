/*
 * Adds to the base bindings a click listener on the required done view: a ClickDispatcher built
 * with this binding, the target activity and the number 4.
 */
package com.cymelia.epc.way2go.activity.notice;

import android.view.View;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class ChangeNoticeSettingsActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChangeNoticeSettingsActivity_ViewBinding(ChangeNoticeSettingsActivity target,
      View source) {
    super(target, source);

    View view;
    // findRequiredView throws if the layout has no done view, so the activity fails at binding
    // time.
    view = Utils.findRequiredView(source, R.id.done, "method 'doneTapped'");
    view.setOnClickListener(new ClickDispatcher(this, target, 4));
  }

}
