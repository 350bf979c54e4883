package version;

import java.util.List;

/**
 * Singleton holding the state of the new version check.
 */
public final class VersionInfo
{
    public static VersionInfo instance;

    public boolean checkEnabled;
    public String latestVersion;

    public String downloadUrl;
    public boolean showBanner;
    public boolean forced;
    public boolean dismissed;

    public List<String> items;

    public static VersionInfo getInstance()
    {
        // Created lazily on first access. The defaults are check on, banner shown, not forced and
        // not dismissed.
        if (instance == null)
        {
            instance = new VersionInfo();
            instance.checkEnabled = true;
            instance.latestVersion = null;
            instance.downloadUrl = null;
            instance.showBanner = true;
            instance.forced = false;
            instance.dismissed = false;
            instance.items = null;
        }
        return instance;
    }

    // check if there is a newer version available or not
    public static boolean isNewerVersion(String latestVersion)
    {
        // Null or non-numeric input is caught, and the method returns false.
        try
        {
            StringBuilder tmp = new StringBuilder();
            StringBuilder vs1 = new StringBuilder();
            // Segments are joined and compared as one integer. For example, "3.2.1" becomes 321,
            // which is greater than 320, so it counts as newer.
            for (String item : "3.2.0".split("\\.")) tmp.append(item);//major.minor.fix
            for (String item : latestVersion.split("\\.")) vs1.append(item);
            if (Integer.parseInt(vs1.toString()) > Integer.parseInt(tmp.toString())) return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
