/*
 * Debounced click handler for the authentication sign-up screen. Mode 0 calls doneTapped, and any
 * other mode, not only 1, calls cancelClicked.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpAuthActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpAuthButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpAuthActivity activity;

  public SignUpAuthButtonListener(SignUpAuthActivity paramSignUpAuthActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpAuthActivity;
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
