/*
 * Collects preview options into one Intent aimed at GPreviewActivity and launches it from the
 * given Activity. A caller gets a builder with from(), chains setters that each write one extra
 * under a KEY_ name, and ends with start(). Setters may be skipped or called in any order, and a
 * later call for the same key overwrites the earlier extra.
 */
package com.dalvato.library.widget.previewlibrary;

import android.app.Activity;
import android.content.Intent;

import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览的启动器：GPreviewBuilder.from(activity).setData(list).setCurrentIndex(i)...start()
 */
public class GPreviewBuilder {

    /**
     * 指示器类型：数字（1/3）或圆点
     */
    public enum IndicatorType {
        Number, Dot
    }

    /**
     * Extra names, package-private and so visible to the other classes in this package; a reader
     * using a different string gets the Intent's default value instead.
     */
    static final String KEY_DATA = "preview_data";
    static final String KEY_INDEX = "preview_index";
    static final String KEY_SINGLE_FLING = "preview_single_fling";
    static final String KEY_DOWNLOAD = "preview_download";
    static final String KEY_TYPE = "preview_type";

    private final Activity mActivity;
    private final Intent mIntent;

    private GPreviewBuilder(Activity activity) {
        mActivity = activity;
        mIntent = new Intent(activity, GPreviewActivity.class);
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public GPreviewBuilder setData(List<ThumbViewInfo> data) {
        // Copied into an ArrayList because putParcelableArrayListExtra accepts only that type; a
        // null list throws here.
        mIntent.putParcelableArrayListExtra(KEY_DATA, new ArrayList<>(data));
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        mIntent.putExtra(KEY_INDEX, index);
        return this;
    }

    /**
     * 单击图片即关闭预览
     */
    public GPreviewBuilder setSingleFling(boolean singleFling) {
        mIntent.putExtra(KEY_SINGLE_FLING, singleFling);
        return this;
    }

    /**
     * 是否显示保存按钮
     */
    public GPreviewBuilder setDownload(boolean download) {
        mIntent.putExtra(KEY_DOWNLOAD, download);
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        // Stored as the constant's name, e.g. "Dot", which IndicatorType.valueOf turns back into
        // the enum.
        mIntent.putExtra(KEY_TYPE, type.name());
        return this;
    }

    public void start() {
        mActivity.startActivity(mIntent);
        // Passing 0 for both the enter and exit animation turns off the default activity
        // transition.
        mActivity.overridePendingTransition(0, 0);
    }
}
