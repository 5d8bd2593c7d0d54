/*
 * Binds a native ad list item whose root is a RelativeLayout. It gives typed access to the title,
 * description, call-to-action and sponsored containers, the badge, star and download images, an
 * image button with its frame and side lines, a divider and a MediaView. inflate creates the tree
 * and passes it to bind. bind looks up fifteen children by id, adds the root as contentRoot, and
 * constructs the holder only when every lookup succeeds. Otherwise it throws an exception naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.google.android.gms.ads.nativead.MediaView;
import com.telriro.premiumhelper.R;

public final class NativeAdBinding implements RootViewProvider {
    private final @NonNull RelativeLayout rootView;

    /**
     * Typed as plain View, like leftLine and rightLine, so any view class under these ids
     * satisfies the lookup.
     */
    public final @NonNull View listItemDivider;

    /**
     * The lookup result is assigned directly to ImageButton, so a view of another class under
     * list_item_image fails with ClassCastException inside bind.
     */
    public final @NonNull ImageButton listItemImage;

    public final @NonNull FrameLayout listItemImageLayout;

    public final @NonNull View leftLine;

    public final @NonNull View rightLine;

    /**
     * Not a child lookup: bind fills it by casting the root, so it is the same object that getRoot
     * returns.
     */
    public final @NonNull RelativeLayout contentRoot;

    public final @NonNull RelativeLayout colorLayout;

    public final @NonNull TextView callToActionText;

    public final @NonNull LinearLayout ctaContainer;

    public final @NonNull TextView descriptionText;

    public final @NonNull LinearLayout sponsoredContainer;

    public final @NonNull TextView titleText;

    public final @NonNull ImageView downloadIcon;

    public final @NonNull ImageView starsImage;

    public final @NonNull TextView adYellowBadge;

    public final @NonNull MediaView nativeAdMedia;

    private NativeAdBinding(@NonNull RelativeLayout rootView, @NonNull View listItemDivider,
            @NonNull ImageButton listItemImage, @NonNull FrameLayout listItemImageLayout,
            @NonNull View leftLine, @NonNull View rightLine, @NonNull RelativeLayout contentRoot,
            @NonNull RelativeLayout colorLayout, @NonNull TextView callToActionText,
            @NonNull LinearLayout ctaContainer, @NonNull TextView descriptionText,
            @NonNull LinearLayout sponsoredContainer, @NonNull TextView titleText,
            @NonNull ImageView downloadIcon, @NonNull ImageView starsImage,
            @NonNull TextView adYellowBadge, @NonNull MediaView nativeAdMedia) {
        this.rootView = rootView;
        this.listItemDivider = listItemDivider;
        this.listItemImage = listItemImage;
        this.listItemImageLayout = listItemImageLayout;
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        this.contentRoot = contentRoot;
        this.colorLayout = colorLayout;
        this.callToActionText = callToActionText;
        this.ctaContainer = ctaContainer;
        this.descriptionText = descriptionText;
        this.sponsoredContainer = sponsoredContainer;
        this.titleText = titleText;
        this.downloadIcon = downloadIcon;
        this.starsImage = starsImage;
        this.adYellowBadge = adYellowBadge;
        this.nativeAdMedia = nativeAdMedia;
    }

    @Override
    public @NonNull RelativeLayout getRoot() {
        return rootView;
    }

    public static @NonNull NativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NativeAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns this layout's root, not the parent.
        // addView below attaches it when asked, which requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.ph_native_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs the lookups in the order shown, from list_item_divider to native_ad_media, and assigns
     * id before each one so that a null result leaves id naming the missing view.
     */
    public static @NonNull NativeAdBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.list_item_divider;
            View listItemDivider = ViewFinder.findDescendantById(rootView, id);
            if (listItemDivider != null) {
                id = R.id.list_item_image;
                ImageButton listItemImage = ViewFinder.findDescendantById(rootView, id);
                if (listItemImage != null) {
                    id = R.id.list_item_image_layout;
                    FrameLayout listItemImageLayout = ViewFinder.findDescendantById(rootView, id);
                    if (listItemImageLayout != null) {
                        id = R.id.list_item_image_left_line;
                        View leftLine = ViewFinder.findDescendantById(rootView, id);
                        if (leftLine != null) {
                            id = R.id.list_item_image_right_line;
                            View rightLine = ViewFinder.findDescendantById(rootView, id);
                            if (rightLine != null) {
                                // The cast sits after the right-line lookup, so a root that is not
                                // a RelativeLayout throws ClassCastException before the remaining
                                // ten lookups run.
                                RelativeLayout contentRoot = (RelativeLayout) rootView;
                                id = R.id.list_item_layout_color;
                                RelativeLayout colorLayout = ViewFinder.findDescendantById(rootView, id);
                                if (colorLayout != null) {
                                    id = R.id.list_item_nativeAd_callToAction;
                                    TextView callToActionText = ViewFinder.findDescendantById(rootView, id);
                                    if (callToActionText != null) {
                                        id = R.id.list_item_nativeAd_cta_Container;
                                        LinearLayout ctaContainer = ViewFinder.findDescendantById(rootView, id);
                                        if (ctaContainer != null) {
                                            id = R.id.list_item_nativeAd_description;
                                            TextView descriptionText = ViewFinder.findDescendantById(rootView, id);
                                            if (descriptionText != null) {
                                                id = R.id.list_item_nativeAd_sponsoredContainer;
                                                LinearLayout sponsoredContainer = ViewFinder.findDescendantById(rootView, id);
                                                if (sponsoredContainer != null) {
                                                    id = R.id.list_item_nativeAd_title;
                                                    TextView titleText = ViewFinder.findDescendantById(rootView, id);
                                                    if (titleText != null) {
                                                        id = R.id.list_item_nativead_download;
                                                        ImageView downloadIcon = ViewFinder.findDescendantById(rootView, id);
                                                        if (downloadIcon != null) {
                                                            id = R.id.list_item_nativead_stars;
                                                            ImageView starsImage = ViewFinder.findDescendantById(rootView, id);
                                                            if (starsImage != null) {
                                                                id = R.id.nativeAd_ad_yellow_badge;
                                                                TextView adYellowBadge = ViewFinder.findDescendantById(rootView, id);
                                                                if (adYellowBadge != null) {
                                                                    id = R.id.native_ad_media;
                                                                    MediaView nativeAdMedia = ViewFinder.findDescendantById(rootView, id);
                                                                    if (nativeAdMedia != null) {

                                                                        return new NativeAdBinding((RelativeLayout) rootView, listItemDivider, listItemImage, listItemImageLayout, leftLine, rightLine, contentRoot, colorLayout, callToActionText, ctaContainer, descriptionText, sponsoredContainer, titleText, downloadIcon, starsImage, adYellowBadge, nativeAdMedia);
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
                }
            }
            // Reached only when a lookup returned null. For example, if list_item_nativead_stars
            // is absent, the twelve earlier lookups and the cast succeed, id is left at
            // R.id.list_item_nativead_stars, and control falls through every enclosing if to here.
            break missingId;
        }
        // Converts the failed numeric id to its full resource name, which
        // Resources.getResourceName returns in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
