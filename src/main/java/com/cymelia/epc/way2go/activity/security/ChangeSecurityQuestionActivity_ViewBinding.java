/*
 * Binds ChangeSecurityQuestionActivity's required done view to a ClickDispatcher given this
 * binding, the target and 7; the other bindings come from
 * BaseSecurityQuestionActivity_ViewBinding.
 */
package com.cymelia.epc.way2go.activity.security;

import android.view.View;

import app.mapping.ClickDispatcher;

import com.cymelia.epc.way2go.R;

import butterknife.internal.Utils;

public class ChangeSecurityQuestionActivity_ViewBinding extends BaseSecurityQuestionActivity_ViewBinding {
  public ChangeSecurityQuestionActivity_ViewBinding(ChangeSecurityQuestionActivity target,
      View source) {
    super(target, source);

    View view;
    view = Utils.findRequiredView(source, R.id.done, "method 'onClick'");
    view.setOnClickListener(new ClickDispatcher(this, target, 7));
  }
}
