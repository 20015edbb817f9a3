/*
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib.config.PictureConfig, LuckSiege), a library
 * not served here in a version matching this project's calls: the constants this project uses.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** 默认的图片选择请求码 */
    public static final int CHOOSE_REQUEST = 188;

    public static final int TYPE_IMAGE = 1;

    /** selectionMode: 单选 / 多选 */
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    /** 结果 Intent 中已选图片列表 (ArrayList<LocalMedia>) 的 key */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
