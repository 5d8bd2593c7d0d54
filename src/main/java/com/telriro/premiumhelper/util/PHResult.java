package com.telriro.premiumhelper.util;

import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;

/**
 * The outcome of a billing call: a value, or the store's error.
 */
public final class PHResult<T> {
    @Nullable private final T value;
    @Nullable private final BillingResult error;

    private PHResult(@Nullable T value, @Nullable BillingResult error) {
        this.value = value;
        this.error = error;
    }

    public static <T> PHResult<T> success(T value) {
        return new PHResult<>(value, null);
    }

    public static <T> PHResult<T> failure(BillingResult error) {
        return new PHResult<>(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    @Nullable
    public T getSuccessOrNull() {
        return value;
    }

    /**
     * The store's error; null only for a success.
     */
    public BillingResult getErrorOrNull() {
        return error;
    }
}
