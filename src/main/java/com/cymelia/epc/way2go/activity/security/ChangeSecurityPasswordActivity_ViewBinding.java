/*
 * Wires ChangeSecurityPasswordActivity's views. save_btn is required, stored in saveButton and
 * given click listener 0, and the done view gets listener 1. navigation_title is looked up with
 * findViewById, so a layout without it leaves textView null instead of throwing.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import actions.ActivityClickListener;

import butterknife.internal.Utils;

public class ChangeSecurityPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  public ChangeSecurityPasswordActivity_ViewBinding(ChangeSecurityPasswordActivity target,
      View source) {
    super(target, source);

    View view;
    // findRequiredView throws when the id is missing, using the given description in its message.
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onClick'");
    target.saveButton = (Button) Utils.castView(view, R.id.save_btn, "field 'saveButton'", Button.class);
    view.setOnClickListener(new ActivityClickListener(target, 0));
    target.textView = (TextView) Utils.castView(source.findViewById(R.id.navigation_title), R.id.navigation_title, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view.setOnClickListener(new ActivityClickListener(target, 1));
  }
}
