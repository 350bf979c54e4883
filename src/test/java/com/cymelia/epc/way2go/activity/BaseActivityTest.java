package com.cymelia.epc.way2go.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.cymelia.epc.way2go.AppTestBase;
import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.dialog.DialogActivity;
import com.cymelia.epc.way2go.activity.get_cash.GetCashActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;
import com.cymelia.epc.way2go.activity.signup.SignUpCardCvvActivity;
import com.cymelia.epc.way2go.activity.transactions.TransactionsActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import session.SessionHolder;

public class BaseActivityTest extends AppTestBase {
    @Test
    public void drawerScreenShowsToolbarAndDrawerWhoseItemOpensItsScreen() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        // The toolbar shows; its drawer button opens the drawer.
        assertTrue(home.findViewById(R.id.toolbar).isShown());
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        ArrayList<View> toggle = new ArrayList<>();
        toolbar.findViewsWithText(toggle, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        // A second on, the next frame finds the drawer open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertTrue(texts(home.navigationView).contains(home.getString(R.string.menu_transactions)));
        GetCashActivity cash = drawer(home, R.id.get_cash_menu_item, GetCashActivity.class);
        assertTrue(texts(cash.findViewById(R.id.toolbar)).contains(cash.getString(R.string.login_getCash_label)));
    }

    @Test
    public void sevenMinutesWithoutATouchEndTheSession() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        // The account screen's requests and start-up prompts finish first: one still going when the
        // session ends would put its progress or the server's error over the login screen's message.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(420));
        LoginActivity login = next(home, LoginActivity.class);
        assertTrue(dialog().contains(login.getString(R.string.base_sessionExpired)));
        // The session is logged out on the server too.
        waitFor(() -> SessionHolder.getInstance().sessionId == null);
    }

    @Test
    public void aBackgroundStayPastTheTimeoutEndsTheSession() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        for (ActivityController<?> screen : screens) {
            screen.pause().stop();
        }
        // Eight minutes pass: the time of the last touch, saved on leaving, is that long ago.
        PreferenceManager.getDefaultSharedPreferences(home).edit()
                .putLong(home.getString(R.string.backgroundTime_key), System.currentTimeMillis() - 8 * 60 * 1000L).apply();
        screens.get(screens.size() - 1).restart();
        LoginActivity login = next(home, LoginActivity.class);
        assertTrue(dialog().contains(login.getString(R.string.base_sessionExpired)));
    }

    @Test
    public void goingOfflineOpensTheConnectionDialogWhoseCancelEndsTheSession() {
        TransactionsActivity home = login("JSMITH01", "Passw0rd!1");
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Android hands a screen's receiver the screen as its context; Robolectric hands it the base
        // context (which may not start screens), so the broadcast is delivered here as Android does.
        Intent offline = new Intent(home.getString(R.string.resilience_connection_status));
        assertTrue(shadowOf(home.getApplication()).getReceiversForIntent(offline).contains(home.connectionReceiver));
        home.connectionReceiver.onReceive(home, offline);
        DialogActivity dialog = next(home, DialogActivity.class);
        assertTrue(dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).isShown());
        dialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(dialog, LoginActivity.class);
        assertNull(SessionHolder.getInstance().sessionId);
    }

    @Test
    public void webScreenLoadsTheUrlItIsGiven() {
        LoginActivity login = launch();
        login.findViewById(R.id.login_enrollLayout).performClick();
        SignUpCardCvvActivity card = next(login, SignUpCardCvvActivity.class);
        card.findViewById(R.id.privacy_policy_tv).performClick();
        WebViewActivity web = next(card, WebViewActivity.class);
        assertEquals("https://www.benefits.example/content/mobilehtmls/" + web.getString(R.string.privacyPolicy_url),
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
