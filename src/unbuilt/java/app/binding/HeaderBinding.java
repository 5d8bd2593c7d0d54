/*
 * Holds typed references to the crown image, subtitle and title of a header layout whose root is a
 * ConstraintLayout. inflate creates the view tree, and bind checks the three required children by
 * id before it constructs the holder. If any of the three is missing, bind throws instead of
 * returning a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class HeaderBinding implements RootViewProvider {
    private final @NonNull ConstraintLayout rootView;

    public final @NonNull ImageView crownImage;

    public final @NonNull TextView subtitleText;

    public final @NonNull AppCompatTextView titleText;

    private HeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView crownImage,
            @NonNull TextView subtitleText, @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.crownImage = crownImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public @NonNull ConstraintLayout getRoot() {
        return rootView;
    }

    public static @NonNull HeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull HeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself; when attaching is
        // requested, addView below does it and needs a non-null parent.
        View root = inflater.inflate(R.layout.ph_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches imvCrown, then tvSubTitle, then tvTitle, and the first one not found ends the chain
     * with id left on it. The root is cast only after all three are found, so a root of another
     * type fails there with ClassCastException.
     */
    public static @NonNull HeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.imvCrown;
            ImageView crownImage = ViewFinder.findDescendantById(rootView, id);
            if (crownImage != null) {
                id = R.id.tvSubTitle;
                TextView subtitleText = ViewFinder.findDescendantById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.tvTitle;
                    AppCompatTextView titleText = ViewFinder.findDescendantById(rootView, id);
                    if (titleText != null) {

                        return new HeaderBinding((ConstraintLayout) rootView, crownImage, subtitleText, titleText);
                    }
                }
            }
            break missingId;
        }
        // Reached only after a failed lookup; the message carries the resource name of that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
