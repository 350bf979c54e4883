/*
 * Debounced button handler for the email sign-up screen. Mode 0 calls doneTapped, and any other
 * mode calls cancelClicked.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpEmailActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpEmailButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpEmailActivity activity;

  public SignUpEmailButtonListener(SignUpEmailActivity paramSignUpEmailActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpEmailActivity;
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
