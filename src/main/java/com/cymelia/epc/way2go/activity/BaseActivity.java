/*
 * Serves as the shared base for the app's screens. It sets up the toolbar layout and the helper
 * objects the screens use, builds the optional navigation drawer and enforces session timeouts.
 * onCreate must run first, because the helpers it takes from the activity component
 * (messageHelper, lifecycleHelper, navigator, viewModel) are used throughout. setupDrawerLayout
 * must precede setupDrawerToggle, checkMenuItem and the drawer branch of onBackPressed. Timeouts
 * take three paths that all end in onEvent(SessionTimeoutEvent): a sticky bus event, the "timeout"
 * preference read in onPostResume, and onStart comparing the time since the last user activity
 * against a configured interval. API errors arrive through onApiError or as ApiErrorEvent, and
 * both reach handleApiError.
 */
package com.cymelia.epc.way2go.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import analytics.Analytics;

import app.api.AltAuthCheckService;
import app.api.SessionService;

import app.apierror.ApiErrorCode;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.internal.measurement.n3_2;
import com.google.android.material.navigation.NavigationView;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.alerts.AlertSettingsActivity;
import com.cymelia.epc.way2go.activity.contact_us.ContactUsActivity;
import com.cymelia.epc.way2go.activity.dialog.DialogActivity;
import com.cymelia.epc.way2go.activity.docs.ProgramDocsActivity;
import com.cymelia.epc.way2go.activity.get_cash.GetCashActivity;
import com.cymelia.epc.way2go.activity.language.LanguageActivity;
import com.cymelia.epc.way2go.activity.lock_unlock_card.CardLockUnlockActivity;
import com.cymelia.epc.way2go.activity.online_statement.OnlineStatementActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.notice.ChangeNoticeSettingsActivity;
import com.cymelia.epc.way2go.activity.other_links.OtherLinksActivity;
import com.cymelia.epc.way2go.activity.profile.ContactPrefActivity;
import com.cymelia.epc.way2go.activity.profile.PersonalProfileActivity;
import com.cymelia.epc.way2go.activity.security.SecurityMenuActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.cymelia.epc.way2go.activity.transfers.TransfersActivity;
import com.cymelia.epc.way2go.container.EpcContainer;
import com.cymelia.epc.way2go.model.FeatureAccessFlagInfo;
import com.cymelia.epc.way2go.pin_management.ManagePinActivity;

import compat.ReceiverCompat;

import di.AppComponent;

import app.events.ApiErrorEvent;
import events.ApiErrorListener;
import events.SessionTimeoutEvent;

import javax.inject.Provider;

import java.util.Calendar;
import java.util.Locale;

import locale.LocaleHelper;

import app.mapping.CodeMap;

import network.AppModule;


import app.network.ResponseCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pin.PinScreenType;

import receiver.ConnectionReceiver;

import di.ServiceBuilder;

import session.SessionHolder;

import state.FeatureAccessHolder;
import state.InactivityTimer;

import app.ui2.ActivityNavigator;
import app.ui2.AppConstants;
import app.ui2.AuthFlowContext;
import app.ui2.DialogHost;
import app.ui2.InputFilterProvider;
import app.ui2.ProgressIndicator;
import app.ui2.VersionChecker;


import app.alerts.AppUtils;

