/*
 * Builds ThumbViewInfo lists for the GPreview image viewer from image entries, URL strings or
 * picker selections, and fills in each entry's on-screen bounds from a RecyclerView, ListView or
 * GridView. Bounds must be computed while the list is laid out, before startGPreview opens the
 * viewer with the same list and a start index.
 */
package com.dalvato.library.widget.previewlibrary;

import android.app.Activity;
import android.graphics.Rect;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ImageInfo;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：GPreviewListUtil
 */
public class GPreviewListUtil {

    /**
     * 解析预览数据-主要是图片
     *
     * @param imageInfos
     * @return
     */
    public static ArrayList<ThumbViewInfo> getThumbViewInfoList(List<ImageInfo> imageInfos) {
        ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
        // When StringUtil.isEmpty reports the input empty, an empty list is returned instead of
        // building entries.
        if (!StringUtil.isEmpty(imageInfos)) {
            for (ImageInfo imageInfo : imageInfos
                    ) {
                // Each entry takes the big image URL and is flagged as not a GIF.
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(imageInfo.getBigImageUrl(),false);
                mThumbViewInfoList.add(thumbViewInfo);
            }
        }
        return mThumbViewInfoList;
    }

    /**
     * 解析预览数据-图片视频均可
     *
     * @param mImageInfos
     * @return
     */
    public static ArrayList<ThumbViewInfo> getThumbViewInfos(List<String> mImageInfos) {
        ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
        if (!StringUtil.isEmpty(mImageInfos)) {
            for (String url : mImageInfos
                    ) {
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(url,false);
                mThumbViewInfoList.add(thumbViewInfo);
            }
        }
        return mThumbViewInfoList;
    }

    /**
     * 解析照片选择器页面的选项数据
     *
     * @param selectedData
     * @return
     */
    public static ArrayList<ThumbViewInfo> getThumbViewInfosWithLocalMedia(List<LocalMedia> selectedData) {

        ArrayList<ThumbViewInfo> mThumbViewInfoList = new ArrayList<>();
        if (!StringUtil.isEmpty(selectedData)) {
            for (LocalMedia media : selectedData
                    ) {
                // Uses the compressed file path, and sets the GIF flag from the media's picture
                // type.
                ThumbViewInfo thumbViewInfo = new ThumbViewInfo(media.getCompressPath(), PictureMimeType.isGif(media.getPictureType()));
                mThumbViewInfoList.add(thumbViewInfo);
            }
        }
        return mThumbViewInfoList;
    }

    /**
     * RecyclerView
     * 根据LayoutManager设置位置坐标:
     *
     * @param mLayoutManager
     */
    public static void computeBoundsBackward(LinearLayoutManager mLayoutManager, List<ThumbViewInfo>
            mThumbViewInfoList, @IdRes int viewId) {
        // Entries before the first visible position keep their bounds; an entry whose item view is
        // off-screen gets an empty Rect.
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        for (int i = firstPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView imageView = itemView.findViewById(viewId);
                if (imageView != null) {
                    imageView.getGlobalVisibleRect(bounds);
                } else {
                    // An item view without the given ImageView is skipped, so that entry's earlier
                    // bounds are kept.
                    continue;
                }
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * RecyclerView
     * 根据LayoutManager设置位置坐标:
     *
     * @param mLayoutManager
     * @param mThumbViewInfoList
     * @param offset             需要针对不同的布局封装方式做适配
     */
    public static void computeBoundsBackward(LinearLayoutManager mLayoutManager, int imageLength, int
            offset, List<ThumbViewInfo> mThumbViewInfoList, @IdRes int viewId) {
        int firstPosition = mLayoutManager.findFirstVisibleItemPosition();
        // Walks adapter positions up to imageLength rather than the entry count, since the list
        // may hold other items around the images.
        for (int i = firstPosition; i < imageLength; i++) {
            View itemView = mLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView imageView = itemView.findViewById(viewId);
                if (imageView != null) {
                    imageView.getGlobalVisibleRect(bounds);
                } else {
                    continue;
                }
                for (int j = 0; j < mThumbViewInfoList.size(); j++) {
                    ThumbViewInfo thumbViewInfo = mThumbViewInfoList.get(j);
                    // Example: with offset 1 for one leading item, the entry at position 0 takes
                    // the bounds of adapter position 1. Entries whose item view is not on screen
                    // are left unchanged.
                    if (thumbViewInfo.getPosition() + offset == i) {
                        thumbViewInfo.setBounds(bounds);
                    }
                }
            }
        }
    }

    /**
     * ListView
     * 设置GPreview预览框的大小位置:
     *
     * @param listView
     * @param mThumbViewInfoList
     * @param viewId             必须是ImageView的id!
     */
    public static void computeBoundsBackward(ListView listView, List<ThumbViewInfo> mThumbViewInfoList, @IdRes int viewId) {
        //当前第一个可见的item的位置
        int firstPosition = listView.getFirstVisiblePosition();
        // Child views are indexed from the first visible row: with first position 3, entry 5 reads
        // child 2. Past the last visible row getChildAt returns null and the entry gets an empty
        // Rect.
        for (int i = firstPosition; i < mThumbViewInfoList.size(); i++) {
            //从当前第一个到要看的最后一个,逐次获取view
            View itemView = listView.getChildAt(i - firstPosition);
            //重点，图像显示框的初始位置和大小
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(viewId);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * GridView
     * 设置GPreview预览框的大小位置:
     *
     * @param gridView
     * @param mThumbViewInfoList
     */
    public static void computeBoundsBackward(GridView gridView, List<ThumbViewInfo> mThumbViewInfoList, @IdRes int viewId) {
        int firstPosition = gridView.getFirstVisiblePosition();
        // Same mapping as the ListView overload: entry i reads child i minus the first visible
        // position, and entries past the visible cells get an empty Rect.
        for (int i = firstPosition; i < mThumbViewInfoList.size(); i++) {
            View itemView = gridView.getChildAt(i - firstPosition);
            Rect bounds = new Rect();
            if (itemView != null) {
                ImageView thumbView = itemView.findViewById(viewId);
                thumbView.getGlobalVisibleRect(bounds);
            }
            mThumbViewInfoList.get(i).setBounds(bounds);
        }
    }

    /**
     * 查看当前的图片或视频列表
     *
     * @param activity
     * @param mThumbViewInfoList
     * @param curr
     */
    public static void startGPreview(Activity activity, ArrayList<ThumbViewInfo>
            mThumbViewInfoList, int curr) {
        // Downloads are allowed by default.
        startGPreview(activity, mThumbViewInfoList, curr, true);
    }

    /**
     * 查看当前的图片或视频列表
     *
     * @param activity
     * @param mThumbViewInfoList
     * @param curr
     * @param isDownLoad         是否允许下载
     */
    public static void startGPreview(Activity activity, ArrayList<ThumbViewInfo> mThumbViewInfoList,
                                     int
                                             curr, boolean isDownLoad) {
        //打开要看的图片位置，启动预览，指示器使用数字类型
        GPreviewBuilder.from(activity)
                .setData(mThumbViewInfoList)
                .setCurrentIndex(curr)
                .setSingleFling(true)
                .setDownload(isDownLoad)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();//启动
    }
}
