/*
 * Reads from the intent the image list, start index, indicator type, close-on-tap flag and
 * download visibility, all keyed by GPreviewBuilder constants. Each page gets a new
 * SmoothImageView that Glide loads through model(), which adds a cookie header only for server
 * paths containing queryFileInfo. Page changes refresh the index text. The download button fetches
 * the current image file through Glide on a background thread, copies it into the cache download
 * folder and shows the result in a toast on the UI thread.
 */
package com.dalvato.library.widget.previewlibrary;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.dalvato.library.R;
import com.dalvato.library.base.BasicApp;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.ToastUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.widget.previewlibrary.wight.SmoothImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 图片预览页：左右翻页看大图，数字或圆点指示当前页，可保存当前图片
 */
public class GPreviewActivity extends AppCompatActivity {

    /**
     * Never null once onCreate has run; a missing extra becomes an empty list.
     */
    private ArrayList<ThumbViewInfo> mInfos;
    private TextView mTvIndex;
    private boolean mIsNumber;
    private boolean mSingleFling;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gpreview);
        mInfos = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        if (mInfos == null) {
            mInfos = new ArrayList<>();
        }
        int index = getIntent().getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        // Clamps the index into range: with 5 images, 7 becomes 4 and -2 becomes 0. An empty list
        // gives max(0, -1), which is 0.
        index = Math.max(0, Math.min(index, mInfos.size() - 1));
        mSingleFling = getIntent().getBooleanExtra(GPreviewBuilder.KEY_SINGLE_FLING, false);
        // Any type other than Dot's name, including a missing extra, shows numbers.
        mIsNumber = !GPreviewBuilder.IndicatorType.Dot.name().equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE));

        mTvIndex = findViewById(R.id.tv_preview_index);
        View download = findViewById(R.id.tv_preview_download);
        // The download button is shown when the extra is absent.
        download.setVisibility(getIntent().getBooleanExtra(GPreviewBuilder.KEY_DOWNLOAD, true) ? View.VISIBLE : View.GONE);
        download.setOnClickListener(v -> download());

        mViewPager = findViewById(R.id.vp_preview);
        final int first = index;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mInfos.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SmoothImageView imageView = new SmoothImageView(GPreviewActivity.this);
                ThumbViewInfo info = mInfos.get(position);
                load(imageView, info);
                imageView.setOnClickListener(v -> {
                    if (mSingleFling) {
                        finishPreview();
                    }
                });
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The zoom-in transition plays only for the starting page, and only on a fresh
                // start rather than after the activity is recreated.
                if (position == first && savedInstanceState == null) {
                    imageView.transformIn(info.getBounds());
                }
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Page views are not reused; each page is built anew in instantiateItem.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        mViewPager.setCurrentItem(index, false);
        // The explicit call fills the indicator for the starting page, so the first display does
        // not rely on onPageSelected.
        showIndex(index);
    }

    private void showIndex(int position) {
        if (mIsNumber) {
            // For example, position 2 of 5 shows "3/5".
            mTvIndex.setText((position + 1) + "/" + mInfos.size());
        } else {
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < mInfos.size(); i++) {
                // For example, position 1 of 4 shows "○●○○".
                dots.append(i == position ? "●" : "○");
            }
            mTvIndex.setText(dots);
        }
        // The indicator is hidden when there are zero or one images.
        mTvIndex.setVisibility(mInfos.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 服务器上的私有图片（queryFileInfo）要带登录的 clientKey，其余地址（http、本地文件）直接加载
     */
    private Object model(String url) {
        // Empty urls, urls starting with "http" and any url without "queryFileInfo" are returned
        // as they are. Only relative paths containing queryFileInfo get the BASE_PIC_URL prefix
        // and the clientKey cookie.
        if (StringUtil.isEmpty(url) || url.startsWith("http") || !url.contains("queryFileInfo")) {
            return url;
        }
        return new GlideUrl(Constant.BASE_PIC_URL + url, new LazyHeaders.Builder()
                .addHeader("Cookie", "clientKey=" + BasicApp.getInstance().getClientKey()).build());
    }

    private void load(SmoothImageView imageView, ThumbViewInfo info) {
        // GIF entries load with asGif so they animate.
        if (info.isGif()) {
            Glide.with(this).asGif().load(model(info.getUrl())).into(imageView);
        } else {
            Glide.with(this).load(model(info.getUrl())).into(imageView);
        }
    }

    /**
     * 把当前图片保存到缓存目录 download/ 下
     */
    private void download() {
        if (mInfos.isEmpty()) {
            return;
        }
        // The url is read on the UI thread, before the background thread starts.
        String url = mInfos.get(mViewPager.getCurrentItem()).getUrl();
        new Thread(() -> {
            String msg;
            try {
                // submit().get() blocks this background thread until Glide supplies the image
                // file; a load failure throws into the catch below.
                File source = Glide.with(getApplicationContext()).asFile().load(model(url)).submit().get();
                String name = FileUtil.getMd5FileName(url);
                // The extension is kept only when the last dot comes after the last slash and has
                // at most four characters after it. "x/b.jpeg" keeps ".jpeg"; "v1.2/img" keeps
                // none.
                int dot = url.lastIndexOf('.');
                if (dot > url.lastIndexOf('/') && url.length() - dot <= 5) {
                    name += url.substring(dot);
                }
                File target = new File(FileUtil.getCacheFile("download/"), name);
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buf = new byte[8192];
                    int n;
                    // The copy stops at end of stream, where read returns -1.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
                msg = "图片已保存至" + target.getAbsolutePath();
            } catch (Exception e) {
                msg = "保存失败";
            }
            final String text = msg;
            // The toast is posted back to the UI thread because this code runs on the worker
            // thread.
            runOnUiThread(() -> ToastUtil.showToast(this, text));
        }).start();
    }

    private void finishPreview() {
        finish();
        // Passing 0 for both animations closes the preview without a transition.
        overridePendingTransition(0, 0);
    }
}
