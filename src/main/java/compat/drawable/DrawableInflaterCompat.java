/*
 * Exposes three API 21 framework calls as static methods on a nested holder marked for API 21 and
 * up: inflating a drawable from XML with an optional theme, creating a drawable from XML, and
 * reading a TypedArray's changing-configurations mask. Neither class can be instantiated, and each
 * method passes its arguments through unchanged.
 */
package compat.drawable;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.RestrictTo;
import androidx.annotation.DoNotInline;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DrawableInflaterCompat {
    private DrawableInflaterCompat() {}

    /**
     * Callers must check that the SDK level is at least 21 before touching this class; the outer
     * class holds only a private constructor.
     */
    @RequiresApi(21)
    public static class Api21Impl {
        private Api21Impl() {}

        @DoNotInline
        public static void inflateDrawable(@NonNull Drawable drawable, @NonNull Resources resources,
                @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
                throws IOException, XmlPullParserException {
            drawable.inflate(resources, parser, attrs, theme);
        }

        @DoNotInline
        @NonNull
        public static Drawable createDrawable(@NonNull Resources resources, @NonNull XmlPullParser parser,
                @NonNull AttributeSet attrs, @Nullable Resources.Theme theme)
                throws IOException, XmlPullParserException {
            return Drawable.createFromXmlInner(resources, parser, attrs, theme);
        }

        @DoNotInline
        public static int getConfigChanges(@NonNull TypedArray attrs) {
            return attrs.getChangingConfigurations();
        }
    }
}
