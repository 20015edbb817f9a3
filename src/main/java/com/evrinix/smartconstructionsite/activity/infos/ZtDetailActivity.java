/*
 * Shows the detail of one document and lets the user view its pictures and open its attachments.
 * The document passed in the intent supplies the id for a detail request. The first record of the
 * response replaces that document, fills the header fields, and its JSON content becomes a
 * multi-type list of text, picture and attachment rows. Tapping a picture opens a gallery over all
 * picture rows, starting at the tapped one. Tapping a row with an attachment suffix opens a cached
 * copy or downloads it first, sending PDFs to a PDF screen and other files to an external app,
 * with mIsSaveFile shared between the tap handler and the download callbacks.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.FileOpenUtil;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.previewlibrary.GPreviewListUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailFujianHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailLogHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailPicHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailReViewHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailTabHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailTextHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.bean.DocumentLogBean;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocumentDetailTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 四节一环保
 */
@Route(path = "/main/ZtDetailActivity")
public class ZtDetailActivity extends BaseListActivity<MultiItem> {
    /**
     * Header views, bound in getHeader and filled on each detail response; getHeader has to have
     * run before a response arrives or these are still null.
     */
    CommonClickTab mCctType;
    TextView mTvTitle;
    TextView mTvFbr;
    TextView mTvTime;

    /**
     * Starts as the intent's document and is used only for its id; each successful detail request
     * replaces it with the first record of the response.
     */
    private DocumentBean mDocumentBean;
    private DocumentDetailBean mDocumentDetailBean;
    private int mPageLog = 1;
    private boolean mIsLogLoading;
    /**
     * Set while an attachment is being opened or downloaded, so repeated taps are ignored until
     * the cached file is opened or the download finishes.
     */
    private boolean mIsSaveFile;

