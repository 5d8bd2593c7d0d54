/*
 * RequestManager subclass that hands out GlideRequest builders, so loads started through it keep
 * the typed fluent API. as constructs the builder directly. asBitmap, asDrawable, asFile, asGif,
 * download, downloadOnly and load call the superclass, which creates its builders through as, so
 * the casts receive GlideRequest instances. setRequestOptions stores default options as
 * GlideOptions, and the default-option and listener overrides only narrow the return type for
 * chaining.
 */
package com.mg.yurao.module.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class GlideRequests extends RequestManager {

    /**
     * Takes the Glide instance, the lifecycle that pauses and resumes this manager's requests, and
     * the tree node that links it to child managers.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @SuppressWarnings("RedundantOverride")
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @SuppressWarnings("RedundantOverride")
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(RequestOptions requestOptions) {
        return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @SuppressWarnings("RedundantOverride")
    @Override
    public GlideRequests addDefaultRequestListener(RequestListener<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    /**
     * The only place in this class where a GlideRequest is constructed; glide and context are
     * fields inherited from RequestManager.
     */
    @NonNull
    @CheckResult
    public <ResourceType> GlideRequest<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Decodes to a Bitmap, so animated GIF data yields only its first frame.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    /**
     * The default type, which accepts any Drawable, animated ones included.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Only GIF data succeeds; other formats fail to decode.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest<GifDrawable>) super.asGif();
    }

    /**
     * Equals downloadOnly() followed by load(model): the source data is fetched into the disk
     * cache and its File is returned.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    /**
     * The load shortcuts equal asDrawable().load(...), so their results are typed as Drawable.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@DrawableRes @RawRes @Nullable Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Deprecated
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }

    /**
     * Takes encoded image bytes as the model.
     */
    @NonNull
    @CheckResult
    @Override
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @Override
    protected void setRequestOptions(
            @NonNull RequestOptions toSet) {
        // Plain RequestOptions are wrapped in GlideOptions
        if (toSet instanceof GlideOptions) {
            // An instance that is already GlideOptions is stored as it is.
            super.setRequestOptions(toSet);
        } else {
            // apply copies the settings of toSet into the new instance, so none of them are lost.
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }

    }
}
