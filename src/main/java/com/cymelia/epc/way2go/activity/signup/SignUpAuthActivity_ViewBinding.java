/*
 * Wires SignUpAuthActivity's views for ButterKnife. The continue button is looked up optionally
 * and may stay null. The done and cancel views are required, and each gets a
 * SignUpAuthButtonListener, built with 0 for done and 1 for cancel.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.view.View;
import android.widget.Button;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import signup.SignUpAuthButtonListener;

public class SignUpAuthActivity_ViewBinding extends BaseActivity_ViewBinding {

  public SignUpAuthActivity_ViewBinding(final SignUpAuthActivity signAuthActivity, View view) {
    super(signAuthActivity, view);
      signAuthActivity.continueButton = Utils
              .castView(view.findViewById(R.id.continue_btn),
                      R.id.continue_btn, "field 'continueButton'",
                      Button.class);

    View.OnClickListener butListener = new SignUpAuthButtonListener(signAuthActivity, 0);
      // findRequiredView throws when the view is missing, and the quoted text names the target in
      // that error.
      View clickTarget = Utils.findRequiredView(view, R.id.done,
              "method 'doneTapped'");
      clickTarget.setOnClickListener(butListener);

    butListener = new SignUpAuthButtonListener(signAuthActivity, 1);
      clickTarget = Utils.findRequiredView(view, R.id.cancel,
              "method 'cancelClicked'");
      clickTarget.setOnClickListener(butListener);
  }
}