public abstract class BaseActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, ApiErrorListener {
    /**
     * These helpers are set in onCreate from the activity component, and most methods below use
     * them.
     */
    public ActivityNavigator navigator;
    public DialogHost messageHelper;
    public InputFilterProvider dialogHelper;
    public ProgressIndicator lifecycleHelper;
    /**
     * Registered in onResume and unregistered in onPause; receiverRegistered records which state
     * it is in.
     */
    public ConnectionReceiver connectionReceiver;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    /**
     * Counts started screens across the whole app and is static so every screen shares it. onStart
     * increments it, and onStop decrements it but never below 0. It reaches 1 on the first onStart
     * after all screens were stopped, which is when the timeout check runs.
     */
    public static int startedCount;
    /**
     * Time in ms of the last user activity, set by restartInactivityTimer. onStop saves it as the
     * background time when the last screen stops.
     */
    public long backgroundTimestamp;
    public VersionChecker versionChecker;
    @BindView(R.id.content_layout)
    protected ViewGroup contentLayout;
    public AuthFlowContext viewModel;
    public boolean receiverRegistered = false;
    @BindView(R.id.done)
    ImageButton doneButton;
    @BindView(R.id.cancel)
    ImageButton cancelButton;
    @BindView(R.id.navigation_title)
    TextView textView;
    public SessionService sessionApi;
    public AltAuthCheckService altAuthCheckService;
    /**
     * Maps each drawer item id to its target activity class, for items that
     * onNavigationItemSelected does not handle itself. The PIN-change and card-activation entries
     * are never reached there, because those ids are checked first.
     */
    public final CodeMap menuActivityMap;
    /**
     * 1 selects the accept icon and 2 the forward icon; updateDoneButton picks its drawable from
     * this value.
     */
    public int doneButtonMode = 1;

    public BaseActivity() {
        CodeMap activityMap = new CodeMap();
        activityMap.put(R.id.transactions_menu_item, TransactionsActivity.class);
        activityMap.put(R.id.card_activation_menu_item, ManagePinActivity.class);
        activityMap.put(R.id.pin_change_menu_item, ManagePinActivity.class);
        activityMap.put(R.id.contact_pref_item, ContactPrefActivity.class);
        activityMap.put(R.id.alerts_menu_item, AlertSettingsActivity.class);
        activityMap.put(R.id.notices_menu_item, ChangeNoticeSettingsActivity.class);
        activityMap.put(R.id.security_menu_item, SecurityMenuActivity.class);
        activityMap.put(R.id.language_menu_item, LanguageActivity.class);
        activityMap.put(R.id.profile_menu_item, PersonalProfileActivity.class);
        activityMap.put(R.id.help_menu_item, ContactUsActivity.class);
        activityMap.put(R.id.program_docs_menu_item, ProgramDocsActivity.class);
        activityMap.put(R.id.get_cash_menu_item, GetCashActivity.class);
        activityMap.put(R.id.transfers_menu_item, TransfersActivity.class);
        activityMap.put(R.id.other_links_menu_item, OtherLinksActivity.class);
        activityMap.put(R.id.card_unlock_lock_menu_item, CardLockUnlockActivity.class);
        activityMap.put(R.id.online_statement_menu_item, OnlineStatementActivity.class);
        this.menuActivityMap = activityMap;
    }

    /**
     * EventBus.register throws for a subscriber that is already registered, so the check comes
     * first. onResume calls this on every resume, while onStop unregisters.
     */
    public final void registerEventBus() {
        EventBus bus = EventBus.getDefault();
        boolean registered;
        synchronized(bus) {
            registered = bus.isRegistered(this);
        }

        if (!registered) {
            bus.register(this);
        }
    }

    /**
     * By default this only restarts the inactivity countdown; subclasses can call or override it.
     */
    public void onUserActivity() {
        this.restartInactivityTimer();
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * the flag guards the call and is reset afterwards.
     */
    public void unregisterConnectionReceiver() {
        if (this.receiverRegistered) {
            this.unregisterReceiver(this.connectionReceiver);
            this.receiverRegistered = false;
        }
    }

    /**
     * Saves the language, applies it and restarts this screen so its strings reload. The Locale.US
     * instance stores "en_US", any Spanish locale stores "es", and every other locale stores "ht".
     */
    public final void changeLanguage2(Locale locale) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        if (locale == Locale.US) {
            editor.putString("LANGUAGE", "en_US");
        } else if (locale.getLanguage().equalsIgnoreCase("es")) {
            editor.putString("LANGUAGE", "es");
        } else {
            editor.putString("LANGUAGE", "ht");
        }

        editor.apply();
        LocaleHelper.updateLocale(this, locale);
        // The restart copies the current intent, so the screen reopens with the same extras. 65536
        // is FLAG_ACTIVITY_NO_ANIMATION, and the two overridePendingTransition(0, 0) calls also
        // suppress the finish and start animations.
        Intent intent = new Intent(this.getIntent());
        this.overridePendingTransition(0, 0);
        intent.addFlags(65536);
        this.finish();
        this.overridePendingTransition(0, 0);
        this.startActivity(intent);
    }

