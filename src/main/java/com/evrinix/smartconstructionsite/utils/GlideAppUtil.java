package com.evrinix.smartconstructionsite.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.dalvato.library.base.BasicApp;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.evrinix.smartconstructionsite.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideAppUtil {
    public static void loadPrivateUrl(ImageView imageView, String url) {
        // No round flag is passed, so the image gets 5dp rounded corners, with default_image as
        // the placeholder.
        loadPrivateUrl(imageView, url, R.drawable.default_image);
    }

    /**
     * Only the first round value counts: absent or false gives CenterCrop plus 5dp rounded
     * corners, and true gives CenterCrop plus a circle crop. errorResId is set as the placeholder
     * shown while loading.
     */
    public static void loadPrivateUrl(ImageView imageView, String url, int errorResId, RequestListener requestListener, boolean... round) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (round == null || round.length <= 0 || !round[0]) {
            requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCornersTransformation(DimenUtil.dip2px(imageView.getContext(), 5), 0));
        } else {
            requestOptions = requestOptions.transforms(new CenterCrop(), new CropCircleTransformation());
        }
        // Any exception while building or starting the request is printed and swallowed, so the
        // view keeps whatever it showed before.
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).asDrawable().apply(requestOptions);
            if (checkPrivate(url)) {
                requestBuilder.load(url).listener(requestListener).into(imageView);
            } else {
                // For example, "/file/queryFileInfo?id=7" does not start with http and contains
                // queryFileInfo, so it is prefixed with BASE_PIC_URL and sent with the Cookie.
                url = Constant.BASE_PIC_URL + url;
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                LazyHeaders headers = builder.addHeader("Cookie", "clientKey=" + BasicApp.getInstance().getClientKey()).build();
                requestBuilder.load(new GlideUrl(url, headers)).listener(requestListener).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True for empty URLs, anything starting with http, and any URL without queryFileInfo; only a
     * non-http URL containing queryFileInfo returns false and takes the cookie route.
     */
    private static boolean checkPrivate(String url) {
        return StringUtil.isEmpty(url) || url.startsWith("http") || !url.contains("queryFileInfo");
    }

    /**
     * Same steps as the listener overload, without a RequestListener.
     */
    public static void loadPrivateUrl(ImageView imageView, String url, int errorResId, boolean... round) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        if (round == null || round.length <= 0 || !round[0]) {
            requestOptions = requestOptions.transforms(new CenterCrop(), new RoundedCornersTransformation(DimenUtil.dip2px(imageView.getContext(), 5), 0));
        } else {
            requestOptions = requestOptions.transforms(new CenterCrop(), new CropCircleTransformation());
        }
        try {
            RequestBuilder<Drawable> requestBuilder = Glide.with(imageView).asDrawable().apply(requestOptions);
            if (checkPrivate(url)) {
                requestBuilder.load(url).into(imageView);
            } else {
                url = Constant.BASE_PIC_URL + url;
                LazyHeaders.Builder builder = new LazyHeaders.Builder();
                LazyHeaders headers = builder.addHeader("Cookie", "clientKey=" + BasicApp.getInstance().getClientKey()).build();
                requestBuilder.load(new GlideUrl(url, headers)).into(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
