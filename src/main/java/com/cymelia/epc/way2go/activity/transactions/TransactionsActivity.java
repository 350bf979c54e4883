/*
 * Shows the card holder's transaction list, with a spinner that picks either the two most recent
 * months or one single earlier month, and feeds transactions, the account summary and a banner
 * into one RecyclerView adapter. Selection handlers and callbacks set boolean flags, and proceed()
 * acts on the first flag that is set, in a fixed priority order; when no flag is set it loads the
 * account summary and the banner. Network results return through the listener methods, which
 * update the adapter, the "EPC" SharedPreferences and the flags. The transaction, summary and
 * banner callbacks each mark their part as loaded and call showStartupPopups(), which shows at
 * most one prompt once all three are loaded. filterState links the two requests of the recent view
 * so that their results are merged into one list.
 */
package com.cymelia.epc.way2go.activity.transactions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.biometric.BiometricManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.helper.WebConsentHelper;
import com.cymelia.epc.way2go.model.AccountSummaryInfo;
import com.cymelia.epc.way2go.model.Balance;
import com.cymelia.epc.way2go.model.EnableTouchIdForm;
import com.cymelia.epc.way2go.model.EnableTouchIdModel;
import com.cymelia.epc.way2go.model.RefreshTouchIdForm;
import com.cymelia.epc.way2go.model.TransactionHistoryInfo;
import com.cymelia.epc.way2go.model.TransactionHistoryInfoForm;
import com.cymelia.epc.way2go.model.UpdateNoticePreferenceForm;
import com.cymelia.epc.way2go.model.v2.BannerImage;
import com.cymelia.epc.way2go.model.v2.BannerImagesInfo;
import com.cymelia.epc.way2go.model.v2.BannerLanguage;

import app.apierror.ApiErrorCode;
import app.api.AltAuthCheckService;
import app.api.ApiCallback;
import app.api.DeviceService;
import app.api.ApiResponseCallback;
import app.api.ProfileService;
import app.api.ReceiptService;
import app.api.ReturnService;
import app.api.SessionService;
import app.api.TransactionHistoryCallback;
import app.biometric.BiometricAuthenticator;
import app.network.ResponseCallback;
import app.network.api.CardSuspendApi;
import app.transactions.TransactionHistoryAdapter;
import app.transactions.TransactionListener;
import app.ui2.AppConstants;
import app.ui2.CommonHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import listeners.AccountSummaryListener;
import app.ui2.Callback2;
import app.listener.ReturnResultListener;
import host.SignOutHost;
import callbacks.TouchIdCallbacks;
import touchid.EnableTouchIdCallback;
import app.listener.TransactionHistoryListener;

import network.AppModule;

import di.AppComponent;
import session.SessionHolder;
import di.ServiceBuilder;
import analytics.Analytics;
import html.HtmlUtils;
import dialogs.AlertClickListener;
import dialogs.DialogClickListener;
import cache.ResultCache;
import javax.inject.Provider;
import callbacks.ActivityResultCallbacks;
import banner.BannerListener;
import retrofit2.Call;

import app.alerts.AppUtils;

import dropdown.AlertTypeAdapter;
import androidx.appcompat.app.AlertDialog;
import app.ui2.DialogHost;

/**
 * Implements many listener interfaces so that network callbacks, dialog listeners and the adapter
 * all report straight back to this activity instead of to separate objects.
 */
