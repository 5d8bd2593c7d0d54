/*
 * Looks up a view by id below a given view, excluding the view itself.
 */
package app.view;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

public class ViewFinder {
	private ViewFinder() {
	}
	@Nullable public static <T extends View> T findDescendantById(View view, @IdRes int id) {
		// searches only below the direct children, never the given view itself
		if (! (view instanceof ViewGroup)) return null;
		ViewGroup vg = (ViewGroup) view;
		int n = vg.getChildCount();
		for (int i = 0; i < n; i++) {
			// findViewById also checks each child itself; the first child in order with a hit
			// wins.
			View v = vg.getChildAt(i).findViewById(id);
			if (v != null) return (T) v;
		}
		return null;
	}
}
