package html;

import android.content.Context;

/**
 * Counters of the add-mobile-number prompt, in the "EPC" preferences: the logins counted so far
 * (up to 20) and whether the prompt has been shown since the last counted login.
 */
public final class HtmlUtils {

    public static int getLaunchCount(Context context) {
        return context.getSharedPreferences("EPC", 0).getInt("mobile_popup_count", 0);
    }

    public static void incrementLaunchCount(Context context) {
        context.getSharedPreferences("EPC", 0).edit().putInt("mobile_popup_count", getLaunchCount(context) + 1).apply();
    }

    public static void setPromptShown(Context context, boolean shown) {
        context.getSharedPreferences("EPC", 0).edit().putBoolean("mobile_popup_display", shown).apply();
    }
}
