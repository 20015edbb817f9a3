/*
 * Serializable holder for one picture's thumbnail URL and full-size URL, with plain getters and
 * setters; both stay null until set.
 */
package com.dalvato.library.widget.previewlibrary.enitity;

import java.io.Serializable;

/**
 * 一张图片的缩略图地址与大图地址
 */
public class ImageInfo implements Serializable {

    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
