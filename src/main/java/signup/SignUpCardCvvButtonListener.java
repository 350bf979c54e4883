/*
 * Debounced button handler for the card CVV sign-up screen. Mode 0 triggers doneTapped, and every
 * other mode value falls through to cancelClicked.
 */
package signup;

import android.view.View;

import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;

import butterknife.internal.DebouncingOnClickListener;

public final class SignUpCardCvvButtonListener
  extends DebouncingOnClickListener
{
  public final int mode;
  public final SignUpCardCvvActivity activity;

  public SignUpCardCvvButtonListener(SignUpCardCvvActivity paramSignUpCardCvvActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpCardCvvActivity;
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
