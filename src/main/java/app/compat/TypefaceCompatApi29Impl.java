/*
 * Builds Typefaces with the platform Font and FontFamily builders from font resource entries, from
 * font-provider results or from one resource file. The multi-font paths put every font that loads
 * into one family, skip fonts whose loading throws IOException, and return null when none load.
 * findBestFont and styleDistance then pick the family member closest to the requested style bits,
 * and that font's style becomes the typeface style. Any other exception also yields null.
 * createFromInputStream and matchFontInfo always throw.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import app.common.FontCompatBase;
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.IOException;
import java.io.InputStream;

public final class TypefaceCompatApi29Impl extends FontCompatBase {

    /**
     * Bit 1 of style selects weight 700 instead of 400 and bit 2 selects slant 1. For style 3 the
     * target is (700, 1), and the members (400, 0), (700, 0) and (600, 1) score 5, 2 and 1, so the
     * 600 italic font wins. Only a strictly smaller distance replaces the current pick, so ties go
     * to the earlier font.
     */
    public static Font findBestFont(FontFamily family, int style) {
        FontStyle fontStyle;
        if ((style & 1) != 0) {
            fontStyle = new FontStyle(700, (style & 2) == 0 ? 0 : 1);
        } else {
            fontStyle = new FontStyle(400, (style & 2) != 0 ? 1 : 0);
        }
        Font font = family.getFont(0);
        int distance = styleDistance(fontStyle, font.getStyle());
        for (int i = 1; i < family.getSize(); i++) {
            Font candidate = family.getFont(i);
            int candidateDistance = styleDistance(fontStyle, candidate.getStyle());
            if (candidateDistance < distance) {
                font = candidate;
                distance = candidateDistance;
            }
        }
        return font;
    }

    // Lower is closer: weight steps of 100 plus a penalty for a different slant.
    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // Integer division drops partial steps, so a weight gap of 350 counts as 3.
        return Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100 + (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2);
    }

    @Override
    public Typeface createFromFontFamilyInfo(Context context, FontFamilyFilesResourceEntry familyInfo, Resources resources, int style) {
        Typeface typeface = null;
        try {
            FontFamily.Builder builder = null;
            for (FontFileResourceEntry info : familyInfo.getEntries()) {
                try {
                    Font font = new Font.Builder(resources, info.getResourceId()).setWeight(info.getWeight()).setSlant(info.isItalic() ? 1 : 0).setTtcIndex(info.getTtcIndex()).setFontVariationSettings(info.getVariationSettings()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException ignored) {
                }
            }
            // Every entry failed to load, so there is no font to seed a family.
            if (builder == null) {
                return null;
            }
            FontFamily family = builder.build();
            typeface = new Typeface.CustomFallbackBuilder(family).setStyle(findBestFont(family, style).getStyle()).build();
        } catch (Exception ignored) {
        }
        return typeface;
    }

    @Override
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder = null;
            for (FontInfo info : fonts) {
                try (ParcelFileDescriptor descriptor = contentResolver.openFileDescriptor(info.getUri(), "r", null)) {
                    if (descriptor == null) {
                        continue;
                    }
                    Font font = new Font.Builder(descriptor).setWeight(info.getWeight()).setSlant(info.isItalic() ? 1 : 0).setTtcIndex(info.getTtcIndex()).build();
                    if (builder == null) {
                        builder = new FontFamily.Builder(font);
                    } else {
                        builder.addFont(font);
                    }
                } catch (IOException ignored) {
                }
            }
            if (builder == null) {
                return null;
            }
            FontFamily family = builder.build();
            return new Typeface.CustomFallbackBuilder(family).setStyle(findBestFont(family, style).getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public Typeface createFromInputStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override
    public Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String path, int style) {
        try {
            Font font = new Font.Builder(resources, resourceId).build();
            return new Typeface.CustomFallbackBuilder(new FontFamily.Builder(font).build()).setStyle(font.getStyle()).build();
        } catch (Exception ignored) {
            return null;
        }
    }

    @Override
    public FontInfo matchFontInfo(int style, FontInfo[] fonts) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * The int is handed straight to the base class.
     */
    public TypefaceCompatApi29Impl(int i) {
        super(i);
    }
}
