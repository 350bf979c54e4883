/*
 * Transfers landing screen: shows the account balance and offers one-time and recurring transfer
 * options, each hidden when its feature flag is off. Each resume clears pendingFetch and shows
 * progress, so the next proceed requests the account summary, whose result BalanceUpdater writes
 * on the UI thread. Tapping an option sets transferMode to 4 or 5 and sets pendingFetch, so
 * proceed instead requests alt-auth info for that mode. onAuthSuccess then passes that info to
 * TransferSecQuestionActivity. Error callbacks hide progress and show the message for the returned
 * code.
 */
package com.cymelia.epc.way2go.activity.transfers;

import app.ui2.CommonHelpers;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.biometric.w_2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.internal.measurement.n3_2;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.AltAuthInfo;
import com.cymelia.epc.way2go.model.FeatureAccessFlagInfo;
import com.cymelia.epc.way2go.model.GetAltAuthInfoForm;

import di.AppComponent;

import app.api.AltAuthCheckService;
import app.api.ApiResponseCallback;
import app.api.ProfileService;
import app.api.SessionService;
import app.apierror.ApiErrorCode;
import app.compat.ApiLogHelper;
import app.network.ResponseCallback;
import app.ui2.AppConstants;

import host.PinChangeListener;
import listeners.AccountSummaryListener;

import mapping.SettingTypeMapper;

import analytics.Analytics;

import state.FeatureAccessHolder;

import cache.ResultCache;

import callbacks.ActivityResultCallbacks;

import javax.inject.Provider;

public class TransfersActivity extends BaseActivity implements AccountSummaryListener, ActivityResultCallbacks, PinChangeListener {

    //annotated elements
    @BindView(R.id.transfer_balance_textView)
    TextView balanceTxt;

    /**
     * Both option rows are click targets in the view binding, and onCreate may hide either one.
     */
    @BindView(R.id.transfer_one_layout)
    RelativeLayout oneTimeLayout;

    @BindView(R.id.transfer_recur_layout)
    RelativeLayout recurrentLayout;

    @BindView(R.id.transfer_one_textview)
    TextView oneTextView;

    @BindView(R.id.transfer_one_hint_imageView)
    ImageView oneHintImageView;

    //business logic
    public ProfileService accountPresenter;
    public AltAuthCheckService altAuthPresenter;
    /**
     * True from an option tap until the next proceed or resume; it decides which request proceed
     * makes.
     */
    public boolean pendingFetch = false;
    /**
     * Holds 4 for one-time or 5 for recurring, the same mode numbers TransferSecQuestionActivity
     * uses.
     */
    public int transferMode;
    public static final int DEFAULT_MODE = 0;

    @OnClick
    public void onOneTransferClick() {
        // The mode and pendingFetch are set here because proceed reads both.
        transferMode = 4;
        pendingFetch = true;
        AppConstants.screenName = getString(R.string.screen_transfer);
        n3_2.k(this);
    }

    @OnClick
    public void onRecurrentTransferClick() {
        transferMode = 5;
        pendingFetch = true;
        AppConstants.screenName = getString(R.string.screen_transfer);
        n3_2.k(this);
    }

    // ----
    // AppCompatActivity methods
    // ----

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the flag means that resuming after an option tap that never reached proceed
        // falls back to a balance refresh.
        pendingFetch = false;

        // Progress is hidden later by BalanceUpdater, onAuthSuccess or one of the error callbacks.
        lifecycleHelper.showProgress();
        AppConstants.screenName = getString(R.string.screen_transfer);
        n3_2.k(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupDrawerLayout(R.layout.activity_transfers);

        //annotated elements
        ButterKnife.bind(this);

        setupDrawerToggle();

        //ui setup
        showTitle(getString(R.string.transfers));

        //dependencies
        AppComponent component = ((EpcContainer) getApplication()).appComponent;
        ((Provider) component.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) component.sessionServiceProvider).get();
        accountPresenter = (ProfileService) ((Provider) component.profileServiceProvider).get();
        altAuthPresenter = (AltAuthCheckService) ((Provider) component.altAuthCheckServiceProvider).get();

