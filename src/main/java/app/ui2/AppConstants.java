package app.ui2;

/**
 * Values shared across screens for the life of the process: the name of the screen that sends the
 * current request (for the API logs) and what the last login returned.
 */
public final class AppConstants {
    public static final String PREFERENCES_KEY = "EPC";
    public static final String FROM_MENU_ITEM = "fromMenuItem";
    public static final String IS_SHOW_LOCK_UNLOCK = "isShowLockUnlock";
    public static final String PLACEHOLDER = "--";
    public static final int percentageMaxLength = 3;

    public static String screenName;
    public static String customerServiceNumber;
    public static String programName = "NA";
    public static String otpSidToken;
    public static Boolean contactViaEmail = false;
    public static boolean mfaEnabled;
    public static boolean hasMobileNumber;
    public static boolean inForeground;
    public static boolean sessionActive;
    public static boolean signUpInProgress;
    public static boolean showPrivacyLink;
    public static boolean showAddMpnPrompt;
    public static boolean isDemoMode;
    public static boolean skipCardStatusUpdate;
}
