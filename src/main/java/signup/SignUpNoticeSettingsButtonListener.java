/*
 * Debounced button handler for the notice-settings sign-up screen. Mode 0 runs doneTapped, and any
 * mode besides 0 runs cancelClicked, with rapid repeat taps ignored.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpNoticeSettingsActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpNoticeSettingsButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpNoticeSettingsActivity activity;

  public SignUpNoticeSettingsButtonListener(SignUpNoticeSettingsActivity paramSignUpNoticeSettingsActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpNoticeSettingsActivity;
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
