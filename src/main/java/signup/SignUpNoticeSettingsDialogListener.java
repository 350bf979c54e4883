/*
 * Dialog button handler for the notice-settings sign-up screen. Both modes go to LoginActivity
 * through the navigator: mode 0 starts it with no extra flags, and any other mode adds the
 * clear-top flag. The button index is ignored.
 */
package signup;

import android.content.DialogInterface;

import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpNoticeSettingsActivity;

public final class SignUpNoticeSettingsDialogListener
  implements DialogInterface.OnClickListener
{
  public final int mode;
  public final SignUpNoticeSettingsActivity activity;

  public SignUpNoticeSettingsDialogListener(SignUpNoticeSettingsActivity paramSignUpNoticeSettingsActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpNoticeSettingsActivity;
  }
  
  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    switch (mode)
    {
    case 0: 
      {
        int defaultMode = SignUpNoticeSettingsActivity.defaultMode;
        activity.navigator.startActivityFor(LoginActivity.class);
        return;
      }
    }
    int defaultMode = SignUpNoticeSettingsActivity.defaultMode;
    // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
    activity.navigator.startActivityWithFlags(67108864, LoginActivity.class);
  }
}
