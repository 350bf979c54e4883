package com.cymelia.epc.way2go;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.cymelia.epc.way2go.activity.BaseActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;
import com.squareup.picasso.Picasso;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import cache.ResultCache;

import network.ApiTokenHolder;

import session.SessionHolder;

import server.StubServer;

/**
 * Shared setup of the job tests: one stand-in server per test class, the app's base URLs pointed
 * at it, and helpers that drive the real app from its launcher as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;
    /** The screens launch() and next() built, oldest first (their lifecycle, for tests that leave the app). */
    protected static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        // Retrofit hands replies to the main thread only where it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.start(0);
        System.setProperty("way2go.api.url", server.apiUrl());
        System.setProperty("way2go.challenge.url", server.challengeUrl());
        System.setProperty("way2go.banner.url", server.bannerUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void settle() {
        // Replies still on their way belong to this test's app: they land before it goes, not in
        // the next test (where they would find no app). Twice: a landed reply may send another.
        waitFor(AppTestBase::nothingInFlight);
        waitFor(AppTestBase::nothingInFlight);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean nothingInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http") || Arrays.toString(t.getStackTrace()).contains("n3_2")) return false;
        }
        return true;
    }

    @After
    public void forgetPicasso() throws Exception {
        // Every test builds a new app in one JVM; Picasso keeps its singleton across them.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // So do EventBus (screens of earlier tests stay registered), the token and the screen count.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        ApiTokenHolder.token = "";
        BaseActivity.startedCount = 0;
        screens.clear();
    }

    @Before
    public void plainDevice() throws Exception {
        // ButterKnife blocks clicks until its re-enable post runs; a test that ended before that
        // post (Robolectric then drops the main queue) would leave every later click ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // A plain device: release-signed build, with an id (Robolectric gives test-keys and none).
        ShadowBuild.setTags("release-keys");
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b8c41d07e9a36");
        SessionHolder.getInstance().deviceId = "5f2b8c41d07e9a36";
        // A new process: no session or kept replies from an earlier test, the biometric prompt still to come.
        SessionHolder.getInstance().clear();
        SessionHolder.getInstance().showBiometricPrompt = new SessionHolder().showBiometricPrompt;
        ResultCache.getInstance().cache.clear();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Starts the app from its launcher. */
    protected static LoginActivity launch() {
        return add(Robolectric.buildActivity(LoginActivity.class)).setup().get();
    }

    /** Waits for `from` to start another screen, then creates and shows it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName() + ", not " + type.getName());
        }
        return add(Robolectric.buildActivity(type, started[0])).setup().get();
    }

    private static <T extends Activity> ActivityController<T> add(ActivityController<T> screen) {
        screens.add(screen);
        return screen;
    }

    /** The texts of the visible text views under a view, in layout order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Types a login id and password on the launcher's screen and taps login. */
    protected static LoginActivity signIn(String id, String password) {
        LoginActivity login = launch();
        ((EditText) login.findViewById(R.id.login_input)).setText(id);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    protected static <T extends Activity> T login(String id, String password, Class<T> type) {
        return next(signIn(id, password), type);
    }

    /** Logs in; the account screen's own replies and start-up prompts are in when it returns. */
    protected static TransactionsActivity login(String id, String password) {
        TransactionsActivity home = login(id, password, TransactionsActivity.class);
        waitFor(AppTestBase::nothingInFlight);
        waitFor(AppTestBase::nothingInFlight);
        return home;
    }

    /** Taps an item of a screen's drawer and returns the screen it opens. */
    protected static <T extends Activity> T drawer(BaseActivity from, int itemId, Class<T> type) {
        from.navigationView.getMenu().performIdentifierAction(itemId, 0);
        return next(from, type);
    }

    /** The texts of the dialog shown last, or none. */
    protected static List<String> dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /** Taps a button of the dialog shown last (DialogInterface.BUTTON_POSITIVE, ...). */
    protected static void tap(int button) {
        tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(button));
    }

    /** Types the values into the visible text fields under a view, in layout order. */
    protected static void fill(View root, String... values) {
        List<EditText> fields = new ArrayList<>();
        editTexts(root, fields);
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) fields.get(i).setText(values[i]);
        }
    }

    private static void editTexts(View v, List<EditText> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof EditText) out.add((EditText) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) editTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Taps a control as a user can: only when it is enabled and clickable. */
    protected static void tap(View v) {
        if (!v.isEnabled() || !v.isClickable()) throw new AssertionError("not tappable: " + v);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the visible view under root that shows the text (a radio option, a link, a button). */
    protected static void tapText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            tap(root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) tapText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** A size and layout pass as a tall phone screen gives (spinners report their choice, list rows bind). */
    protected static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 6000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list row (the nearest ancestor that takes taps) of the first view showing the text. */
    protected static void tapRow(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            tap(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) tapRow(((ViewGroup) v).getChildAt(i), text);
        }
    }
}
