package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cymelia.epc.way2go.activity.dialog.DialogActivity;
import com.cymelia.epc.way2go.activity.login.LoginActivity;

import app.alerts.AppUtils;

/**
 * Registered by BaseActivity for the resilience_connection actions. With no Wi-Fi or mobile
 * network it opens DialogActivity, which offers Retry (and Cancel, except over the login screen).
 */
public final class ConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtils.isWifiOrMobileConnected(context)) {
            Intent dialogIntent = new Intent(context, DialogActivity.class);
            if (context instanceof LoginActivity) {
                dialogIntent.putExtra(LoginActivity.class.getSimpleName(), true);
            }
            context.startActivity(dialogIntent);
        }
    }
}