    /**
     * Ids 1, 2 and 3 select en_US, es and ht, and any other id does nothing. Each id is one more
     * than the index getSavedLanguageIndex returns for that language.
     */
    public final void changeLanguageById(int languageId) {
        if (languageId == 1) {
            this.changeLanguage2(Locale.US);
        } else if (languageId == 2) {
            this.changeLanguage2(new Locale("es"));
        } else if (languageId == 3) {
            this.changeLanguage2(new Locale("ht"));
        }

    }

    /**
     * Enabled state and background colour change together, so a disabled button also shows the
     * disabled colour.
     */
    public final void setButtonState(boolean enabled, Button button) {
        int color;
        if (enabled) {
            color = this.getColor(R.color.primaryAppColor);
            button.setEnabled(true);
            button.setBackgroundColor(color);
        } else {
            color = this.getColor(R.color.disabledButtonColor);
            button.setEnabled(false);
            button.setBackgroundColor(color);
        }

    }

    @Override
    public final void attachBaseContext(Context base) {
        // Runs before onCreate, so the saved language (default "en_US") is applied to the context
        // that the activity's resources come from.
        Locale locale = new Locale(PreferenceManager.getDefaultSharedPreferences(base).getString("LANGUAGE", "en_US"));
        super.attachBaseContext(LocaleHelper.updateLocale(base, locale));
    }

    /**
     * findViewById returns null for an id that is not in the current content view, and addView
     * then throws NullPointerException.
     */
    public final void addViewToContainer(View view, int containerId) {
        ViewGroup container = (ViewGroup)this.findViewById(containerId);
        container.addView(view);
    }

    public void openTransactions() {
        // 268468224 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK, so the transactions
        // screen replaces the whole back stack.
        this.navigator.startActivityWithFlags(268468224, TransactionsActivity.class);
    }

    /**
     * Replaces the toolbar layout set in onCreate with the drawer layout. It then inflates
     * layoutResId without a parent and adds it to the drawer's content_layout.
     */
    public final void setupDrawerLayout(int layoutResId) {
        this.setContentView(R.layout.activity_base_drawer);
        View content = this.getLayoutInflater().inflate(layoutResId, (ViewGroup)null);
        this.drawerLayout = (DrawerLayout)this.findViewById(R.id.drawer_layout);
        this.navigationView = (NavigationView)this.findViewById(R.id.drawer_navigation);
        NavigationView navView = this.navigationView;
        if (navView != null) {
            // Mode 0 is MODE_PRIVATE. Both flags default to false, and a false flag leaves its
            // item as the menu resource defines it, because these items are only ever made visible
            // here.
            SharedPreferences prefs = this.getSharedPreferences("EPC", 0);
            boolean cardSuspended = prefs.getBoolean("isCardSuspend", false);
            boolean showCancelReplace = prefs.getBoolean("showCancelReplaceCard", false);
            if (cardSuspended) {
                navView.getMenu().findItem(R.id.card_unlock_lock_menu_item).setVisible(true);
            }

            if (showCancelReplace) {
                this.navigationView.getMenu().findItem(R.id.cancel_replace_card_menu_item).setVisible(true);
            }

            // With no feature flags loaded (flags null), transfers and other links are both
            // hidden. Transfers show if either one-time or recurring transfers are enabled.
            FeatureAccessHolder features = FeatureAccessHolder.instance;
            MenuItem transfersItem = this.navigationView.getMenu().findItem(R.id.transfers_menu_item);
            FeatureAccessFlagInfo transferFlags = features.flags;
            transfersItem.setVisible(transferFlags != null
                    && (transferFlags.getOnetimeTransferEnable() || features.flags.getRecurringTransferEnable()));

            this.navigationView.getMenu().findItem(R.id.other_links_menu_item);
            FeatureAccessFlagInfo linkFlags = features.flags;
            boolean showOtherLinks = linkFlags != null && linkFlags.getOtherLinksEnable();
            this.navigationView.getMenu().findItem(R.id.other_links_menu_item).setVisible(showOtherLinks);
        }

        this.navigationView.setNavigationItemSelectedListener(this);
        // content_layout here is the one inside activity_base_drawer, since the lookup runs after
        // setContentView.
        this.addViewToContainer(content, R.id.content_layout);
    }

