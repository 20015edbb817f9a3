package com.dalvato.library.utils.glide.progress;

import android.widget.ImageView;

import com.bumptech.glide.load.engine.GlideException;

/**
 * 图片加载进度回调，在主线程回调
 */
public interface OnGlideImageViewListener {

    /**
     * @param target    加载图片的 ImageView
     * @param url       图片地址
     * @param percent   进度 0-100
     * @param isDone    是否加载结束（成功或失败）
     * @param exception 失败时的异常，否则为 null
     */
    void onProgress(ImageView target, String url, int percent, boolean isDone, GlideException exception);
}
