/*
 * Wraps a features-table layout whose root is a ScrollView and holds typed references to its two
 * label texts and its five check-icon and text rows. Callers either inflate the layout, optionally
 * attaching it to a parent, or pass an already inflated root to bind. Both paths end in bind,
 * which looks up every required child by id and builds the holder through the private constructor.
 * All fields are final and set once, and a missing child makes bind throw rather than return a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.telriro.premiumhelper.R;

public final class FeaturesTableBinding implements RootViewProvider {
    /**
     * Root of the bound tree, kept private and exposed through getRoot; bind stores the same
     * object in scrollView as well.
     */
    private final @NonNull ScrollView rootView;

    public final @NonNull TextView basicText;

    public final @NonNull ImageView feature1Check;

    public final @NonNull AppCompatTextView feature1Text;

    public final @NonNull ImageView feature2Check;

    public final @NonNull AppCompatTextView feature2Text;

    public final @NonNull ImageView feature3Check;

    public final @NonNull AppCompatTextView feature3Text;

    public final @NonNull ImageView feature4Check;

    public final @NonNull AppCompatTextView feature4Text;

    public final @NonNull ImageView feature5Check;

    public final @NonNull AppCompatTextView feature5Text;

    public final @NonNull TextView premiumText;

    /**
     * Not a separate child: bind fills it by casting the root, so it is the same object as
     * rootView and costs no lookup.
     */
    public final @NonNull ScrollView scrollView;

    private FeaturesTableBinding(@NonNull ScrollView rootView, @NonNull TextView basicText,
            @NonNull ImageView feature1Check, @NonNull AppCompatTextView feature1Text,
            @NonNull ImageView feature2Check, @NonNull AppCompatTextView feature2Text,
            @NonNull ImageView feature3Check, @NonNull AppCompatTextView feature3Text,
            @NonNull ImageView feature4Check, @NonNull AppCompatTextView feature4Text,
            @NonNull ImageView feature5Check, @NonNull AppCompatTextView feature5Text,
            @NonNull TextView premiumText, @NonNull ScrollView scrollView) {
        this.rootView = rootView;
        this.basicText = basicText;
        this.feature1Check = feature1Check;
        this.feature1Text = feature1Text;
        this.feature2Check = feature2Check;
        this.feature2Text = feature2Text;
        this.feature3Check = feature3Check;
        this.feature3Text = feature3Text;
        this.feature4Check = feature4Check;
        this.feature4Text = feature4Text;
        this.feature5Check = feature5Check;
        this.feature5Text = feature5Text;
        this.premiumText = premiumText;
        this.scrollView = scrollView;
    }

    @Override
    public @NonNull ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the returned
     * root is detached and its XML layout params are not applied.
     */
    public static @NonNull FeaturesTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull FeaturesTableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
        // params and the layout root itself is returned. Attaching is done by hand below, so
        // attachToParent true requires a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.ph_features_table, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the twelve required children in a fixed order, basic_text first and premium_text
     * last, and stops at the first one not found. The root is not looked up but cast, so a root
     * that is not a ScrollView fails with ClassCastException only after every lookup has
     * succeeded.
     */
    public static @NonNull FeaturesTableBinding bind(@NonNull View rootView) {
        // Each step assigns id before it searches, so when a search returns null, id still names
        // the view that was missing.
        int id;
        missingId: {
            id = R.id.basic_text;
            TextView basicText = ViewFinder.findDescendantById(rootView, id);
            if (basicText != null) {
                id = R.id.feature_1_check;
                ImageView feature1Check = ViewFinder.findDescendantById(rootView, id);
                if (feature1Check != null) {
                    id = R.id.feature_1_text;
                    AppCompatTextView feature1Text = ViewFinder.findDescendantById(rootView, id);
                    if (feature1Text != null) {
                        id = R.id.feature_2_check;
                        ImageView feature2Check = ViewFinder.findDescendantById(rootView, id);
                        if (feature2Check != null) {
                            id = R.id.feature_2_text;
                            AppCompatTextView feature2Text = ViewFinder.findDescendantById(rootView, id);
                            if (feature2Text != null) {
                                id = R.id.feature_3_check;
                                ImageView feature3Check = ViewFinder.findDescendantById(rootView, id);
                                if (feature3Check != null) {
                                    id = R.id.feature_3_text;
                                    AppCompatTextView feature3Text = ViewFinder.findDescendantById(rootView, id);
                                    if (feature3Text != null) {
                                        id = R.id.feature_4_check;
                                        ImageView feature4Check = ViewFinder.findDescendantById(rootView, id);
                                        if (feature4Check != null) {
                                            id = R.id.feature_4_text;
                                            AppCompatTextView feature4Text = ViewFinder.findDescendantById(rootView, id);
                                            if (feature4Text != null) {
                                                id = R.id.feature_5_check;
                                                ImageView feature5Check = ViewFinder.findDescendantById(rootView, id);
                                                if (feature5Check != null) {
                                                    id = R.id.feature_5_text;
                                                    AppCompatTextView feature5Text = ViewFinder.findDescendantById(rootView, id);
                                                    if (feature5Text != null) {
                                                        id = R.id.premium_text;
                                                        TextView premiumText = ViewFinder.findDescendantById(rootView, id);
                                                        if (premiumText != null) {
                                                            ScrollView scrollView = (ScrollView) rootView;

                                                            return new FeaturesTableBinding((ScrollView) rootView, basicText, feature1Check, feature1Text, feature2Check, feature2Text, feature3Check, feature3Text, feature4Check, feature4Text, feature5Check, feature5Text, premiumText, scrollView);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returned null, because every success path returns above.
            // For example, if feature_3_check is absent, basic_text through feature_2_text are
            // found, id is left at R.id.feature_3_check, and control drops through each enclosing
            // if to here.
            break missingId;
        }
        // Resources.getResourceName turns the numeric id into its full package:type/entry name for
        // the message; it throws Resources.NotFoundException itself if these resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here at bind time as a NullPointerException naming the id, not
        // later as a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
