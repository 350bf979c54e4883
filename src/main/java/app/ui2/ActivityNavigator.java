/*
 * Starts activities by class with explicit intents built on the wrapped context, optionally adding
 * intent flags or extras; startLoginActivity does both for LoginActivity with one fixed flag
 * value.
 */
package app.ui2;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.cymelia.epc.way2go.activity.login.LoginActivity;

public final class ActivityNavigator extends ContextWrapper {

    /**
     * Every start call goes through this base context, since ContextWrapper hands startActivity on
     * to it.
     */
    public ActivityNavigator(Context base) {
        super(base);
    }

    public final void startActivityWithFlags(int flagsToAdd, Class<?> destinationActivity) {
        Intent navigationIntent = new Intent(this, destinationActivity);
        navigationIntent.addFlags(flagsToAdd);
        startActivity(navigationIntent);
    }

    public final void startActivityWithExtras(Bundle extras, Class<?> destinationActivity) {
        Intent navigationIntent = new Intent(this, destinationActivity);
        navigationIntent.putExtras(extras);
        startActivity(navigationIntent);
    }

    public final void startActivityFor(Class<?> destinationActivity) {
        Intent navigationIntent = new Intent(this, destinationActivity);
        startActivity(navigationIntent);
    }

    /**
     * The extras are copied into the intent, so the caller may reuse or clear the bundle after
     * this returns.
     */
    public final void startLoginActivity(Bundle extras) {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(67108864);
        intent.putExtras(extras);
        startActivity(intent);
    }
}
