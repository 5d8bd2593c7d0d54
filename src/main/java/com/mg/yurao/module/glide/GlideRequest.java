/*
 * Typed request builder for Glide that subclasses RequestBuilder and re-declares its fluent option
 * and load methods, so each returns GlideRequest<TranscodeType> and call chains stay on this
 * class. Every override delegates to the superclass and casts the result. The cast relies on the
 * superclass returning an instance of the same runtime class, either this builder or a clone of
 * it. GlideRequests.as and getDownloadOnlyRequest create the instances. Options follow Glide's
 * rules: a builder can be changed until lock is called, and autoClone sends later changes to
 * copies.
 */
package com.mg.yurao.module.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * GlideRequests.as uses this to start a fresh builder bound to that request manager and
     * context. transcodeClass fixes the resource type that the load delivers.
     */
    GlideRequest(Glide glide,
                        RequestManager requestManager,
                        Class<TranscodeType> transcodeClass,
                        Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copies the state of other into a builder with a new transcode class; getDownloadOnlyRequest
     * uses it to turn this builder into a File request.
     */
    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Adds listener to those already registered, unlike listener, which replaces them.
     */
    @NonNull
    public GlideRequest<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.addListener(listener);
    }

    /**
     * Merges requestOptions into this builder's options; values set in requestOptions override
     * matching ones already present.
     */
    @NonNull
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * After this call, changing an option on a locked builder applies the change to a clone
     * instead of throwing.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> autoClone() {
        return (GlideRequest<TranscodeType>) super.autoClone();
    }

    /**
     * Scales the image so it fills the target size, then crops whatever extends past it.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    /**
     * Scales the image down, never up, until it fits inside the target size.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest<TranscodeType>) super.centerInside();
    }

    /**
     * Center-crops the image and masks the result to a circle.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> circleCrop() {
        return (GlideRequest<TranscodeType>) super.circleCrop();
    }

    /**
     * Returns an unlocked copy with its own options, so changes to the copy leave this builder as
     * it was.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Sets the resource class that the data is decoded into before transcoding.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> decodeClass) {
        return (GlideRequest<TranscodeType>) super.decode(decodeClass);
    }

    /**
     * Prevents Bitmap.Config.HARDWARE decoding, for results whose pixels must be read or drawn in
     * software.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        return (GlideRequest<TranscodeType>) super.disallowHardwareConfig();
    }

    /**
     * Chooses what is written to and read from the disk cache: source data, the transformed
     * resource, both, or none.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    /**
     * Turns off transitions and animated drawable playback for this load.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> dontAnimate() {
        return (GlideRequest<TranscodeType>) super.dontAnimate();
    }

    /**
     * Removes every transformation set so far, including those added by calls such as centerCrop.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> dontTransform() {
        return (GlideRequest<TranscodeType>) super.dontTransform();
    }

    /**
     * Sets how the source is scaled when it is decoded at a size smaller than its own.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    /**
     * Compression format used when transformed bitmaps are encoded into the disk cache.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequest<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * Quality from 0 to 100 for that bitmap encoding.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        return (GlideRequest<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * The error overloads choose what to show when the load fails: a drawable, a resource id, a
     * model, or a whole request that starts on failure.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.error(builder);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> error(@Nullable Object resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> error(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.error(resourceId);
    }

    /**
     * The fallback overloads choose what to show when the model passed to load is null; error
     * covers loads that fail.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> fallback(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> fallback(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.fallback(resourceId);
    }

    /**
     * Scales the image to fit inside the target size, keeping its aspect ratio and enlarging it if
     * needed.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> fitCenter() {
        return (GlideRequest<TranscodeType>) super.fitCenter();
    }

    /**
     * Preferred bitmap config for decoding, for example RGB_565 to use less memory at lower
     * quality.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> format(@NonNull DecodeFormat format) {
        return (GlideRequest<TranscodeType>) super.format(format);
    }

    /**
     * Time of the video frame to decode, in microseconds, 0 or greater.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long value) {
        return (GlideRequest<TranscodeType>) super.frame(value);
    }


    /**
     * Overridden so that download-only requests built from this one keep this class: a File-typed
     * copy of the current state is made and DOWNLOAD_ONLY_OPTIONS is applied to it.
     */
    @NonNull
    @Override
    @CheckResult
    protected GlideRequest<File> getDownloadOnlyRequest() {
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Replaces all registered listeners with listener; null clears them.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> listener(@Nullable RequestListener<TranscodeType> listener) {
        return (GlideRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * The load overloads set the model for this request, and the model's runtime class decides
     * which loader fetches it.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }

    /**
     * Id of a drawable or raw resource, resolved against the context and theme.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }

    /**
     * Stays deprecated, as in RequestBuilder.
     */
    @CheckResult
    @Deprecated
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    /**
     * Image data that is already in memory as encoded bytes.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Freezes the options; later changes throw unless autoClone was called.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> lock() {
        return (GlideRequest<TranscodeType>) super.lock();
    }

    /**
     * When true, the request fails instead of fetching if the resource is not already cached.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideRequest<TranscodeType>) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    /**
     * The optional transformations apply only to resource types with a matching registered
     * transformation, and are skipped for other types instead of failing.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * Applies a bitmap transformation like transform does, but skips resource types it cannot
     * handle.
     */
    @NonNull
    @CheckResult
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(transformation);
    }

    /**
     * The same, for a transformation of resource class Y.
     */
    @NonNull
    @CheckResult
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public <Y> GlideRequest<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    /**
     * Requests a square size in pixels; override(size) equals override(size, size).
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> override(int size) {
        return (GlideRequest<TranscodeType>) super.override(size);
    }

    /**
     * Loads at width by height pixels instead of the target view's measured size.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> override(int width, int height) {
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    /**
     * The placeholder overloads show this drawable or resource while the load is in progress.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        return (GlideRequest<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * Relative priority among pending loads.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    /**
     * Stores value for option, making it part of the options and therefore of the cache key.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public <Y> GlideRequest<TranscodeType> set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequest<TranscodeType>) super.set(option, value);
    }

    /**
     * Adds signature to the cache key, so changing it bypasses earlier cached results for the same
     * model.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> signature(@NonNull Key signature) {
        return (GlideRequest<TranscodeType>) super.signature(signature);
    }

    /**
     * Loads at this fraction of the target size, from 0 to 1; for example, 0.5 on a 200 by 100
     * target gives 100 by 50.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    /**
     * When true, the result is neither read from nor put into the memory cache.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    /**
     * Theme used to resolve resource-backed drawables such as placeholders.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    /**
     * Loads the same model at sizeMultiplier of the target size and shows it as a thumbnail.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * Runs builder alongside this request and shows its result as a thumbnail until this request
     * finishes.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> builder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builder);
    }

    /**
     * Each builder in the list becomes a thumbnail, with earlier entries given priority.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> thumbnail(@Nullable List<RequestBuilder<TranscodeType>> builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    @SafeVarargs
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public final GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... builders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(builders);
    }

    /**
     * Timeout in milliseconds for network fetches, 0 or greater.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeout) {
        return (GlideRequest<TranscodeType>) super.timeout(timeout);
    }

    /**
     * Replaces earlier transformations with this bitmap transformation; unlike optionalTransform,
     * it fails for resource types it cannot handle.
     */
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    /**
     * Sets a transformation for resource class Y instead of Bitmap.
     */
    @NonNull
    @CheckResult
    public <Y> GlideRequest<TranscodeType> transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequest<TranscodeType>) super.transform(resourceClass, transformation);
    }

    /**
     * Applies several bitmap transformations in the given order, for example a center crop
     * followed by rounded corners.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult",
            "varargs"
    })
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transform(transformations);
    }

    /**
     * Deprecated alias of transform for several transformations.
     */
    @Deprecated
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult",
            "varargs"
    })
    public GlideRequest<TranscodeType> transforms(@NonNull Transformation<Bitmap>... transformations) {
        return (GlideRequest<TranscodeType>) super.transforms(transformations);
    }

    /**
     * Sets the animation used when the result is shown; the options must accept a supertype of
     * TranscodeType.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    public GlideRequest<TranscodeType> transition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }

    /**
     * When true, decoding for this request runs on the animation executor pool.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(useAnimationPool);
    }

    /**
     * When true, source fetching uses the unlimited pool instead of the default bounded source
     * pool.
     */
    @NonNull
    @SuppressWarnings({
            "unchecked",
            "CheckResult"
    })
    @CheckResult
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean useUnlimitedSourceGeneratorsPool) {
        return (GlideRequest<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(useUnlimitedSourceGeneratorsPool);
    }

}
