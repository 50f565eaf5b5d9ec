/*
 * Enumerates the selectable fonts. Each constant pairs a display label with a font resource, plus
 * size, padding and line-spacing values that the constructor resolves. getFont loads the typeface
 * from that resource, except for the jazeera resource, which first tries a system sans-serif-black
 * face.
 */
package com.dorbelio.msgar.data;

import android.content.Context;
import android.graphics.Typeface;

import com.dorbelio.msgar.R;

import androidx.core.content.res.ResourcesCompat;

public enum AppFont {
    DEFAULT("الخط الافتراضي", R.font.vibes, 0.0, 0.0, 0.0, 28),
    VIBES("فايبس", R.font.vibes, 0.0, 0.0, 0.0, 28),
    NORMAL("حديث", R.font.font2, 0.0, 0.0, 0.0, 28),
    JAZ("الجزيرة", R.font.jazeera, 0.0, 0.0, 0.0, 28),
    navis("نافيس", R.font.navis, 0.0, 0.0, 0.0, 28),
    stc("اتصالات", R.font.stc_bold, 0.0, 0.0, 0.0, 28),
    f105("العربي", R.font.f105, 0.0, 0.0, 0.0, 28),
    ziba("زيبا", R.font.ziba, 0.0, 0.0, 0.0, 28),
    tajawal("تجوال", R.font.tajawal, 0.0, 0.0, 0.0, 28),
    hacen_casablanca("كازا", R.font.hacen_casablanca, 0.0, 0.0, 0.0, 28);

    public String fontText;
    public int fontId;
    public float fontSize;
    public float padding;
    public float lineSpacing;

    // Bits 4, 8 and 16 of defaultsMask select the default size, padding and line spacing
    AppFont(String fontText, int fontId, double fontSize, double padding, double lineSpacing, int defaultsMask) {
        // Every constant passes mask 28 (4 + 8 + 16), so all three bits are set. Size becomes
        // 50.0, padding 5.0 and spacing 0.0, whatever explicit values were given.
        double size = (defaultsMask & 4) != 0 ? 50.0 : fontSize;
        double paddingValue = (defaultsMask & 8) != 0 ? 5.0 : padding;
        double spacing = (defaultsMask & 0x10) != 0 ? 0.0 : lineSpacing;
        this.fontText = fontText;
        this.fontId = fontId;
        this.fontSize = (float) size;
        this.padding = (float) paddingValue;
        this.lineSpacing = (float) spacing;
    }

    public final Typeface getFont(Context context) {
        if (fontId == R.font.jazeera) {
            Typeface typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
            // When the system lookup gives null, the bundled jazeera resource is loaded below
            // instead.
            if (typeface != null) return typeface;
        }
        return ResourcesCompat.getFont(context, fontId);
    }
}
