/*
 * Debounced button handler for the security-image sign-up screen. Mode 0 calls doneTapped, and
 * every other value of mode calls cancelClicked instead.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpSecurityImageActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpSecurityImageButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpSecurityImageActivity activity;

  public SignUpSecurityImageButtonListener(SignUpSecurityImageActivity paramSignUpSecurityImageActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpSecurityImageActivity;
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
