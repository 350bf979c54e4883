/*
 * Security menu screen that lists password, question and image options and has a switch to turn
 * biometric sign-in on or off. onCreate builds the list and reads the saved biometric flag. A tap
 * on a list row opens the matching change screen through an authentication step. Turning the
 * switch on sets awaitingBiometricEnable, shows progress and starts a check. proceed() then sends
 * the enable request, and its answer arrives in onTouchIdEnabled or onTouchIdEnableFailed. Turning
 * the switch off, or any failure that unchecks it, clears the biometric values stored in the "EPC"
 * preferences.
 */
package com.cymelia.epc.way2go.activity.security;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.biometric.BiometricManager;
import androidx.biometric.w_2;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.EnableTouchIdForm;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;

import analytics.Analytics;
import app.api.AltAuthCheckService;
import app.api.SessionService;
import app.apierror.ApiErrorCode;
import app.biometric.BiometricAuthenticator;
import callbacks.ActivityResultCallbacks;
import di.AppComponent;
import org.greenrobot.eventbus.Subscribe;
import app.login.SecurityNavClickListener;
import app.mapping.CodeMap;
import menu.TitleMap;
import app.network.ResponseCallback;
import app.ui2.AppConstants;
import javax.inject.Provider;
import session.SessionHolder;
import touchid.EnableTouchIdCallback;
import app.transactions.ItemAdapter;
import app.transactions.ItemClickListener;
import app.alerts.AppUtils;

/**
 * The menu for selecting security-related settings to modify.
 */