public class TransactionsActivity extends BaseActivity implements TransactionListener,
        TouchIdCallbacks, EnableTouchIdCallback, AccountSummaryListener, TransactionHistoryListener,
        SignOutHost, Callback2, ReturnResultListener, BannerListener, ActivityResultCallbacks {
    /**
     * Used as the array index of the banner image to show, so only the first image returned is
     * ever displayed.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.transaction_recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.nav_bar_spinner)
    Spinner spinner;
    /**
     * Holds everything the list shows: the transactions, the account summary and the banner.
     */
    public TransactionHistoryAdapter transactionAdapter;
    public ProfileService transactionHistoryPresenter;
    public ReceiptService bannerPresenter;
    /**
     * Zero-based Calendar month, where 0 is January; loadTransactionsForMonth adds 1 before
     * sending it.
     */
    public Integer selectedMonth;
    public Integer selectedYear;
    // 0: idle, 1: recent transactions requested, 2: first of the two recent months received
    public final AtomicInteger filterState = new AtomicInteger(0);
    /**
     * Set only when a single month is picked, to the first day of that month; the filter analytics
     * event records "recent" while it is null.
     */
    public String filterStartDate;
    /**
     * This flag and the next one are read and cleared by proceed(), which sends the matching
     * transaction request.
     */
    public boolean monthSelected = false;
    public boolean recentSelected = false;
    public boolean noticePreferenceRequested = false;
    public DeviceService noticePreferencePresenter;
    public SessionService touchIdPresenter;
    public BiometricAuthenticator biometricHelper = null;
    /**
     * Loaded from the "isBiometricEnabled" preference inside showStartupPopups(); once it is true,
     * the biometric opt-in branch is skipped for the rest of this activity's life.
     */
    public boolean biometricOptInShown = false;
    public boolean enableTouchIdPending = false;
    public boolean refreshTouchIdPending = false;
    /**
     * showStartupPopups() does nothing until this flag and the two after it are all true.
     */
    public boolean transactionsLoaded = false;
    public boolean accountSummaryLoaded = false;
    public boolean bannerLoaded = false;

    public ReturnService lockUnlockPresenter;
    public WebConsentHelper webConsentHelper;
    /**
     * Checked last among the request flags in proceed(); it is cleared only by the lock/unlock
     * result callbacks and by onRequestError, not by proceed().
     */
    public boolean lockUnlockPending = false;
    public BannerImage bannerImage;
    public BannerLanguage bannerLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupDrawerLayout(R.layout.activity_transactions);

        ButterKnife.bind(this);
        // A fresh ServiceBuilder with an AppModule bound to this activity supplies the web consent
        // helper, separate from the application-wide component used below.
        ServiceBuilder builder = AppUtils.createEmptyBuffer();
        builder.appModule = new AppModule(this);
        webConsentHelper = (WebConsentHelper) ((Provider) builder.build().webConsentHelperProvider).get();
        setupDrawerToggle();

        // Services come from the application's shared AppComponent; sessionApi and
        // touchIdPresenter are both taken from the same session provider.
        AppComponent depsModule1 = ((EpcContainer) getApplication()).appComponent;
        AltAuthCheckService altApiService1 = (AltAuthCheckService) ((Provider) depsModule1.altAuthCheckServiceProvider).get();
        sessionApi = (SessionService) ((Provider) depsModule1.sessionServiceProvider).get();
        touchIdPresenter = (SessionService) ((Provider) depsModule1.sessionServiceProvider).get();
        transactionHistoryPresenter = (ProfileService) ((Provider) depsModule1.profileServiceProvider).get();
        bannerPresenter = (ReceiptService) ((Provider) depsModule1.receiptServiceProvider).get();
        noticePreferencePresenter = (DeviceService) ((Provider) depsModule1.deviceServiceProvider).get();
        lockUnlockPresenter = (ReturnService) ((Provider) depsModule1.returnServiceProvider).get();

        spinner.setVisibility(View.VISIBLE);

        // There are 19 entries: index 0 is "recent", index 1 is the current month, and indices 2
        // to 18 are the 17 months before it, so 18 single months can be chosen.
        String[] items = new String[19];
        items[0] = getString(R.string.transactions_recentTransactions);

        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = null;
        String languageToLoad = PreferenceManager.getDefaultSharedPreferences(this).getString("LANGUAGE", "");

        SimpleDateFormat mDateFormat = null;
        // Language indexes 0 and 2 format with Locale.US; any other index builds a Locale from the
        // saved "LANGUAGE" string, so month names come out in that language.
        if (getSavedLanguageIndex() != 2 && getSavedLanguageIndex() != 0) {
            Locale mLocale = new Locale(languageToLoad);
            mDateFormat = new SimpleDateFormat("MMMM yyyy", mLocale);
            dateFormat = mDateFormat;
        } else {
            Locale locale = Locale.US;
            mDateFormat = new SimpleDateFormat("MMMM yyyy", locale);
            dateFormat = mDateFormat;
        }

        Date date = cal.getTime();

        // For "ht" the date is formatted in English and the month word is then swapped for a
        // string resource, e.g. "March" plus the year becomes getString(R.string.march) plus the
        // same year.
        if (languageToLoad.equalsIgnoreCase("ht")) {
            items[1] = localizeMonthYear(dateFormat.format(date));
        } else {
            items[1] = dateFormat.format(date);

        }

        // cal is moved back one month on each pass and the change carries over, so items[i] is
        // always i - 1 months before now; for example items[2] is last month.
        for (int i = 2; i < items.length; i++) {
            cal.add(Calendar.MONTH, -1);
            date = cal.getTime();
            if (languageToLoad.equalsIgnoreCase("ht")) {
                items[i] = localizeMonthYear(dateFormat.format(date));

            } else {
                items[i] = dateFormat.format(date);

            }
        }

        AlertTypeAdapter adapter = new AlertTypeAdapter(this, items);
        spinner.setAdapter(adapter);

        // The drop-down is set to the full display width in pixels.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        spinner.setDropDownWidth(width);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        // use a linear layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // specify an adapter
        transactionAdapter = new TransactionHistoryAdapter();
        // The adapter's fields are assigned directly rather than through a constructor, so all of
        // them must be set before setAdapter below.
        transactionAdapter.context = this;
        transactionAdapter.imageLoader = Picasso.get();

        transactionAdapter.listener = this;
        transactionAdapter.pendingPosition = -1;

        // Injection needed methods
        ServiceBuilder adapterBuilder = AppUtils.createEmptyBuffer();
        adapterBuilder.appModule = new AppModule(this);
        // The dialog host comes from another fresh builder, in the same way as webConsentHelper
        // above.
        transactionAdapter.settings = (DialogHost) ((Provider) adapterBuilder.build().dialogHostProvider).get();

        mRecyclerView.setAdapter(transactionAdapter);

        // With every request flag false, proceed() takes its final branch, which loads the account
        // summary and the banner.
        monthSelected = false;
        recentSelected = false;
        noticePreferenceRequested = false;

        if (lifecycleHelper != null) {
            lifecycleHelper.showProgress();
        }
        AppConstants.screenName = getString(R.string.screen_transactions);
        n3_2.k(this);
        checkMenuItem(R.id.transactions_menu_item);
        webConsentHelper.consentFlow = this;
        // The BiometricManager is created from the helper's own context and stored on the helper;
        // showStartupPopups() reads it from there.
        biometricHelper = new BiometricAuthenticator(this);
        biometricHelper.biometricManager = BiometricManager.from(biometricHelper.mContext);

        // Refresh the biometric token when it has expired.
        SharedPreferences prefs = getSharedPreferences("EPC", MODE_PRIVATE);
        if (prefs.getBoolean("isBioTokenExpired", false)) {
            String biometricToken = prefs.getString("biometricToken", "");
            // A refresh is only attempted when both the stored token and its encryptAes result are
            // non-empty.
            if (!AppUtils.encryptAes(biometricToken).isEmpty() && !biometricToken.isEmpty()) {
                // The flags that proceed() checks before refreshTouchIdPending are cleared, so the
                // refresh branch is the one taken.
                monthSelected = false;
                recentSelected = false;
                noticePreferenceRequested = false;
                enableTouchIdPending = false;
                refreshTouchIdPending = true;
                lifecycleHelper.showProgress();
                n3_2.k(this);
            }
        }
        Analytics.logScreen(this, R.string.screen_transactions);
    }

    @OnItemSelected
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        int monthsBack;
        if (position == 0) {
            // State 1 tells onTransactionsLoaded to keep the first result and wait for the second
            // one.
            filterState.set(1);
            lifecycleHelper.showProgress();
            recentSelected = true;
            monthSelected = false;
            noticePreferenceRequested = false;
            n3_2.k(this);
        } else {
            // For example, position 3 gives monthsBack 2, the same month shown at items[3].
            monthsBack = position - 1;
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, -monthsBack);
            Date date = null;
            date = cal.getTime();
            // Calendar.MONTH is zero-based, and proceed() later passes this value to
            // loadTransactionsForMonth, which converts it.
            Integer month = cal.get(Calendar.MONTH);
            Integer year = cal.get(Calendar.YEAR);

            monthSelected = true;
            recentSelected = false;
            noticePreferenceRequested = false;
            selectedMonth = month;
            selectedYear = year;
            lifecycleHelper.showProgress();
            n3_2.k(this);

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            // Moves the date to the first day of the selected month; that day becomes
            // filterStartDate for the analytics event.
            cal.set(Calendar.DATE, cal.getActualMinimum(Calendar.DATE));
            date = cal.getTime();
            sdf.format(date);
            filterStartDate = Analytics.DATE_FORMAT.format(date);
            cal.set(Calendar.DATE, cal.getActualMaximum(Calendar.DATE));
            date = cal.getTime();
            sdf.format(date);
        }
    }

    /**
     * Converts the zero-based month to 1 to 12 and builds a cache key from the form; a cache hit
     * calls onTransactionsLoaded synchronously, otherwise the request is queued and its callback
     * gets the same key.
     */
    public void loadTransactionsForMonth(Integer month, Integer year) {
        TransactionHistoryInfoForm form = new TransactionHistoryInfoForm();
        month += 1;
        form.setSelectedMonth(month.toString());
        form.setSelectedYear(year.toString());
        AppConstants.screenName = getString(R.string.screen_transactions);
        // For example, March of a given year gives the key "transactionHistory_3_" followed by
        // that year.
        String cacheKey = "transactionHistory_" + form.getSelectedMonth() + "_" + form.getSelectedYear();
        TransactionHistoryInfo[] cached = (TransactionHistoryInfo[]) ResultCache.getInstance().get(cacheKey);
        if (cached != null) {
            onTransactionsLoaded(cached);
        } else {
            transactionHistoryPresenter.api.getTransactionHistory(form)
                    .enqueue(new TransactionHistoryCallback(transactionHistoryPresenter, cacheKey, this));
        }
    }

    /**
     * Expects text shaped like "Month Year", split on the first space; text without a space makes
     * monthValues[1] throw ArrayIndexOutOfBoundsException.
     */
    public String localizeMonthYear(String monthYear) {

        String[] monthValues = monthYear.split(" ");
        String month = monthValues[0];

        // Matching ignores case; a month name that does not match is returned unchanged together
        // with the year.
        switch (month.toLowerCase()) {
            case "january":
                return getString(R.string.january) + " " + monthValues[1];
            case "february":
                return getString(R.string.february) + " " + monthValues[1];
            case "march":
                return getString(R.string.march) + " " + monthValues[1];
            case "april":
                return getString(R.string.april) + " " + monthValues[1];
            case "may":
                return getString(R.string.may) + " " + monthValues[1];
            case "june":
                return getString(R.string.june) + " " + monthValues[1];
            case "july":
                return getString(R.string.july) + " " + monthValues[1];
            case "august":
                return getString(R.string.august) + " " + monthValues[1];
            case "september":
                return getString(R.string.september) + " " + monthValues[1];
            case "october":
                return getString(R.string.october) + " " + monthValues[1];
            case "november":
                return getString(R.string.november) + " " + monthValues[1];
            case "december":
                return getString(R.string.december) + " " + monthValues[1];
        }
        return month + " " + monthValues[1];
    }


    /**
     * Marks the banner as loaded even when banner is null; a null banner only skips the adapter
     * update.
     */
    public void onBannerImagesLoaded(BannerImagesInfo banner) {

        bannerLoaded = true;
        lifecycleHelper.hideProgress();

        // Only the first banner image is shown.
        if (banner != null) {
            // An empty images array would throw ArrayIndexOutOfBoundsException here.
            bannerImage = banner.getImages()[DEFAULT_VALUE];
            // bannerLanguage was never set: the variant of the saved language (en, es, ht) is shown.
            bannerLanguage = getSavedLanguageIndex() == 1 ? bannerImage.getEs() : getSavedLanguageIndex() == 2 ? bannerImage.getHt() : bannerImage.getEn();
            // Posted to the UI thread because RecyclerView adapter changes must happen on the main
            // thread.
            runOnUiThread(() -> transactionAdapter.updateBanner(bannerImage, bannerLanguage));
        }

        showStartupPopups();

    }


    // Called when a month of transaction history has been loaded; the two recent months are merged
    public void onTransactionsLoaded(final TransactionHistoryInfo[] transactions) {

        if (filterState.get() == 2) {
            filterState.set(0);
            lifecycleHelper.hideProgress();
            TransactionHistoryInfo[] existingTrans = transactionAdapter.transactions;
            // The newly arrived month goes first and the already shown month follows, so the order
            // depends on which response arrives last.
            List<TransactionHistoryInfo> resultList = new ArrayList<>(Arrays.asList(transactions));
            resultList.addAll(Arrays.asList(existingTrans));
            TransactionHistoryInfo[] result = new TransactionHistoryInfo[resultList.size()];
            runOnUiThread(() -> transactionAdapter.setTransactions(resultList.toArray(result)));
            // result was sized to the merged list, so this is the combined transaction count sent
            // as "value".
            int n = result.length;
            String startDate = filterStartDate;
            Bundle bundle = new Bundle();
            bundle.putInt("value", n);
            bundle.putString("start_date", (startDate == null ? "recent" : startDate));
            FirebaseAnalytics.getInstance(this).logEvent("filter_transactions", bundle);
        } else {
            if (filterState.get() == 1) {
                filterState.set(2);
            } else {
                // A single-month load or a startup load is complete with one response, so progress
                // is hidden here.
                lifecycleHelper.hideProgress();
            }
            runOnUiThread(() -> transactionAdapter.setTransactions(transactions));
            // Only this path sets transactionsLoaded and calls showStartupPopups; the merge branch
            // above does neither.
            transactionsLoaded = true;
            showStartupPopups();
        }
    }

    @Override
    public void onAccountSummaryLoaded(final AccountSummaryInfo info) {
        accountSummaryLoaded = true;

        SessionHolder.getInstance().monthCount = info.getNoOfMonth();

        SharedPreferences settings = getSharedPreferences("EPC",
                MODE_PRIVATE);

        Balance[] balances = info.getBalance();
        // Only the first balance is used; an empty array skips saving the card number and the lock
        // flag.
        if (balances.length > 0) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("cardNumber", balances[0].getCardNbr());
            editor.apply();

            if (balances[0].getStatusId() != null) {
                // This preference later decides which lock/unlock request proceed() sends and is
                // updated by the lock/unlock result callbacks.
                editor.putBoolean("isShowLockUnlock", balances[0].getStatusId().equals("21"));
                editor.apply();
            }
        }
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("demographicChangeAllowed", info.getPersonInfo().isDemographicChangeAllowed());
        editor.apply();

        runOnUiThread(() -> transactionAdapter.setAccountSummary(info));

        showStartupPopups();
    }

    /**
     * Shows at most one prompt per call, in priority order: the paperless opt-in, then the add-MPN
     * prompt, and otherwise the biometric opt-in or the rating prompt.
     */
    public void showStartupPopups() {

        if (transactionsLoaded && accountSummaryLoaded && bannerLoaded) {

            SharedPreferences prefs = getSharedPreferences("EPC", MODE_PRIVATE);
            if (prefs.getBoolean("_opt_in_paperless_popup", false)) {

                messageHelper.showConfirmDialog(
                        getString(R.string.esign_optIn_popup_title),
                        getString(R.string.esign_optIn_popup_message),
                        R.string.esign_optIn_popup_yes, R.string.esign_optIn_popup_maybeLater, new DialogClickListener(this, 2), null);

                // The opt-in flag is cleared right after showing, so this popup appears only once.
                CommonHelpers.setPaperlessPopupOptIn(this, false);

            } else if (HtmlUtils.getLaunchCount(this) > 20 ||
                    HtmlUtils.getLaunchCount(this) != 1 && HtmlUtils.getLaunchCount(this) != 3 &&
                    HtmlUtils.getLaunchCount(this) != 6 && HtmlUtils.getLaunchCount(this) != 10
                    && HtmlUtils.getLaunchCount(this) != 20
                    || prefs.getBoolean("mobile_popup_display", false) || !AppConstants.showAddMpnPrompt || AppConstants.isDemoMode) {
                if (!biometricOptInShown) {
                    if (!prefs.getBoolean("showedBioOptinPopup", false)) {
                        BiometricManager biometricManager = biometricHelper.biometricManager;
                        // The opt-in is offered only for strong biometrics that the helper also
                        // reports as present, available and enrolled.
                        if (biometricManager != null && biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
                                && biometricHelper.hasBiometricHardware() && biometricHelper.isAvailable() && !biometricHelper.isNoneEnrolled()) {

                            prefs = getSharedPreferences("EPC", MODE_PRIVATE);

                            // The preference is read again and stored in the field, so an already
                            // enabled device never sees the opt-in.
                            biometricOptInShown = prefs.getBoolean("isBiometricEnabled", false);
                            if (!biometricOptInShown && !prefs.getBoolean("showedBioOptinPopup", false)) {
                                messageHelper.showConfirmation(R.string.biometric_optInPopupMsg,
                                        R.string.yes, new DialogClickListener(this, 0), new DialogClickListener(this, 1));

                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putBoolean("showedBioOptinPopup", true);
                                editor.apply();
                                return;
                            }
                        }
                        // This return runs even when the device checks fail, so while
                        // "showedBioOptinPopup" stays false the rating prompt below is never
                        // reached.
                        return;
                    }
                }
                // Needs no earlier rating choice and at least five counted logins.
                if (!prefs.getBoolean("3.2_rate_choice", false) && prefs.getInt("3.2_login_count", 0) >= 5) {
                    long remindMeTime = prefs.getLong("3.2_remind_me_chosen_date", 0L);
                    // one week since "remind me later"
                    if ((new Date().getTime()) - remindMeTime > 604800000L) {

                        long installTime = prefs.getLong("3.2_install_date", 0L);
                        // two weeks since install
                        if ((new Date().getTime()) - installTime > 1209600000L) {
                            // Each button gets its own listener, built with a different code.
                            AlertClickListener rateListener = new AlertClickListener(this, this, 2);
                            AlertClickListener remindListener = new AlertClickListener(this, this, 0);
                            AlertClickListener noListener = new AlertClickListener(this, this, 1);
                            AlertDialog.Builder builder = messageHelper.createAlert(R.string.rate_alert_body);
                            builder.setTitle(R.string.rate_alert_title);
                            builder.setPositiveButton(R.string.rate_alert_rate, rateListener);
                            builder.setNeutralButton(R.string.rate_alert_remindMeLater, remindListener);
                            builder.setNegativeButton(R.string.rate_alert_no, noListener);
                            messageHelper.showDialog(builder);
                        }
                    }
                }
            } else {
                // Records that the prompt was shown before the dialog appears; "Skip" has no
                // listener and only closes the dialog.
                HtmlUtils.setPromptShown(this, true);
                DialogClickListener addListener = new DialogClickListener(this, 3);
                AlertDialog.Builder builder = messageHelper.createAlert(R.string.addmpn_alert_body);
                builder.setNegativeButton(messageHelper.getString(R.string.skip), null);
                builder.setPositiveButton(messageHelper.getString(R.string.add), addListener);
                messageHelper.showDialog(builder);
            }
        }


    }

    @Override
    public void proceed() {
        if (monthSelected) {
            monthSelected = false;
            loadTransactionsForMonth(selectedMonth, selectedYear);
        } else if (recentSelected) {
            recentSelected = false;
            // Loads the current month and then the one before it; in January, cal.add rolls month
            // 0 back to 11 of the previous year.
            Calendar cal = Calendar.getInstance();
            Integer month = cal.get(Calendar.MONTH);
            Integer year = cal.get(Calendar.YEAR);
            loadTransactionsForMonth(month, year);
            cal.add(Calendar.MONTH, -1);
            cal.getTime();
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
            loadTransactionsForMonth(month, year);
        } else if (noticePreferenceRequested) {
            noticePreferenceRequested = false;
            // The form is sent with no fields set.
            UpdateNoticePreferenceForm form =
                    new UpdateNoticePreferenceForm();
            noticePreferencePresenter.api.updateNoticePreferencesInfo(form)
                    .enqueue(new ApiResponseCallback(noticePreferencePresenter, this, 7));
        } else if (enableTouchIdPending) {
            enableTouchIdPending = false;
            EnableTouchIdForm form = new EnableTouchIdForm();
            // The stored device id is what gets passed as the session token argument.
            String sessionToken = SessionHolder.getInstance().deviceId;
            touchIdPresenter.api.enableTouchId(sessionToken, form)
                    .enqueue(new ResponseCallback(touchIdPresenter, this, 24));
        } else if (refreshTouchIdPending) {
            refreshTouchIdPending = false;
            SharedPreferences prefs = getSharedPreferences("EPC", MODE_PRIVATE);
            String token = prefs.getString("biometricToken", "");
            RefreshTouchIdForm form = new RefreshTouchIdForm();
            // The stored token goes through encryptAes before it is sent as the old token.
            form.setOldToken(AppUtils.encryptAes(token));
            String sessionToken = SessionHolder.getInstance().deviceId;
            touchIdPresenter.api.refreshTouchId(sessionToken, form)
                    .enqueue(new ResponseCallback(touchIdPresenter, this, 16));
        } else if (lockUnlockPending) {
            SharedPreferences pref = getSharedPreferences("EPC", MODE_PRIVATE);
            boolean isShowLockUnlock = pref.getBoolean("isShowLockUnlock", false);
            Call call = null;
            // When "isShowLockUnlock" is true the unsuspend call is sent, otherwise the suspend
            // call; the callback codes 1 and 0 tell the two results apart. A null api or call
            // means nothing is sent.
            if (isShowLockUnlock) {
                CardSuspendApi api = lockUnlockPresenter.api;
                if (api != null) {
                    call = api.submitCardUnsuspend();
                }
                if (call != null) {
                    call.enqueue(new ApiCallback(lockUnlockPresenter, this, 1));
                }
            } else {
                CardSuspendApi api = lockUnlockPresenter.api;
                if (api != null) {
                    call = api.submitCardSuspend();
                }
                if (call != null) {
                    call.enqueue(new ApiCallback(lockUnlockPresenter, this, 0));
                }
            }
        } else {
            AccountSummaryInfo cachedSummary = (AccountSummaryInfo) ResultCache.getInstance().get("accountSummaryInfo");
            // The summary is always requested from the network, while the banner uses the cached
            // value whenever one is present.
            transactionHistoryPresenter.api.getAccountSummary()
                    .enqueue(new ResponseCallback(transactionHistoryPresenter, this, 0));
            BannerImagesInfo cachedBanner = (BannerImagesInfo) ResultCache.getInstance().get("bannerImagesInfo");
            if (cachedBanner != null) {
                onBannerImagesLoaded(cachedBanner);
            } else {
                bannerPresenter.api.getBannerImages()
                        .enqueue(new ResponseCallback(bannerPresenter, this, 25));
            }
        }
    }

    @Override
    public void onComplete() {
        recentSelected = false;
        monthSelected = false;
        noticePreferenceRequested = true;
        AppConstants.screenName = getString(R.string.screen_transactions);
        lifecycleHelper.showProgress();
        n3_2.k(this);
    }

    @Override
    public void openTransactions() {
        goToHomeScreen();
    }


    @Override
    public void onTouchIdEnabled(EnableTouchIdModel touchIdModel) {
        lifecycleHelper.hideProgress();
        SharedPreferences settings = getSharedPreferences("EPC", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isBiometricEnabled", true);
        try {
            editor.putString("biometricToken", AppUtils.decryptAes(touchIdModel.getReturnValues().getTouchId()));
            editor.putString("userIdForBiometric", AppUtils.decryptAes(touchIdModel.getReturnValues().getUserId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        editor.putBoolean("isBioTokenExpired", false);
        editor.apply();

        messageHelper.showToast(getString(R.string.biometric_succesfullyEnabled));
    }

    @Override
    public void onTouchIdRefreshed(EnableTouchIdModel touchIdModel) {
        lifecycleHelper.hideProgress();
        SharedPreferences settings = getSharedPreferences("EPC", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isBiometricEnabled", true);
        try {
            editor.putString("biometricToken", AppUtils.decryptAes(touchIdModel.getReturnValues().getTouchId()));
            editor.putString("userIdForBiometric", AppUtils.decryptAes(touchIdModel.getReturnValues().getUserId()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        editor.putBoolean("isBioTokenExpired", false);
        editor.apply();

    }

    @Override
    public void onTouchIdRefreshFailed(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        SharedPreferences settings = getSharedPreferences("EPC", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("isBiometricEnabled", false);
        editor.putString("biometricToken", "");
        editor.putBoolean("isBioTokenExpired", false);
        editor.putString("userIdForBiometric", "");
        editor.apply();
    }

    @Override
    public void onRequestError(ApiErrorCode errorCode) {

        monthSelected = false;
        recentSelected = false;
        noticePreferenceRequested = false;
        enableTouchIdPending = false;

        lockUnlockPending = false;
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showToast(getString(errorCode.messageId));
    }

    @Override
    public void onSignOutError(ApiErrorCode errorCode) {
        onRequestError(errorCode);
    }

    @Override
    public void onError(ApiErrorCode errorCode) {
        onRequestError(errorCode);
    }

    @Override
    public void onTouchIdEnableFailed(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showToast(getString(R.string.biometric_enablingFailedinHome));
    }

    /**
     * Same handling as onRequestError, except that the request flags are left unchanged.
     */
    public void onBiometricError(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        lifecycleHelper.hideProgress();
        messageHelper.showToast(getString(errorCode.messageId));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK shows the success toast.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                messageHelper.showToast(getString(R.string.addmpn_success));
            }
        }
    }

    @Override
    public void onSignOut() {
        lifecycleHelper.hideProgress();
        messageHelper.showTitledMessage(getString(R.string.success), getString(R.string.esign_optIn_success));
    }

    @Override
    public void onSecondaryResult(String result) {
        lifecycleHelper.hideProgress();
        AppConstants.inForeground = true;
        if (result.equalsIgnoreCase("Success")) {
            lockUnlockPending = false;
            SharedPreferences settings = getSharedPreferences("EPC", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isShowLockUnlock", false);
            editor.apply();
            transactionAdapter.setCardLocked(false);
        }
    }

    @Override
    public void onPrimaryResult(String result) {
        lockUnlockPending = false;
        AppConstants.inForeground = true;
        lifecycleHelper.hideProgress();
        if (result.equalsIgnoreCase("Success")) {
            lockUnlockPending = false;
            SharedPreferences settings = getSharedPreferences("EPC", MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean("isShowLockUnlock", true);
            editor.apply();
            transactionAdapter.setCardLocked(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Set back to true by the lock/unlock result callbacks.
        AppConstants.inForeground = false;
    }
}
