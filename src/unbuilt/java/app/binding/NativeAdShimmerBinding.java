/*
 * Binds a wrapper layout whose FrameLayout root holds one ShimmerFrameLayout from the Facebook
 * Shimmer library; inflate builds the tree and bind checks that single child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view.RootViewProvider;
import app.view.ViewFinder;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telriro.premiumhelper.R;

public final class NativeAdShimmerBinding implements RootViewProvider {
    private final @NonNull FrameLayout rootView;

    public final @NonNull ShimmerFrameLayout shimmerLayout;

    private NativeAdShimmerBinding(@NonNull FrameLayout rootView,
            @NonNull ShimmerFrameLayout shimmerLayout) {
        this.rootView = rootView;
        this.shimmerLayout = shimmerLayout;
    }

    @Override
    public @NonNull FrameLayout getRoot() {
        return rootView;
    }

    public static @NonNull NativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and attaches by hand, so parent must be non-null when
     * attachToParent is true.
     */
    public static @NonNull NativeAdShimmerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ph_native_ad_shimmer_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required child, a missing native_ad_shimmer is the only way to reach the throw
     * below. The root is cast to FrameLayout only after that child is found.
     */
    public static @NonNull NativeAdShimmerBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.native_ad_shimmer;
            ShimmerFrameLayout shimmerLayout = ViewFinder.findDescendantById(rootView, id);
            if (shimmerLayout != null) {

                return new NativeAdShimmerBinding((FrameLayout) rootView, shimmerLayout);
            }
            break missingId;
        }
        // The message names the shimmer id by its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
