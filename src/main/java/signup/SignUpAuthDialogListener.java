/*
 * Dialog button handler for the authentication sign-up screen. Mode 0 moves forward to
 * SignUpCardCvvActivity through the activity's navigator. Any other mode goes back to
 * LoginActivity with the clear-top flag.
 */
package signup;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;

public final class SignUpAuthDialogListener
  implements DialogInterface.OnClickListener
{
  public final int mode;
  public final SignUpAuthActivity activity;

  public SignUpAuthDialogListener(SignUpAuthActivity paramSignUpAuthActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpAuthActivity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    // The button index in paramInt is ignored; the outcome depends only on the mode fixed at
    // construction.
    switch (mode)
    {
    case 0: 
      {
        int defaultMode = SignUpAuthActivity.DEFAULT_FLAGS;
        activity.navigator.startActivityFor(SignUpCardCvvActivity.class);
        return;
      }
    }
    int defaultMode = SignUpAuthActivity.DEFAULT_FLAGS;
    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
    activity.navigator.startActivityWithFlags(67108864, LoginActivity.class);
  }
}
