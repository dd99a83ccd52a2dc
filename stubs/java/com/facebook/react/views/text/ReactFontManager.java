// Stand-in for React Native's ReactFontManager: the registry of custom typefaces React text can use.
package com.facebook.react.views.text;

import android.graphics.Typeface;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Remembers typefaces by family name and style. */
public final class ReactFontManager {

    private static final ReactFontManager INSTANCE = new ReactFontManager();

    private final Map<String, Map<Integer, Typeface>> families = new ConcurrentHashMap<>();

    private ReactFontManager() {
    }

    public static ReactFontManager getInstance() {
        return INSTANCE;
    }

    /** Registers (or with a null typeface, removes) the typeface for this family and style. */
    public void setTypeface(String fontFamilyName, int style, Typeface typeface) {
        if (fontFamilyName == null) {
            return;
        }
        Map<Integer, Typeface> styles = families.computeIfAbsent(fontFamilyName, name -> new ConcurrentHashMap<>());
        if (typeface == null) {
            styles.remove(style);
        } else {
            styles.put(style, typeface);
        }
    }

    /** The typeface registered for this family and style, or null. */
    public Typeface getTypeface(String fontFamilyName, int style) {
        Map<Integer, Typeface> styles = fontFamilyName == null ? null : families.get(fontFamilyName);
        return styles == null ? null : styles.get(style);
    }
}
