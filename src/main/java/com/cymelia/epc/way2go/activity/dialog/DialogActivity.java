/*
 * Shows a connection-lost alert the user cannot dismiss, offering Retry and, outside the login
 * flow, Cancel. Before any context is attached, a language saved under "LANGUAGE" is applied to
 * the configuration. onCreate builds the alert from a DialogHost taken from a freshly built
 * component. Retry broadcasts a status intent and finishes, Cancel clears the session and opens
 * LoginActivity, and onDestroy dismisses the stored dialog.
 */
package com.cymelia.epc.way2go.activity.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cymelia.epc.way2go.R;
import com.cymelia.epc.way2go.activity.login.LoginActivity;

import analytics.Analytics;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import app.alerts.AppUtils;
import di.ServiceBuilder;
import network.AppModule;
import session.SessionHolder;
import app.ui2.DialogHost;
import javax.inject.Provider;

import java.util.Locale;

/**
 * Dialog window for user to reestablish connection.
 */
public class DialogActivity extends AppCompatActivity implements DialogInterface.OnClickListener
{
    public AlertDialog dialog;

    @Override
    public final void attachBaseContext(Context newContext) {
        int SDK_INT = Build.VERSION.SDK_INT;
        Context context = newContext;
        // Below API 26 the incoming context is used unchanged.
        if (SDK_INT >= Build.VERSION_CODES.O) {
            Configuration configuration = context.getResources().getConfiguration();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String prefValue = pref.getString("LANGUAGE", "");
            Locale activeLocale = (SDK_INT >= Build.VERSION_CODES.N) ? configuration.getLocales().get(0) : configuration.locale;
            // An empty preference means no saved language. If the current language already
            // matches, the configuration is left as is, but a configuration context is still
            // created.
            if (!"".equals(prefValue) && !activeLocale.getLanguage().equals(prefValue)) {
                Locale locale = new Locale(prefValue);
                // Also replaces the process-wide default Locale, not only this activity's
                // resources.
                Locale.setDefault(locale);

                if (SDK_INT >= Build.VERSION_CODES.N) {
                    configuration.setLocale(locale);
                }
                else {
                    configuration.locale = locale;
                }

            }
            context = context.createConfigurationContext(configuration);
        }
        super.attachBaseContext(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);

        // The component is built anew here, with an AppModule bound to this activity.
        ServiceBuilder componentBuilder = AppUtils.createEmptyBuffer();
        componentBuilder.appModule = new AppModule(this);
        final DialogHost host = (DialogHost) ((Provider) componentBuilder.build().dialogHostProvider).get();
        Analytics.logScreen((Activity) host.context, R.string.screen_network_connection_error);


        // The host is the dialog's context and supplies its strings and the extras checked below.
        final AlertDialog.Builder builder = new AlertDialog.Builder(host, R.style.AlertDialog);

        // Set dialog title
        builder.setTitle(host.getString(R.string.alert_connectionLost_title));

        // Set positive button behaviour
        builder.setPositiveButton(host.getString(R.string.retry), this);

        // Do not show negative button if user is on login screen
        BaseBundle extras = host.extras;
        // Only the presence of the key matters; its value is ignored.
        if (extras == null || !extras.containsKey(LoginActivity.class.getSimpleName())) {
            builder.setNegativeButton(host.getString(R.string.cancel), this);
        }

        // Dialog cannot be dismissed or cancelled by the user
        builder.setCancelable(false);

        AlertDialog dialog = builder.create();
        dialog.show();
        // Kept so onDestroy can dismiss it; a dialog still showing when its activity is destroyed
        // leaks its window.
        this.dialog = dialog;
    }

    @Override
    public final void onDestroy() {
        dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            // Clear existing values
            SessionHolder.getInstance().clear();
            Intent gotoLogIn = new Intent(this, LoginActivity.class);
            // CLEAR_TOP removes activities above an existing LoginActivity in the task.
            gotoLogIn.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Go to login screen
            startActivity(gotoLogIn);
        }
        else if (which == DialogInterface.BUTTON_POSITIVE) {
            // Send a status
            sendBroadcast(new Intent(getString(R.string.resilience_connection_status)));
            // The broadcast is sent before this activity finishes.
            finish();
        }
    }

}