    @Override
    public void onApiError(ApiErrorCode errorCode) {
        // The failed request's progress ends here too, as it does for an ApiErrorEvent.
        this.lifecycleHelper.hideProgress();
        this.handleApiError(errorCode);
    }

    /**
     * Maps the saved language to 0 (en_US or any other value), 1 (es) or 2 (ht).
     */
    public final int getSavedLanguageIndex() {
        String language = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getString("LANGUAGE", "en_US");
        return language.equals("es") ? 1 : (language.equals("ht") ? 2 : 0);
    }

    /**
     * Every error is logged first. Expired or invalid sessions clear the held session and open
     * login with the session-expired message. Any other code shows the message string from its
     * messageId.
     */
    public final void handleApiError(ApiErrorCode errorCode) {
        Analytics.logError(this, ApiErrorCode.findKey(errorCode));
        Bundle bundle;
        if (errorCode != ApiErrorCode.ApiError_000_SessionExpired && errorCode != ApiErrorCode.ApiError_001_InvalidSession) {
            this.messageHelper.showMessage(this.getString(errorCode.messageId));
        } else {
            bundle = this.messageHelper.createMessageBundle(R.string.base_sessionExpired);
            SessionHolder.getInstance().clear();
            this.navigator.startLoginActivity(bundle);
        }

    }

    /**
     * Posted on the default bus, so each registered activity's onEvent(ApiErrorEvent) handles the
     * unknown server error.
     */
    public final void showUnknownServerError() {
        ApiErrorEvent event = new ApiErrorEvent();
        event.errorCode = ApiErrorCode.ApiError_UnknownServerError;
        EventBus.getDefault().post(event);
    }

    /**
     * Returns true when Wi-Fi or mobile data is connected. Otherwise it opens DialogActivity as a
     * new task (268435456 is FLAG_ACTIVITY_NEW_TASK) and returns false.
     */
    public final boolean checkNetworkConnection() {
        boolean connected;
        if (AppUtils.isWifiOrMobileConnected(this)) {
            connected = true;
        } else {
            Intent intent = new Intent(this, DialogActivity.class);
            intent.addFlags(268435456);
            this.startActivity(intent);
            connected = false;
        }

        return connected;
    }

    public final void hideCancelButton() {
        // GONE, so the button takes no space. showCancelButton makes it VISIBLE.
        this.cancelButton.setVisibility(View.GONE);
    }

    public final void hideDoneButton() {
        this.doneButton.setVisibility(View.GONE);
    }

    public final void checkMenuItem(int itemId) {
        MenuItem item = this.navigationView.getMenu().findItem(itemId);
        item.setCheckable(true);
        item.setChecked(true);
    }

