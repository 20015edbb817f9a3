/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureMimeType, LuckSiege), a library
 * not served here in a version matching this project's calls: the media type helpers this project uses.
 */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    /** 只选图片 */
    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    /**
     * pictureType is a MIME type such as "image/gif" (LocalMedia.getPictureType()); null is not a GIF.
     */
    public static boolean isGif(String pictureType) {
        return pictureType != null && "image/gif".equalsIgnoreCase(pictureType);
    }

    private PictureMimeType() {
    }
}
