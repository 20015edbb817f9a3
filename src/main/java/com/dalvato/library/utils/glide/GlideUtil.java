/*
 * Static helpers that build Glide requests for image views: placeholders, full disk caching,
 * center crop followed by a circle or rounded-corner transform, thumbnails, URLs that carry a
 * Cookie header, and download progress. Progress works in three steps. First, a listener is
 * registered in ProgressManager under the request URL. Next, its byte counts are turned into
 * percentages and posted to the main thread through mainThreadCallback. Last, the request's
 * RequestListener reports a final 100 and unregisters the URL when the load finishes or fails. The
 * simpler overloads only assemble RequestOptions and hand off to Glide.
 */
package com.dalvato.library.utils.glide;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dalvato.library.R;
import com.dalvato.library.base.BasicApp;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.glide.progress.OnGlideImageViewListener;
import com.dalvato.library.utils.glide.progress.OnProgressListener;
import com.dalvato.library.utils.glide.progress.ProgressManager;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 该类封装Glide的 API
 */
public class GlideUtil {

    /**
     * 加载图片,设置缩略图
     * @param url 图片，非 http 且含 queryFileInfo 时拼接 Constant.BASE_PIC_URL 并带 Cookie 请求
     * @param target 需要设置图片的imageView
     * @param options 使用spinner自定义   new RequestOptions().placeholder(R.drawable.ic_launcher_background)
     *                                        .transform(new GlideCircleTransformCenterCrop())
     * @param requestBuilder 设置缩略图的图片Glide.with(context).load(url).apply(new RequestOptions().transform(new GlideRoundTransformCenterCrop(DensityUtil.dip2px(BasicApp.getInstance(),2))))
     * @param onGlideImageViewListener 进度回调
     */
    public static void load(RequestManager requestManager, String url, ImageView target, RequestOptions options,RequestBuilder<Drawable> requestBuilder ,OnGlideImageViewListener onGlideImageViewListener){
        // Glide.with(target) ties the request to the lifecycle of the view's host, and the options
        // are applied before the model is chosen.
        RequestBuilder<Drawable> requestDrawable = Glide.with(target).asDrawable().apply(options);
        // checkPrivate is true for empty URLs, http URLs and paths without queryFileInfo, which
        // are loaded as given. For example, "file/queryFileInfo?id=7" is false and takes the else
        // branch.
        if (checkPrivate(url)){
            requestDrawable = requestDrawable.load(url);
        }else {
            // Prefixing happens before the progress check below, so that check tests and registers
            // the full prefixed URL.
            url = Constant.BASE_PIC_URL + url;
            // The Cookie header carries the app's client key. Wrapping the URL in a GlideUrl is
            // what attaches the header to the request.
            LazyHeaders mLazyHeaders = new LazyHeaders.Builder()
                    .addHeader("Cookie","clientKey="+ BasicApp.getInstance().getClientKey()).build();
            requestDrawable = requestDrawable.load(new GlideUrl(url,mLazyHeaders));
        }
        // Progress is tracked only for http URLs and only when a listener is given. Other loads
        // still get the final callback from the RequestListener below.
        if (null != url && url instanceof String && url.startsWith("http") && null != onGlideImageViewListener) {
            // Copied into a local because url is reassigned above, and an anonymous class can only
            // capture effectively final variables.
            String finalUrl = url;
            ProgressManager.addProgressListener(url, new OnProgressListener() {
                @Override
                public void onProgress(String url, long bytesRead, long totalBytes, boolean isDone, GlideException exception) {
                    // Skips updates with a zero or unknown total, which would make the percentage
                    // meaningless.
                    if (totalBytes == 0)
                        return;
                    // Drops updates that report a different URL from the one this listener was
                    // made for.
                    if (!finalUrl.equals(url))
                        return;
                    // For example, 512 of 2048 bytes gives 0.25 × 100 = 25; the cast truncates any
                    // fraction.
                    int  percent = (int) ((bytesRead * 1.0f / totalBytes) * 100);
                    LoggerUtil.e(" percent ===== "+percent);
                    mainThreadCallback(target, finalUrl, percent, isDone, exception, onGlideImageViewListener);
                    // Unregisters after the last update so the listener does not outlive its
                    // download.
                    if (isDone)
                        ProgressManager.removeProgressListener(url);
                }
            });
        }
        String finalUrl = url;
        // The thumbnail builder, for example one from getThumbnail, is shown until the full image
        // arrives; the listener fires when the full request ends.
        requestDrawable.thumbnail(requestBuilder).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target1, boolean isFirstResource) {
                // Reports 100 and done along with the error, so the caller can end its progress
                // display.
                if (null != onGlideImageViewListener) {
                    mainThreadCallback(target, finalUrl, 100, true, e, onGlideImageViewListener);
                }
                // A GlideUrl model is used for private paths, so its string URL is removed too.
                if (model instanceof String)
                    ProgressManager.removeProgressListener((String)model);
                else if (model instanceof GlideUrl)
                    ProgressManager.removeProgressListener(((GlideUrl) model).toStringUrl());
                // Returning false lets Glide go on to handle the failure on the view, for example
                // by showing an error placeholder.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target1, DataSource dataSource, boolean isFirstResource) {
                if (null != onGlideImageViewListener) {
                    mainThreadCallback(target, finalUrl, 100, true, null, onGlideImageViewListener);
                }
                if (model instanceof String)
                    ProgressManager.removeProgressListener((String)model);
                else if (model instanceof GlideUrl)
                    ProgressManager.removeProgressListener(((GlideUrl) model).toStringUrl());
                // Returning false here likewise lets Glide set the image on the view itself.
                return false;
            }
        }).into(target);
    }

    /**
     * 更新UI,主线程之外都在主线程回调
     */
    private static void mainThreadCallback(ImageView target, String url, int percent, boolean isDone, GlideException glideException, OnGlideImageViewListener onGlideImageViewListener) {
        // Posts even when already on the main thread, so the callback runs on a later pass of the
        // main loop, after the current call returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (null != onGlideImageViewListener) {
                    // An empty URL drops the update.
                    if (StringUtil.isEmpty(url))
                        return;
                    onGlideImageViewListener.onProgress(target, url, percent, isDone, glideException);
                }
            }
        });
    }

    private static boolean checkPrivate(String url) {
        // Returns true, meaning the URL is loaded unchanged, unless it is non-empty, does not
        // start with http and contains queryFileInfo.
        if (StringUtil.isEmpty(url) || url.startsWith("http") || !url.contains("queryFileInfo"))
            return true;
        return false;
    }

    /**
     * 加载GIF图片
     */
    public static void loadGif(RequestManager requestManager, String url, ImageView target, RequestOptions options, RequestBuilder<GifDrawable> requestBuilder ,OnGlideImageViewListener onGlideImageViewListener){
        // Unlike load, no base prefix or Cookie header is added, so progress is tracked under the
        // URL exactly as passed. url needs no copy because it is never reassigned here.
        if (null != url && url instanceof String && url.startsWith("http") && null != onGlideImageViewListener) {
            ProgressManager.addProgressListener(url, new OnProgressListener() {
                @Override
                public void onProgress(String url1, long bytesRead, long totalBytes, boolean isDone, GlideException exception) {
                    if (totalBytes == 0)
                        return;
                    if (!url.equals(url1))
                        return;
                    int percent = (int) ((bytesRead * 1.0f / totalBytes) * 100);
                    LoggerUtil.e(" percent ===== " + percent);
                    mainThreadCallback(target, url, percent, isDone, exception, onGlideImageViewListener);
                    if (isDone)
                        ProgressManager.removeProgressListener(url1);
                }
            });
        }
        // Uses the caller's RequestManager rather than Glide.with(target), so the GIF load follows
        // that manager's lifecycle. Only String models are unregistered in the listener below.
        requestManager.asGif().load(url).apply(options)
                .thumbnail(requestBuilder).listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target1, boolean isFirstResource) {
                if (null != onGlideImageViewListener)
                    mainThreadCallback(target, url, 100, true, e, onGlideImageViewListener);
                // 移除监听器
                if (model instanceof String)
                    ProgressManager.removeProgressListener((String) model);
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target1, DataSource dataSource, boolean isFirstResource) {
                if (null != onGlideImageViewListener)
                    mainThreadCallback(target, url, 100, true, null, onGlideImageViewListener);
                // 移除监听器
                if (model instanceof String)
                    ProgressManager.removeProgressListener((String) model);
                return false;
            }
        }).into(target);
    }

    public static RequestOptions getRequestOptions(){
        // Uses the library's default image as the placeholder.
        return getRequestOptions(R.drawable.default_image);
    }
    public static RequestOptions getRequestOptions(@DrawableRes int placeHolder){
        // DiskCacheStrategy.ALL keeps both the fetched source data and the decoded, transformed
        // result on disk.
        return new RequestOptions()
                .placeholder(placeHolder)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
    /**
     * Chooses a GIF or Drawable request by isGif and delivers it into any Target. The raw Target
     * type lets either request type be passed in.
     */
    public static  void load(View view, boolean isGif, String url, Target target, RequestOptions requestOptions){
        RequestManager requestManager = Glide.with(view);
        (isGif? requestManager.asGif():requestManager.asDrawable())
                .apply(requestOptions).load(url).into(target);
    }


    public static  void load(View view, boolean isGif, String url, int holder, Target target){
      // Builds options from the placeholder with the full disk-cache default.
      load(view,isGif,url,target,getRequestOptions(holder));
    }


    /**
     * Same as the Target overload, but delivers into an ImageView, which lets Glide size the load
     * to the view.
     */
    public static  void load(View view, boolean isGif, String url, ImageView target, RequestOptions requestOptions){
        RequestManager requestManager = Glide.with(view);
        (isGif?requestManager.asGif():requestManager.asDrawable())
                .apply(requestOptions).load(url).into(target);
    }

    public static void load(ImageView imageView,String url,int holder){
        RequestOptions requestOptions =
                getRequestOptions(holder)
                        .transform(new GlideCircleCropTransformCenterCrop());
        // Passing imageView twice selects the ImageView overload, because an ImageView is a View
        // but not a Target.
        load(imageView,false,url,imageView,requestOptions);
    }

    /**
     * 加载用户头像
     */
    public static void loadCircle(ImageView view,String url){
        // Falls back to the default user image as the placeholder.
        loadCircle(view,url, R.drawable.default_user);
    }
    public static void loadCircle(ImageView view,String url,int drawable){
        // CenterCrop runs before the circle crop, so the circle is cut from an image already
        // cropped to the requested size.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(drawable)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new CropCircleTransformation());
        Glide.with(view).asDrawable().apply(requestOptions).load(url).into(view);
    }

    public static void load(ImageView view,String url){
        // Defaults to caching everything on disk.
        load(view,url, DiskCacheStrategy.ALL);
    }

    public static void load(ImageView view,String url, DiskCacheStrategy diskCacheStrategy){
        // After the center crop, corners are rounded by 5dp converted to pixels with this view's
        // context, with a margin of zero.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(diskCacheStrategy)
                .transforms(new CenterCrop(),new RoundedCornersTransformation(DimenUtil.dip2px(view.getContext(),5),0));
        Glide.with(view)
                .asDrawable()
                .apply(requestOptions)
                .load(url)
                .into(view);
    }

    public static void load(ImageView view,int resourceId){
        // Uses the same options as the URL overload, for a local resource id.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(),
                        new RoundedCornersTransformation(DimenUtil.dip2px(view.getContext(),5),0));
               Glide.with(view)
                .asDrawable()
                .apply(requestOptions)
                .load(resourceId)
                .into(view);
    }

    public static RequestBuilder<Drawable> getThumbnail(View view,@DrawableRes int drawableId){
        // Only builds the request without starting it; callers pass it as the thumbnail argument
        // of load. The radius is converted with the application instance rather than the view.
        return Glide.with(view).asDrawable().load(drawableId)
                .apply(new RequestOptions().transform(new GlideRoundTransformCenterCrop(DimenUtil.dip2px(BasicApp.getInstance(),5))));
    }

    /**
     * 加载带 Cookie 请求头的圆形图片
     */
    public static void loadHeaderUrl(ImageView view,String imageUrl,int drawrId){
        // Uses the same Cookie header as private paths in load, but the URL is taken as given,
        // without the base prefix.
        LazyHeaders mLazyHeaders = new LazyHeaders.Builder()
                .addHeader("Cookie","clientKey="+ BasicApp.getInstance().getClientKey()).build();
        GlideUrl imageGlideUrl=new GlideUrl(imageUrl,mLazyHeaders);
        // The caller's drawable is the placeholder, followed by a center crop and then a circle
        // crop, as in loadCircle.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(drawrId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transforms(new CenterCrop(), new CropCircleTransformation());
        Glide.with(view).asDrawable().apply(requestOptions).load(imageGlideUrl).into(view);
    }

    /**
     * 取消该视图上的加载并释放资源
     */
    public static void clear(ImageView view){
        Glide.with(view).clear(view);
    }

}