    /**
     * Sends the app to the background by launching the home screen instead of finishing this one.
     * If that launch throws, the default back behaviour runs.
     */
    public final void goToHomeScreen() {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            intent.setFlags(268435456);
            this.startActivity(intent);
        } catch (Exception e) {
            super.onBackPressed();
        }

    }

    /**
     * Listens for the two connection actions named by string resources. On API 33 and later,
     * registration goes through ReceiverCompat, since that level added export flags for receivers
     * registered at runtime.
     */
    public void registerConnectionReceiver() {
        if (!this.receiverRegistered) {
            IntentFilter filter = new IntentFilter(this.getString(R.string.resilience_connection_change));
            filter.addAction(this.getString(R.string.resilience_connection_status));
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerReceiver(this, this.connectionReceiver, filter);
            } else {
                this.registerReceiver(this.connectionReceiver, filter);
            }

            this.receiverRegistered = true;
        }

    }

    /**
     * With a drawer, back closes an open drawer (8388611 is START gravity) and otherwise goes to
     * transactions, clearing the stack. Without a drawer, back sends the app home instead of
     * finishing.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout layout = this.drawerLayout;
        if (layout != null) {
            if (layout.isDrawerOpen(8388611)) {
                layout.closeDrawers();
            } else {
                this.openTransactions();
            }
        } else {
            this.goToHomeScreen();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording of this window.
        this.getWindow().setFlags(8192, 8192);

        // Any exception during setup finishes the activity at once.
        try {
            this.setContentView(R.layout.content_with_toolbar);
            this.contentLayout = (ViewGroup)this.findViewById(R.id.content_layout);
            this.connectionReceiver = new ConnectionReceiver();
            // Builds a per-activity component, given this activity, whose providers supply the
            // helpers below.
            ServiceBuilder builder = AppUtils.createEmptyBuffer();
            builder.appModule = new AppModule(this);
            android.support.v4.media.b_2 activityComponent = builder.build();
            this.messageHelper = (DialogHost)((Provider)activityComponent.dialogHostProvider).get();
            this.lifecycleHelper = (ProgressIndicator)((Provider)activityComponent.progressIndicatorProvider).get();
            this.viewModel = (AuthFlowContext)((Provider)activityComponent.authFlowContextProvider).get();
            this.navigator = (ActivityNavigator)((Provider)activityComponent.navigatorProvider).get();
            this.versionChecker = (VersionChecker)((Provider)activityComponent.versionCheckerProvider).get();
            this.dialogHelper = (InputFilterProvider)((Provider)activityComponent.inputFilterProvider).get();
            EpcContainer container = (EpcContainer)this.getApplication();
            AppComponent appComponent = container.appComponent;
            // Injects this activity from the application-wide component, which also supplies the
            // view model's alt-auth service.
            appComponent.inject(this);
            this.viewModel.authViewModel = (AltAuthCheckService)((Provider)appComponent.altAuthCheckServiceProvider).get();
            // Starts the inactivity countdown as soon as the screen is created.
            this.onUserActivity();
            Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
            ButterKnife.bind(toolbar);
            this.setSupportActionBar(toolbar);
            // Title, home icon and up arrow all start off; setupDrawerToggle turns the up/home
            // button on for drawer screens.
            this.getSupportActionBar().setDisplayShowTitleEnabled(false);
            this.getSupportActionBar().setDisplayShowHomeEnabled(false);
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            this.getSupportActionBar().setHomeButtonEnabled(false);
        } catch (Exception e) {
            this.finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Hides progress, dismisses dialogs and leaves the bus so none of them outlive the screen;
        // any error here finishes the activity.
        try {
            int flags = EpcContainer.DEFAULT_VALUE;
            ((EpcContainer)this.getApplicationContext()).tracker.getClass();
            this.lifecycleHelper.hideProgress();
            this.messageHelper.dismissDialogs();
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            this.finish();
        }

    }

    /**
     * Sticky and on the main thread, so an event posted while no screen is registered is delivered
     * to the next screen that registers.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public void onEvent(SessionTimeoutEvent event) {
        // Clears the "timeout" flag and all sticky events first, so onPostResume or a later
        // registration does not handle the same timeout again.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putBoolean("timeout", false);
        editor.apply();
        EventBus bus = EventBus.getDefault();
        synchronized(bus) {
            bus.removeAllStickyEvents();
        }

        // Stops the shared inactivity timer; restartInactivityTimer starts it again on the next
        // interaction.
        if (((EpcContainer)this.getApplication()).cacheManager != null) {
            ((EpcContainer)this.getApplication()).cacheManager.cancel();
        }

        // When online with a session id, this sends a logout request whose callback is given 21,
        // then opens login. Otherwise it clears the session locally without a request. Both
        // branches open login with the session-expired message.
        if (AppUtils.isWifiOrMobileConnected(this) && SessionHolder.getInstance().sessionId != null) {
            Bundle bundle = this.messageHelper.createMessageBundle(R.string.base_sessionExpired);
            this.sessionApi.api.logout().enqueue(new ResponseCallback(this.sessionApi, this, 21));
            AppConstants.screenName = this.getString(R.string.screen_base_activity);
            this.navigator.startLoginActivity(bundle);
        } else {
            Bundle bundle = this.messageHelper.createMessageBundle(R.string.base_sessionExpired);
            SessionHolder.getInstance().clear();
            this.navigator.startLoginActivity(bundle);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        this.unregisterConnectionReceiver();
    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // A pending sticky timeout is removed and handled here, so a screen resumed after the
        // event was posted still logs out. Failing that, the "timeout" preference serves as the
        // signal.
        if (EventBus.getDefault().getStickyEvent(SessionTimeoutEvent.class) != null) {
            EventBus bus = EventBus.getDefault();
            synchronized(bus) {
                bus.removeAllStickyEvents();
            }

            this.onEvent(new SessionTimeoutEvent());
        } else {
            boolean timedOut = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("timeout", false);
            if (timedOut) {
                this.onEvent(new SessionTimeoutEvent());
            }
        }

        if (this instanceof LoginActivity) {
            AppUtils.isWifiOrMobileConnected(this);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.registerConnectionReceiver();
        this.registerEventBus();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Only the first started screen checks the timeout. elapsed is now minus the saved
        // background time, and with no saved time it defaults to now, giving 0. If the interval
        // resource held 5, the threshold would be 5 * 60 * 1000 = 300000 ms. The check is skipped
        // on LoginActivity and when a sticky timeout is already pending.
        if (++startedCount == 1) {
            long now = Calendar.getInstance().getTimeInMillis();
            long elapsed = PreferenceManager.getDefaultSharedPreferences(this).getLong(this.getString(R.string.backgroundTime_key), now);
            elapsed = now - elapsed;
            if (elapsed >= (long)this.getResources().getInteger(R.integer.default_timeout_interval) * 60L * 1000L && EventBus.getDefault().getStickyEvent(SessionTimeoutEvent.class) == null && !(this instanceof LoginActivity)) {
                this.onEvent(new SessionTimeoutEvent());
            }
        }

    }

    @Override
    public final void onStop() {
        // Progress is hidden and the bus left on every stop. The background time is written only
        // when the last started screen stops, and it is the time of the last user activity, not of
        // the stop.
        super.onStop();
        this.lifecycleHelper.hideProgress();
        EventBus.getDefault().unregister(this);
        int count = startedCount;
        if (count > 0) {
            startedCount = count - 1;
        }

        if (startedCount == 0) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putLong(this.getString(R.string.backgroundTime_key), this.backgroundTimestamp).apply();
        }

    }

    /**
     * Called on each touch, key or trackball event, so every interaction restarts the countdown.
     */
    @Override
    public void onUserInteraction() {
        this.restartInactivityTimer();
    }

    public final void setCancelButtonBack() {
        this.cancelButton.setImageResource(R.drawable.ic_action_back_active);
    }

    public void setDoneButtonEnabled(boolean enabled) {
        this.updateDoneButton(enabled);
    }

    /**
     * Forward sets doneButtonMode to 2 and accept sets it to 1, so a later updateDoneButton call
     * keeps the chosen icon.
     */
    public final void setDoneButtonForward() {
        this.doneButton.setImageResource(R.drawable.ic_action_forward);
        this.doneButtonMode = 2;
    }

    public final void setDoneButtonAccept() {
        this.doneButton.setImageResource(R.drawable.ic_action_accept);
        this.doneButtonMode = 1;
    }

    /**
     * The timer lives in the application object, is shared by all screens and is created on first
     * use. Cancel then start resets its countdown, and the timestamp records this moment as the
     * last activity.
     */
    public final void restartInactivityTimer() {
        InactivityTimer timer = ((EpcContainer)this.getApplication()).cacheManager;
        if (timer == null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // Seven minutes of inactivity.
            timer = new InactivityTimer(420000L, 420000L);
            timer.preferences = prefs;
            ((EpcContainer)this.getApplication()).cacheManager = timer;
        }

        timer.cancel();
        timer.start();
        this.backgroundTimestamp = Calendar.getInstance().getTimeInMillis();
    }

    /**
     * Inflating with no parent drops the root's layout params; addLayoutWithParent passes a parent
     * only to resolve them, without attaching.
     */
    public final void addLayout(int layoutResId) {
        View view = this.getLayoutInflater().inflate(layoutResId, (ViewGroup)null);
        this.addViewToContainer(view, R.id.content_layout);
    }

    public final void addLayoutWithParent(int layoutResId, ViewGroup parent) {
        View view = this.getLayoutInflater().inflate(layoutResId, parent, false);
        this.addViewToContainer(view, R.id.content_layout);
    }

    /**
     * Disabled means not clickable and half transparent (alpha 0.5); enabled means fully opaque.
     * In both cases the icon is chosen from doneButtonMode.
     */
    public final void updateDoneButton(boolean enabled) {
        this.doneButton.setClickable(enabled);
        if (enabled) {
            this.doneButton.setAlpha(1.0F);
            Drawable drawable = this.getResources().getDrawable(kotlinx.coroutines.internal.k_2.d(this.doneButtonMode), this.getTheme());
            this.doneButton.setImageDrawable(drawable);
        } else {
            this.doneButton.setAlpha(0.5F);
            Drawable drawable = this.getResources().getDrawable(kotlinx.coroutines.internal.k_2.e(this.doneButtonMode), this.getTheme());
            this.doneButton.setImageDrawable(drawable);
        }

    }

    /**
     * Needs setupDrawerLayout first, because drawerLayout and navigationView are set there. Drawer
     * screens show the toggle in place of the done and cancel buttons.
     */
    public final void setupDrawerToggle() {
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        ButterKnife.bind(toolbar);
        this.setSupportActionBar(toolbar);
        // null keeps the menu icons in their own colours instead of the default tint.
        this.navigationView.setItemIconTintList(null);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // Enable the drawer indicator with the description matching the drawer state.
        toggle.setDrawerIndicatorEnabled(true);
        this.drawerLayout.addDrawerListener(toggle);
        // Sync the indicator position and description with the drawer state.
        toggle.syncState();
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.hideDoneButton();
        this.hideCancelButton();
    }

    public final void showTitle(String title) {
        this.textView.setText(title);
        this.textView.setVisibility(View.VISIBLE);
    }

    public final void showCancelButton() {
        this.cancelButton.setVisibility(View.VISIBLE);
    }

    public final void showDoneButton() {
        this.doneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the drawer and opens the item's screen. PIN change and card activation first pass
     * the secured flow (auth modes 3 and 2); cancel/replace first checks the card's eligibility,
     * which AuthFlowContext follows with the secured flow of that mode.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        this.drawerLayout.closeDrawers();
        int itemId = item.getItemId();
        String title = item.getTitle().toString();
        if (itemId == R.id.pin_change_menu_item) {
            this.viewModel.launchAuthScreen(PinScreenType.PIN_CHANGE, null, 3, ManagePinActivity.class, title);
        } else if (itemId == R.id.card_activation_menu_item) {
            this.viewModel.launchAuthScreen(PinScreenType.CARD_ACTIVATION, null, 2, ManagePinActivity.class, title);
        } else if (itemId == R.id.cancel_replace_card_menu_item) {
            // If the check fails, onApiError or onEvent(ApiErrorEvent) hides this progress.
            this.lifecycleHelper.showProgress();
            this.viewModel.isAwaitingResult = false;
            this.viewModel.isLoadingAltAuth = true;
            n3_2.k(this.viewModel);
        } else if (this.menuActivityMap.containsKey(itemId)) {
            this.navigator.startActivityFor((Class<?>) this.menuActivityMap.get(itemId));
        }
        // Returning true marks the item as handled and selected, even for ids that match no
        // branch.
        return true;
    }

    /**
     * Has no threadMode, so it runs on the thread that posted the event.
     */
    @Subscribe
    public void onEvent(ApiErrorEvent event) {
        this.lifecycleHelper.hideProgress();
        this.handleApiError(event.errorCode);
    }

}
