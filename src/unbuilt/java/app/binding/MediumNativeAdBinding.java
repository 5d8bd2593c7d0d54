/*
 * Binds the views of a medium native ad layout whose root is a Google Mobile Ads NativeAdView,
 * giving typed access to its text, icon, media, rating and call-to-action views and the layouts
 * around them. inflate builds the tree from the layout resource and passes it to bind. bind
 * resolves thirteen children by id in a fixed order and hands them, with the root, to the private
 * constructor. The root appears twice in the result: as the private rootView returned by getRoot
 * and as the public adView field. Any absent child makes bind throw, so a returned binding has
 * every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.telriro.premiumhelper.R;

public final class MediumNativeAdBinding implements RootViewProvider {
    private final @NonNull NativeAdView rootView;

    public final @NonNull TextView adNotificationView;

    public final @NonNull ConstraintLayout backgroundLayout;

    public final @NonNull TextView bodyText;

    public final @NonNull ConstraintLayout contentLayout;

    public final @NonNull AppCompatButton ctaButton;

    /**
     * The lookup result is assigned directly to this type, so a headline view of another class
     * fails with ClassCastException inside bind.
     */
    public final @NonNull LinearLayout headlineLayout;

    public final @NonNull ImageView iconImage;

    public final @NonNull MediaView mediaView;

    public final @NonNull ConstraintLayout middleLayout;

    /**
     * Same object as rootView; bind produces it by casting the root, not by a lookup.
     */
    public final @NonNull NativeAdView adView;

    public final @NonNull TextView primaryText;

    public final @NonNull RatingBar ratingBar;

    public final @NonNull LinearLayout rowTwoLayout;

    public final @NonNull TextView secondaryText;

    private MediumNativeAdBinding(@NonNull NativeAdView rootView,
            @NonNull TextView adNotificationView, @NonNull ConstraintLayout backgroundLayout,
            @NonNull TextView bodyText, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatButton ctaButton, @NonNull LinearLayout headlineLayout,
            @NonNull ImageView iconImage, @NonNull MediaView mediaView,
            @NonNull ConstraintLayout middleLayout, @NonNull NativeAdView adView,
            @NonNull TextView primaryText, @NonNull RatingBar ratingBar,
            @NonNull LinearLayout rowTwoLayout, @NonNull TextView secondaryText) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.backgroundLayout = backgroundLayout;
        this.bodyText = bodyText;
        this.contentLayout = contentLayout;
        this.ctaButton = ctaButton;
        this.headlineLayout = headlineLayout;
        this.iconImage = iconImage;
        this.mediaView = mediaView;
        this.middleLayout = middleLayout;
        this.adView = adView;
        this.primaryText = primaryText;
        this.ratingBar = ratingBar;
        this.rowTwoLayout = rowTwoLayout;
        this.secondaryText = secondaryText;
    }

    @Override
    public @NonNull NativeAdView getRoot() {
        return rootView;
    }

    public static @NonNull MediumNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout params, then attaches by
     * hand when asked. attachToParent true therefore needs a non-null parent.
     */
    public static @NonNull MediumNativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ph_medium_native_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves ad_notification_view through secondary in the order shown and stops at the first
     * one not found, with id left on that lookup for the error message.
     */
    public static @NonNull MediumNativeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewFinder.findDescendantById(rootView, id);
            if (adNotificationView != null) {
                id = R.id.background;
                ConstraintLayout backgroundLayout = ViewFinder.findDescendantById(rootView, id);
                if (backgroundLayout != null) {
                    id = R.id.body;
                    TextView bodyText = ViewFinder.findDescendantById(rootView, id);
                    if (bodyText != null) {
                        id = R.id.content;
                        ConstraintLayout contentLayout = ViewFinder.findDescendantById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.cta;
                            AppCompatButton ctaButton = ViewFinder.findDescendantById(rootView, id);
                            if (ctaButton != null) {
                                id = R.id.headline;
                                LinearLayout headlineLayout = ViewFinder.findDescendantById(rootView, id);
                                if (headlineLayout != null) {
                                    id = R.id.icon;
                                    ImageView iconImage = ViewFinder.findDescendantById(rootView, id);
                                    if (iconImage != null) {
                                        id = R.id.media_view;
                                        MediaView mediaView = ViewFinder.findDescendantById(rootView, id);
                                        if (mediaView != null) {
                                            id = R.id.middle;
                                            ConstraintLayout middleLayout = ViewFinder.findDescendantById(rootView, id);
                                            if (middleLayout != null) {
                                                // The root is cast here, between the middle and
                                                // primary lookups. A root that is not a NativeAdView
                                                // therefore throws ClassCastException before
                                                // primary, rating_bar, row_two and secondary are
                                                // searched.
                                                NativeAdView adView = (NativeAdView) rootView;
                                                id = R.id.primary;
                                                TextView primaryText = ViewFinder.findDescendantById(rootView, id);
                                                if (primaryText != null) {
                                                    id = R.id.rating_bar;
                                                    RatingBar ratingBar = ViewFinder.findDescendantById(rootView, id);
                                                    if (ratingBar != null) {
                                                        id = R.id.row_two;
                                                        LinearLayout rowTwoLayout = ViewFinder.findDescendantById(rootView, id);
                                                        if (rowTwoLayout != null) {
                                                            id = R.id.secondary;
                                                            TextView secondaryText = ViewFinder.findDescendantById(rootView, id);
                                                            if (secondaryText != null) {

                                                                return new MediumNativeAdBinding((NativeAdView) rootView, adNotificationView, backgroundLayout, bodyText, contentLayout, ctaButton, headlineLayout, iconImage, mediaView, middleLayout, adView, primaryText, ratingBar, rowTwoLayout, secondaryText);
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
            }
            // Reached only after a null lookup. For example, if rating_bar is absent, the first
            // ten lookups succeed and the cast passes, id is left at R.id.rating_bar, and each
            // enclosing if falls through to this break.
            break missingId;
        }
        // getResourceName turns the failed id into its full resource name so the exception says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
