package state;

import android.content.SharedPreferences;
import android.os.CountDownTimer;

import events.SessionTimeoutEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The app-wide inactivity countdown that BaseActivity restarts on every interaction. When it runs
 * out, the timeout is saved (read again in onPostResume) and posted sticky, so the screen shown now
 * or the next one to register ends the session.
 */
public final class InactivityTimer extends CountDownTimer {
    public SharedPreferences preferences;

    public InactivityTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        preferences.edit().putBoolean("timeout", true).apply();
        EventBus.getDefault().postSticky(new SessionTimeoutEvent());
    }
}
