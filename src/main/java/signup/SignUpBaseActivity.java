/*
 * Shared base for the sign-up screens. onCreate binds views, fetches session, profile and
 * alternate-auth services from the application's AppComponent, picks a title from the intent,
 * disables the done button, and sets the static AppConstants.signUpInProgress flag. onDestroy
 * clears that flag. Subclasses that override these methods must call super for this to happen.
 */
package signup;

import javax.inject.Provider;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;

import di.AppComponent;

import listener.ToggleCallback;

import app.api.AltAuthCheckService;
import app.api.ProfileService;
import app.api.SessionService;

import app.ui2.AppConstants;

public abstract class SignUpBaseActivity
    extends BaseActivity
    implements ToggleCallback
{
    public ProfileService accountApi;
    public AltAuthCheckService accountRepository;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Binding looks up views, so the layout must already be in place when this runs.
        ButterKnife.bind(this);

        AppComponent appComponent = ((EpcContainer)getApplication()).appComponent;

        ((Provider)appComponent.altAuthCheckServiceProvider).get();
        // sessionApi is not declared here, so it is a field inherited from the superclass.
        sessionApi = ((SessionService)((Provider)appComponent.sessionServiceProvider).get());
        accountApi = ((ProfileService)((Provider)appComponent.profileServiceProvider).get());
        accountRepository = ((AltAuthCheckService)((Provider)appComponent.altAuthCheckServiceProvider).get());

        // Three cases: with the extra equal to FROM_MENU_ITEM the authentication title is shown;
        // with any other value no title is set; with no extras or no such key the sign-up title is
        // shown.
        if ((getIntent().getExtras() != null) && (getIntent().getExtras().getString("FROM_BUNDLE_KEY") != null)) {
            if (getIntent().getExtras().getString("FROM_BUNDLE_KEY").equals(AppConstants.FROM_MENU_ITEM)) {
                showTitle(getString(R.string.cancelReplace_authentication_title));
            }
        } else {
            showTitle(getString(R.string.signUp));
        }
        setDoneButtonForward();
        updateDoneButton(false);
        // One static boolean shared by every subclass, so it reflects whichever sign-up screen was
        // most recently created or destroyed.
        AppConstants.signUpInProgress = true;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        AppConstants.signUpInProgress = false;
    }
}
