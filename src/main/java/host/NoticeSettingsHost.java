package host;

/**
 * The notice settings screen, whose form ApiResponseCallback builds from the loaded preferences.
 */
public interface NoticeSettingsHost {
}
