/*
 * Builds an Android TextClassificationContext.Builder from a package name and widget type through
 * one static factory.
 */
package androidx.compose.foundation.text.selection;

import android.view.textclassifier.TextClassificationContext;

public final class t1_2 {
    public static TextClassificationContext.Builder a(
            String packageName, String widgetType) {
        return new TextClassificationContext.Builder(packageName, widgetType);
    }
}
