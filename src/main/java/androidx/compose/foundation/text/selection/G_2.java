/*
 * Wraps creation of an Android TextSelection.Request.Builder in one static factory method.
 */
package androidx.compose.foundation.text.selection;

import android.view.textclassifier.TextSelection;

public final class G_2 {
    /**
     * Passes the text and both indices to the builder constructor unchanged.
     */
    public static TextSelection.Request.Builder a(
            CharSequence charSequence, int selectionStartIndex, int selectionEndIndex) {
        return new TextSelection.Request.Builder(charSequence, selectionStartIndex,
                selectionEndIndex);
    }
}
