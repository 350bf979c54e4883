/*
 * Reaches Typeface's hidden createFromFamiliesWithDefault through reflection, using the family
 * class and method fields from the superclass. The lookup makes a one-element array of the family
 * class only to get its array type for the signature.
 */
package app.compat;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class TypefaceCompatApi21Impl extends TypefaceCompatApi26Impl {
    @Override
    public Method obtainCreateFromFamiliesWithDefaultMethod(Class cls) throws NoSuchMethodException {
        Object families = Array.newInstance(cls, 1);
        Method declaredMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", families.getClass(), String.class, Integer.TYPE, Integer.TYPE);
        declaredMethod.setAccessible(true);
        return declaredMethod;
    }

    @Override
    public Typeface createFromFamiliesWithDefault(Object obj) {
        try {
            Object families = Array.newInstance(mFontFamily, 1);
            Array.set(families, 0, obj);
            // The single family is wrapped in a one-element array and passed with "sans-serif" and
            // -1 for both int arguments, and reflection failures are rethrown unchecked.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, families, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }
}
