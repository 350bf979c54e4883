/*
 * Debounced button handler for the security-question sign-up screen. Mode 0 invokes doneTapped,
 * and any other mode invokes cancelClicked, so only 0 is special.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpSecurityQuestionActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpSecurityQuestionButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpSecurityQuestionActivity activity;

  public SignUpSecurityQuestionButtonListener(SignUpSecurityQuestionActivity paramSignUpSecurityQuestionActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpSecurityQuestionActivity;
  }
  
  @Override
  public final void doClick(View paramView)
  {
    switch (mode)
    {
    case 0: 
      activity.doneTapped();
      return;
    }
    activity.cancelClicked();
  }
}
