/*
 * Plain View click listener, not debounced and not a dialog listener. Mode 0 calls doneTapped. Any
 * other mode opens WebViewActivity with a privacy policy page and title passed as extras.
 */
package signup;

import android.os.Bundle;
import android.view.View;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.WebViewActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;

public final class SignUpCardCvvDialogListener
  implements View.OnClickListener
{
  public final int mode;
  public final SignUpCardCvvActivity activity;

  public SignUpCardCvvDialogListener(SignUpCardCvvActivity paramSignUpCardCvvActivity, int paramInt)
  {
    mode = paramInt;
    activity = paramSignUpCardCvvActivity;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (mode)
    {
    case 0: 
      activity.doneTapped();
      return;
    }
    Bundle localBundle = new Bundle();
    // The page address joins a fixed base with the localized privacy-policy resource, so each
    // translation can point to its own page.
    localBundle.putString("WEBVIEW_URL_BUNDLE_KEY", "https://www.benefits.example/content/mobilehtmls/" + activity.getString(R.string.privacyPolicy_url));
    localBundle.putString("WEBVIEW_TITLE_BUNDLE_KEY", activity.getString(R.string.privacyPolicy_title));
    activity.navigator.startActivityWithExtras(localBundle, WebViewActivity.class);
  }
}