        checkMenuItem(R.id.transfers_menu_item);

        // The shared flags in FeatureAccessHolder decide which options appear, and each false flag
        // hides its own option.
        FeatureAccessFlagInfo info = FeatureAccessHolder.instance.flags;
        if (info != null) {
            if (!info.getRecurringTransferEnable())
                recurrentLayout.setVisibility(View.GONE);
            // Was "else if": the one-time flag was ignored whenever recurring was off.
            if (!info.getOnetimeTransferEnable())
                oneTimeLayout.setVisibility(View.GONE);
        } else {
            // Without flags neither option can be offered, so both are hidden. The failure is
            // logged under an endpoint label that depends on mfaEnabled, and an error with an
            // action is shown.
            recurrentLayout.setVisibility(View.GONE);
            oneTimeLayout.setVisibility(View.GONE);
            AppConstants.screenName = getString(R.string.screen_transfer);
            if (AppConstants.mfaEnabled)
                ApiLogHelper.logApiFailure("Data to show Transfer options are not coming from api", "v1.0/mfaCode");
            else
                ApiLogHelper.logApiFailure("Data to show Transfer options are not coming from api", "v1.1/checkPassword");
            messageHelper.showErrorWithAction(getString(R.string.api_error_message), new w_2(12, this));
        }

        Analytics.logScreen(this, R.string.screen_transfer);
    }

    // ----
    // Presenter classes
    // ----

    @Override
    public final void proceed() {
        if (pendingFetch) {
            // The flag is cleared before sending, so a later proceed goes back to the
            // account-summary path.
            pendingFetch = false;

            GetAltAuthInfoForm form = new GetAltAuthInfoForm();
            // The request's mode text comes from transferMode through CommonHelpers.toAuthMode.
            form.setMode(getString(CommonHelpers.toAuthMode(transferMode)));
            AltAuthCheckService service = altAuthPresenter;
            service.api.getAltAuthInfo(form).enqueue(new ApiResponseCallback(service, this, 0));
        } else {
            AccountSummaryInfo cachedSummary = (AccountSummaryInfo) ResultCache.getInstance().get("accountSummaryInfo");
            accountPresenter.api.getAccountSummary().enqueue(new ResponseCallback(accountPresenter, this, 0));
        }
    }

    @Override
    public final void onAuthSuccess(AltAuthInfo authInfo) {
        lifecycleHelper.hideProgress();
        if (transferMode == 4) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ALT_INFO_BUNDLE_KEY", authInfo);
            bundle.putString("TRANSFER_TITLE_KEY", getString(R.string.transfers_oneTime));
            // Only the one-time path puts this key, and TransferSecQuestionActivity selects
            // one-time only when the value is 3. The recurring path omits it, which that screen
            // reads as 0 and treats as recurring.
            bundle.putInt("ALT_AUTH_MODE_KEY", SettingTypeMapper.ordinal(transferMode));
            navigator.startActivityWithExtras(bundle, TransferSecQuestionActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("ALT_INFO_BUNDLE_KEY", authInfo);
            bundle.putString("TRANSFER_TITLE_KEY", getString(R.string.transfers_recurring));
            navigator.startActivityWithExtras(bundle, TransferSecQuestionActivity.class);
        }
    }

    // ----
    // Account summary callbacks
    // ----

    @Override
    public final void onAccountSummaryLoaded(AccountSummaryInfo accountInfo) {
        // The update is posted with runOnUiThread because BalanceUpdater changes views; when the
        // caller is already on the UI thread it runs at once.
        runOnUiThread(new BalanceUpdater(this, accountInfo));
    }

    @Override
    public final void onRequestError(ApiErrorCode code) {
        // Hiding progress here balances the showProgress from onResume when the summary request
        // fails.
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(code.messageId));
    }

    // ----
    // Alt auth callbacks
    // ----

    @Override
    public final void onAuthError(ApiErrorCode apiErrorCode) {
        lifecycleHelper.hideProgress();
        messageHelper.showMessage(getString(apiErrorCode.messageId));
    }
}
