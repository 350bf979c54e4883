package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Date;

/**
 * Buttons of the rate-the-app prompt, by kind: 0 remind me later (asks again a week later),
 * 1 no (never asks again), 2 rate (never asks again and opens the store page).
 */
public final class AlertClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final Object owner;
    public final int kind;

    public AlertClickListener(Context context, Object owner, int kind) {
        this.context = context;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = context.getSharedPreferences("EPC", 0).edit();
        if (kind == 0) {
            editor.putLong("3.2_remind_me_chosen_date", new Date().getTime()).apply();
            return;
        }
        editor.putBoolean("3.2_rate_choice", true).apply();
        if (kind == 2) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            } catch (Exception e) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
            }
        }
    }
}
