/*
 * Debounced button handler for the credentials sign-up screen. Mode 0 forwards to doneTapped, and
 * any other mode, including negative ones, forwards to cancelClicked.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpCredentialsActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpCredentialsButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpCredentialsActivity activity;

  public SignUpCredentialsButtonListener(SignUpCredentialsActivity paramSignUpCredentialsActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpCredentialsActivity;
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
