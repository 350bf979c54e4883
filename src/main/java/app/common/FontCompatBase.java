package app.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.InputStream;

/**
 * The typeface builder of one platform level: it makes a Typeface from a font family resource, from
 * fonts a font provider returned, from a font resource file or from a stream.
 */
public abstract class FontCompatBase {

    public FontCompatBase(int kind) {
    }

    public abstract Typeface createFromFontFamilyInfo(Context context, FontFamilyFilesResourceEntry familyInfo, Resources resources, int style);

    public abstract Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style);

    public abstract Typeface createFromInputStream(Context context, InputStream inputStream);

    public abstract Typeface createFromResourceFile(Context context, Resources resources, int resourceId, String path, int style);

    public abstract FontInfo matchFontInfo(int style, FontInfo[] fonts);
}