    @Override
    protected void initExtras(Intent intent) {
        // The caller must pass a DocumentBean under "documentBean", because the detail request
        // reads its id.
        mDocumentBean = (DocumentBean) intent.getSerializableExtra("documentBean");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("详情")
                .setLeft(textView -> onBackPressed());
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The keyboard helper is attached after super.setContentView, so it works on the content
        // just set.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        // Each row layout id doubles as its view type: onSuccess tags parsed items with these ids,
        // and getMultiViewHolder switches on them.
        mAdapter.addItemTypeLayouts(R.layout.item_info_detail_pic);
        mAdapter.addItemTypeLayouts(R.layout.item_info_detail_text);
        mAdapter.addItemTypeLayouts(R.layout.item_info_detail_fujian);
        mAdapter.addItemTypeLayouts(R.layout.item_info_detail_tab);
        mAdapter.addItemTypeLayouts(R.layout.item_info_detail_log);
        mAdapter.addItemTypeLayouts(R.layout.item_info_detail_review);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // A view type not listed here returns the holder passed in, unchanged.
        switch (viewType) {
            case R.layout.item_info_detail_pic:
                holder = new InfoDetailPicHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_text:
                holder = new InfoDetailTextHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_fujian:
                holder = new InfoDetailFujianHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_tab:
                holder = new InfoDetailTabHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_log:
                holder = new InfoDetailLogHolder(mActivity, view, onItemAdapterClickListener);
                ((InfoDetailLogHolder) holder).setOnChildItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DocumentLogBean>() {
                    @Override
                    public void onItemClick(View view, int position, DocumentLogBean bean) {
                    }
                });
                break;
            case R.layout.item_info_detail_review:
                holder = new InfoDetailReViewHolder(mActivity, view, onItemAdapterClickListener);
                break;
        }
        return holder;
    }

    @Override
    protected View getHeader() {
        // Inflated without attaching to the list, since the list adds the header itself.
        View view = getLayoutInflater().inflate(R.layout.header_zt_detail, mCommonRecyclerView, false);
        mCctType = view.findViewById(R.id.cct_type);
        mTvTitle = view.findViewById(R.id.tv_title);
        mTvFbr = view.findViewById(R.id.tv_fbr);
        mTvTime = view.findViewById(R.id.tv_time);
        return view;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Every refresh type reloads the whole document; the content is not paged.
        httpRequestQueryDocumentDetailTask();
    }

    @Override
    public void onItemClick(View view, int position, MultiItem item) {
        if (item instanceof InfoDetailBean) {
            InfoDetailBean bean = (InfoDetailBean) item;
            // Only rows with a non-empty attachment suffix start a file open; plain clicks on
            // other rows do nothing.
            if (!StringUtil.isEmpty(bean.getFujianSuffix())) {
                saveFile(bean);
            }
        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem item) {
        if (view.getId() == R.id.iv_header) {
            if (item.getItemType() == R.layout.item_info_detail_pic) {
                InfoDetailBean clickBean = (InfoDetailBean) item;
                // Builds one preview entry per picture row in list order, with setPosition holding
                // the row's index in the full list. currentPosition counts picture rows up to the
                // first whose url equals the tapped one. For rows [text, picA, picB, picC] and a
                // tap on picB it ends at 1, which is picB's index in infos. Duplicate urls resolve
                // to their first occurrence.
                List<MultiItem> list = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                ArrayList<ThumbViewInfo> infos = new ArrayList<>();
                int currentPosition = -1;
                boolean find = false;
                for (int i = 0; i < list.size(); i++) {
                    MultiItem multiItem = list.get(i);
                    if (multiItem.getItemType() == R.layout.item_info_detail_pic) {
                        String url = ((InfoDetailBean) multiItem).getImg();
                        ThumbViewInfo info = new ThumbViewInfo(url, 0, 0, false);
                        info.setPosition(i);
                        infos.add(info);
                        if (!find) {
                            currentPosition++;
                            find = clickBean.getImg().equals(url);
                        }
                    }
                }
                // The layout manager, the item and header counts and the iv_header id are handed
                // to the preview helper together with the entries before the gallery starts.
                GPreviewListUtil.computeBoundsBackward((LinearLayoutManager) mCommonRecyclerView.getLayoutManager(),
                        mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getItemCount(),
                        mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount(), infos,
                        R.id.iv_header);
                // The gallery opens at currentPosition within infos, not at the adapter position.
                GPreviewListUtil.startGPreview(mActivity, infos, currentPosition,false);
            }
        }
    }


    public void httpRequestQueryDocumentDetailTask() {
        QueryDocumentDetailTask task = new QueryDocumentDetailTask(this, mDocumentBean.getDocId());
        task.doPostMapObservable(new ObjectCallBack<DocumentDetailBean>() {

            @Override
            protected void onSuccess(DocumentDetailBean data, int count, String msg) {
                // Old rows are cleared and the adapter is notified before new ones are added, so a
                // refresh does not append duplicates.
                mCommonRecyclerView.getList().clear();
                mCommonRecyclerView.notifyDataSetChanged();
                mDocumentDetailBean = data;
                List<DocumentBean> details = data.getDetail();
                // Only the first detail record is used, and it replaces the document kept for
                // later requests.
                mDocumentBean = details.get(0);

                mCctType.setTextTab(mDocumentBean.getDocType_dict());
                mTvTitle.setText(mDocumentBean.getDocName());
                mTvFbr.setText("发布人:" + mDocumentBean.getXtLrrxm());
                mTvTime.setText(mDocumentBean.getXtLrsj());

                String content = mDocumentBean.getDocContent();
                if (!StringUtil.isEmpty(content)) {
                    // docContent holds a JSON array of blocks. Each block's row type follows from
                    // which fields are non-empty, checked in the order text, then picture, then
                    // attachment, so a later match overwrites an earlier one. A block with both
                    // img and fujian becomes an attachment row, and a block with none of the three
                    // keeps its default type.
                    List<InfoDetailBean> list = Constants.parseArray(content, InfoDetailBean.class);
                    for (int i = 0; i < list.size(); i++) {
                        InfoDetailBean bean = list.get(i);
                        if (!StringUtil.isEmpty(bean.getText())) {
                            bean.setItemType(R.layout.item_info_detail_text);
                        }
                        if (!StringUtil.isEmpty(bean.getImg())) {
                            bean.setItemType(R.layout.item_info_detail_pic);
                        }
                        if (!StringUtil.isEmpty(bean.getFujian())) {
                            bean.setItemType(R.layout.item_info_detail_fujian);
                        }
                    }
                    mCommonRecyclerView.addDatas(list);
                }
            }

            @Override
            protected void onFinish() {
                // Runs after both success and failure, stopping the refresh indicator.
                mCommonRecyclerView.onRefreshComplete();
            }

            @Override
            protected void onFail(int errorType, String error) {
                showToast(error);
            }
        });
    }

    private void saveFile(InfoDetailBean bean) {
        if (mIsSaveFile) {
            return;
        }
        mIsSaveFile = true;
        showProgressDialog();
        // The cache name is the MD5 name of the attachment url plus the suffix. With suffix
        // "docx", a given url maps to the same <md5>.docx in the AppConfig.LOCATION cache
        // directory each time, so later taps reuse the file.
        String fileName = FileUtil.getMd5FileName(bean.getFujian());
        File file = FileUtil.getCacheFile(AppConfig.LOCATION);
        File realFile = new File(file, fileName + "." + bean.getFujianSuffix());
        // A cache hit opens at once and clears the flag here; a download clears it in its onFinish
        // instead.
        if (realFile.exists()) {
            goToFile(realFile, bean);
            mIsSaveFile = false;
        } else {
            httpRequestDownload(bean, realFile);
        }
    }

    private void goToFile(File file, InfoDetailBean bean) {
        dismissProgressDialog();
        // The suffix is compared case-insensitively, so both "PDF" and "pdf" go to the in-app PDF
        // screen.
        if ("pdf".equalsIgnoreCase(bean.getFujianSuffix())) {
            goToPDF(file.getAbsolutePath());
        } else {
            FileOpenUtil fileOpenUtil = new FileOpenUtil();
            try {
                // Non-PDF files are handed to an external app; if no app handles the type,
                // ActivityNotFoundException is caught and a toast is shown.
                fileOpenUtil.openFile(mActivity, file);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                showToast("您没有可以打开该文件的应用，请去应用市场下载");
            }
        }
    }

    private void goToPDF(String path) {
        dismissProgressDialog();
        // The PDF screen receives the absolute path under "pdf" and is started with request code
        // 1.
        ARouter.getInstance()
                .build("/main/PDFActivity")
                .withSerializable("pdf", path)
                .navigation(mActivity, 1);
    }

    /**
     * http请求 下载附件
     */
    public void httpRequestDownload(InfoDetailBean bean, final File file) {
        String context = bean.getFujian();
        // Progress updates are ignored. Success opens the downloaded file, and onFinish clears the
        // flag and dismisses the dialog.
        DownloadUtil.download(context, file, (bytesRead, contentLength, done) -> {
                },
                new CommonCallBack() {
                    @Override
                    protected void onSuccess(Object data) {
                        goToFile(file, bean);
                    }

                    @Override
                    protected void onFail(int errorType, String error) {
                    }

                    @Override
                    protected void onFinish() {
                        mIsSaveFile = false;
                        dismissProgressDialog();
                    }
                });
    }
}
