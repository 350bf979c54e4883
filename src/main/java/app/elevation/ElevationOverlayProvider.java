/*
 * Reads the elevation-overlay theme attributes and the display density from a context once, into
 * immutable fields. Each attribute falls back to false or 0 when it cannot be resolved, so callers
 * can read the fields directly.
 */
package app.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;

import com.cymelia.epc.way2go.R;

import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlayProvider {
    public final int accentColor;
    public final boolean enabled;
    public final float density;
    public final int overlayColor;
    public final int surfaceColor;
    /**
     * Math.round of 5.1000000000000005 gives 5, so this constant is 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int)Math.round(5.1000000000000005);

    public ElevationOverlayProvider(Context context) {
        enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        density = context.getResources().getDisplayMetrics().density;
    }

}
