/*
 * Wires SignUpCardCvvActivity's views for ButterKnife. The instruction label, privacy policy link
 * and continue button are found with findViewById, so any of them may be null if the layout lacks
 * it. The activity checks the first two before using them. The done and cancel views are required;
 * done gets a SignUpCardCvvButtonListener built with 0 and cancel one built with 1.
 */
package com.cymelia.epc.way2go.activity.signup;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity_ViewBinding;

import butterknife.internal.Utils;

import signup.SignUpCardCvvButtonListener;

public class SignUpCardCvvActivity_ViewBinding extends BaseActivity_ViewBinding {

  public SignUpCardCvvActivity_ViewBinding(final SignUpCardCvvActivity cardCvvActivity, View view) {
    super(cardCvvActivity, view);
      cardCvvActivity.instructionsLabel = Utils
              .castView(view.findViewById(R.id.instructions_label_tv),
                      R.id.instructions_label_tv, "field 'instructionsLabel'",
                      TextView.class);

      cardCvvActivity.privacyPolicy = Utils
              .castView(view.findViewById(R.id.privacy_policy_tv),
                      R.id.privacy_policy_tv, "field 'privacyPolicy'",
                      TextView.class);

      cardCvvActivity.continueButton = Utils
              .castView(view.findViewById(R.id.continue_btn),
                      R.id.continue_btn, "field 'continueButton'",
                      Button.class);

    View.OnClickListener butListener = new SignUpCardCvvButtonListener(cardCvvActivity, 0);
      // A missing done or cancel view makes findRequiredView throw, and the error names the target
      // method.
      View clickTarget = Utils.findRequiredView(view, R.id.done,
              "method 'doneTapped'");
      clickTarget.setOnClickListener(butListener);

    butListener = new SignUpCardCvvButtonListener(cardCvvActivity, 1);
      clickTarget = Utils.findRequiredView(view, R.id.cancel,
              "method 'cancelClicked'");
      clickTarget.setOnClickListener(butListener);
  }
}
