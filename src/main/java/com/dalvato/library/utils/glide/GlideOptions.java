package com.dalvato.library.utils.glide;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request options of the app's GlideRequests (the form Glide's annotation processor generates for
 * an AppGlideModule); the overrides keep the GlideOptions type through chained calls.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {

    @Override
    @NonNull
    @CheckResult
    public GlideOptions apply(@NonNull BaseRequestOptions<?> options) {
        // The base class returns this object or a clone, and a clone keeps the GlideOptions class,
        // so the cast holds.
        return (GlideOptions) super.apply(options);
    }

    @Override
    @NonNull
    public GlideOptions lock() {
        // After lock, changing these options throws; autoClone instead applies later changes to a
        // copy.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }
}
