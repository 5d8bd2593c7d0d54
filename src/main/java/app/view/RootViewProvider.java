/*
 * Gives access to an implementer's non-null root View.
 */
package app.view;

import android.view.View;

import androidx.annotation.NonNull;

public interface RootViewProvider {
	@NonNull View getRoot();
}
