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
            // Segments are compared one by one as integers, a missing segment counting as 0. For
            // example, "3.2.1" has fix 1, which is greater than 0, so it counts as newer.
            String[] cur = "3.2.0".split("\\.");//major.minor.fix
            String[] lat = latestVersion.split("\\.");
            int cmp = 0;
            for (int i = 0; i < Math.max(cur.length, lat.length); i++)
            {
                int a = i < lat.length ? Integer.parseInt(lat[i]) : 0;
                int b = i < cur.length ? Integer.parseInt(cur[i]) : 0;
                if (cmp == 0) cmp = Integer.compare(a, b);
            }
            if (cmp > 0) return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return false;
    }
}