public class SecurityMenuActivity extends BaseActivity implements
        ItemClickListener, EnableTouchIdCallback, ActivityResultCallbacks, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.rv_security_menu) RecyclerView recyclerView;
    @BindView(R.id.text_enableBioMetrics) TextView enableBioMetricText;
    @BindView(R.id.switch_biometrics) SwitchCompat switchBiometrics;
    @BindView(R.id.rl_biometricView) RelativeLayout biometricLayout;

    public SessionService touchIdRepository;
    /**
     * Set only when the switch is turned on and a biometric is enrolled. proceed() reads it and
     * clears it, so at most one enable request goes out per switch-on.
     */
    public boolean awaitingBiometricEnable = false;

    public BiometricAuthenticator biometricManager = null;

    public static final int DEFAULT_INDEX = 0;

    public TitleMap titles;

    /**
     * Menu-item selection to activity class.
     */
    public final CodeMap menuTargets = new CodeMap();

    {
        // The keys match the adapter positions, so row 0 opens the password screen, row 1 the
        // question screen and row 2 the image screen.
        menuTargets.put(0, ChangeSecurityPasswordActivity.class);
        menuTargets.put(1, ChangeSecurityQuestionActivity.class);
        menuTargets.put(2, ChangeSecurityImageActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EpcContainer app = (EpcContainer) getApplication();

        AppComponent appComponent = app.appComponent;
        AltAuthCheckService altAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();
        // Holds the same kind of session service as sessionApi and is the one proceed() uses to
        // send the enable request.
        touchIdRepository = (SessionService) ((Provider) appComponent.sessionServiceProvider).get();
        AltAuthCheckService secondAltAuthCheckService = (AltAuthCheckService) ((Provider) appComponent.altAuthCheckServiceProvider).get();
        setupDrawerLayout(R.layout.activity_security_menu);

        // Must follow setupDrawerLayout, because binding looks up views in the layout that call
        // inflates.
        ButterKnife.bind(this);
        setupDrawerToggle();
        showTitle(getString(R.string.security));
        checkMenuItem(R.id.security_menu_item);

        titles = new TitleMap(this);

        biometricManager = new BiometricAuthenticator(this);
        // The authenticator's platform manager is set here from its own context before any of its
        // checks run, since hasBiometricHardware and the other checks below use it.
        biometricManager.biometricManager = BiometricManager.from(biometricManager.mContext);

        // The biometric row is shown only when the device has the hardware and the authenticator
        // reports it available. Otherwise the row is removed from layout with GONE.
        if(biometricManager.hasBiometricHardware() && biometricManager.isAvailable()){
            biometricLayout.setVisibility(View.VISIBLE);
        }else{
            biometricLayout.setVisibility(View.GONE);
        }



        SharedPreferences prefs = getSharedPreferences("EPC", 0);
        String prefsKey = AppConstants.PREFERENCES_KEY;
        boolean bisEnabled = prefs.getBoolean("isBiometricEnabled", false);

        // The saved state is applied before the listener is attached further down, so setting it
        // here does not run onCheckedChanged or clear the stored token.
        switchBiometrics.setChecked(bisEnabled);

        ItemAdapter itemAdapter = new ItemAdapter(titles, R.layout.list_menu_item, this);
        recyclerView.setAdapter(itemAdapter);

        switchBiometrics.setOnCheckedChangeListener(this);
        Analytics.logScreen(this, R.string.screen_Security_menu);
    }

    @Override
    public void onItemClick(int position, Object item) {
        String title = (String) item;
        // The row position picks the target screen from menuTargets, and the same position picks
        // the title passed along.
        Class clazz = (Class) menuTargets.get(position);
        viewModel.launchAuthScreen(null, null, 1, clazz, titles.get(position));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if(isChecked) {

        // With no biometric enrolled, a dialog offers to open settings, and the switch goes back
        // to off.
        if(biometricManager.isNoneEnrolled() ){
            messageHelper.showConfirmDialog(getString(R.string.biometric_enrollPopupTitle), getString(R.string.biometric_enrollPopupMsg),
                    R.string.setting_title, R.string.cancel,  new SecurityNavClickListener(this, 4),new w_2(8,this));
            // Unchecking the switch here runs onCheckedChanged again with false, which clears the
            // stored biometric values.
            switchBiometrics.setChecked(false);}
            else
                {
                // The flag is set before the call below so that proceed() knows an enable request
                // is pending.
                awaitingBiometricEnable = true;
                lifecycleHelper.showProgress();
                n3_2.k(this);
            }
        }


        else{
            // Disabling clears the enabled flag, the token, the expiry flag and the stored user id
            // together, so no stale token remains for later sign-in.
            SharedPreferences.Editor editor  = getSharedPreferences("EPC", 0).edit();
            String prefsKey = AppConstants.PREFERENCES_KEY;
            editor.putBoolean("isBiometricEnabled", false);
            editor.putString("biometricToken", "");
            editor.putBoolean("isBioTokenExpired",false);
            editor.putString("userIdForBiometric","");
            editor.apply();
        }

    }

    @Override
    public void onTouchIdEnabled(EnableTouchIdModel response) {
        // Ends the progress shown when the switch was turned on.
        lifecycleHelper.hideProgress();
        SharedPreferences.Editor editor = getSharedPreferences("EPC", 0).edit();
        String prefsKey = AppConstants.PREFERENCES_KEY;
        editor.putBoolean("isBiometricEnabled", true);
        try {
            // The token and user id in the response are decrypted before being stored. If either
            // fails to decrypt, the editor is never applied, so the enabled flag set above is not
            // saved.
            editor.putString("biometricToken", AppUtils.decryptAes(response.getReturnValues().getTouchId()));
            editor.putString("userIdForBiometric", AppUtils.decryptAes(response.getReturnValues().getUserId()));
        }catch (Exception e){
            e.printStackTrace();
            // Unchecking the switch runs the disable branch, which also writes the cleared values.
            switchBiometrics.setChecked(false);
            messageHelper.showMessage(getString(R.string.biometrics_enablingFailedinSettings));
            return;
        }
        String expiredKey = AppConstants.PREFERENCES_KEY;
        // A new token starts as not expired. apply() writes the flag, token and user id in one
        // batch.
        editor.putBoolean("isBioTokenExpired",false);
        editor.apply();


        messageHelper.showMessage(getString(R.string.biometric_succesfullyEnabled));



    }


    @Override
    public void proceed() {
        // Runs only while an enable is pending. The flag is cleared first, so a repeated call does
        // not send a second request.
        if (this.awaitingBiometricEnable) {
            this.awaitingBiometricEnable = false;
            final EnableTouchIdForm submitForm = new EnableTouchIdForm();
            SessionService sessionService = touchIdRepository;
            String sessionToken = SessionHolder.getInstance().deviceId;
            // The request sends an empty form with the device id from the session holder.
            // ResponseCallback is given this activity, and the code 24 selects which result is
            // delivered to it.
            sessionService.api.enableTouchId(sessionToken, submitForm).enqueue(new ResponseCallback(sessionService, this, 24));
        }

    }
    @Override
    public void onTouchIdEnableFailed(ApiErrorCode errorCode) {
        // handle api error
        String errorString = ApiErrorCode.findKey(errorCode);
        // The error code is turned into its key name before it is logged.
        Analytics.logError(this, errorString);
        lifecycleHelper.hideProgress();
        // Unchecking the switch runs the disable branch, so no half-enabled state stays in
        // preferences.
        switchBiometrics.setChecked(false);
        messageHelper.showMessage(getString(R.string.biometrics_enablingFailedinSettings));
    }

    @Subscribe
    public void onEvent() {}

}
