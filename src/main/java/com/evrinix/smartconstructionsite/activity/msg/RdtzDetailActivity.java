/*
 * Shows one document, fetched by the docId extra, as a header plus rows for its content, an action
 * tab and a log list. Only a pull refresh loads data. QueryDocumentDetailTask fills the header
 * views bound in getHeader and turns the document content into text, image and attachment rows.
 * When logs exist, it appends the tab row and a log row backed by the detail bean itself. Further
 * log pages arrive through bus event 37, which appends to that same bean's log list using
 * mPageLog. Attachment taps open a cached copy or download it first, and image taps open a gallery
 * of every image row.
 */
package com.evrinix.smartconstructionsite.activity.msg;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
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
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailFujianHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailLogHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailPicHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailTabHolder;
import com.evrinix.smartconstructionsite.adapter.holder.InfoDetailTextHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.bean.DocumentLogBean;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocLogListListTask;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocumentDetailTask;
import com.evrinix.smartconstructionsite.http.task.document.UpdateDocLogStatusTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/RdtzDetailActivity")
public class RdtzDetailActivity extends BaseListActivity<MultiItem> {
    /**
     * Bound in getHeader from the inflated header; onSuccess writes to these, so the header must
     * exist before a detail load returns.
     */
    CommonClickTab mCctTzfw;
    TextView mTvTitle;
    TextView mTvFbr;
    TextView mTvTime;
    /**
     * Set by each successful detail load and added to the list as the log row's data.
     */
    private DocumentDetailBean mDocumentDetailBean;
    private String mDocId;
    /**
     * First entry of the detail list; the tab row and the docId used for status and log requests
     * come from it.
     */
    private DocumentBean mDocumentBean;
    /**
     * Next log page to request; each detail load resets it to 1 and then advances it to 2.
     */
    private int mPageLog = 1;
    /**
     * Blocks a second log request while one is in flight; cleared in onFinish.
     */
    private boolean mIsLogLoading;
    /**
     * Makes saveFile ignore further taps while a file is being opened or downloaded.
     */
    private boolean mIsSaveFile;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_rdtz_detail;
    }

    @Override
    protected void initExtras(Intent bundle) {
        mDocId = bundle.getStringExtra("docId");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("资料详情")
                .setLeft(v -> onBackPressed());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    public void setContentView(int layoutId) {
        super.setContentView(layoutId);
        // assistActivity runs after super has set the layout, so it acts on the inflated content
        // view.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> baseMultiRecyclerViewAdapter) {
        // Each itemType set on a row elsewhere must be one of these five layouts for
        // getMultiViewHolder to create its holder.
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_info_detail_pic);
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_info_detail_text);
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_info_detail_fujian);
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_info_detail_tab);
        baseMultiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_info_detail_log);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int layoutId, OnItemAdapterClickListener onItemAdapterClickListener) {
        switch (layoutId) {
            case R.layout.item_info_detail_pic:
                baseViewHolder = new InfoDetailPicHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_text:
                baseViewHolder = new InfoDetailTextHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_fujian:
                baseViewHolder = new InfoDetailFujianHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_tab:
                // The tab row on this screen is built with its button hidden.
                baseViewHolder = new InfoDetailTabHolder(mActivity, view, onItemAdapterClickListener);
                ((InfoDetailTabHolder) baseViewHolder).setShowButton(false);
                break;
            case R.layout.item_info_detail_log:
                baseViewHolder = new InfoDetailLogHolder(mActivity, view, onItemAdapterClickListener);
                break;
            default:
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected View getHeader() {
        View header = getLayoutInflater().inflate(R.layout.header_rdtz_detail, mCommonRecyclerView, false);
        mCctTzfw = header.findViewById(R.id.cct_tzfw);
        mTvTitle = header.findViewById(R.id.tv_title);
        mTvFbr = header.findViewById(R.id.tv_fbr);
        mTvTime = header.findViewById(R.id.tv_time);
        return header;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Only ON_REFRESH loads data. A load-more request does nothing here, because receiveEvent
        // drives log paging.
        if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH) {
            httpRequestQueryDocumentDetailTask();
        }
    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        if (multiItem instanceof InfoDetailBean) {
            InfoDetailBean infoDetailBean = (InfoDetailBean) multiItem;
            // Taps on rows with an empty attachment suffix are ignored.
            if (!StringUtil.isEmpty(infoDetailBean.getFujianSuffix())) {
                saveFile(infoDetailBean);
            }

        }
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {
        int i = view.getId();
        if (i == R.id.iv_header) {
            if (multiItem.getItemType() == R.layout.item_info_detail_pic) {
                InfoDetailBean infoDetailBean = (InfoDetailBean) multiItem;
                // The gallery is built from every image row in adapter order, and each
                // ThumbViewInfo keeps its list position.
                List<MultiItem> list = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                ArrayList<ThumbViewInfo> infos = new ArrayList<>();
                boolean isFind = false;
                int currentIndex = -1;
                for (int i1 = 0; i1 < list.size(); i1++) {
                    MultiItem multiItem1 = list.get(i1);
                    if (multiItem1.getItemType() == R.layout.item_info_detail_pic) {
                        InfoDetailBean infoDetailBean1 = (InfoDetailBean) multiItem1;
                        String img = infoDetailBean1.getImg();
                        ThumbViewInfo info = new ThumbViewInfo(img, 0, 0, false);
                        info.setPosition(i1);
                        infos.add(info);
                        // currentIndex counts image rows up to and including the first whose img
                        // equals the clicked one. Example: image rows at positions 0, 2 and 5 with
                        // a tap on position 2 give 0, then 1; isFind then stops the counting, so
                        // the preview opens at 1. Equal img strings resolve to the first match.
                        if (!isFind) {
                            currentIndex++;
                            isFind = infoDetailBean.getImg().equals(img);
                        }
                    }
                }
                // computeBoundsBackward gets the layout manager, the item count, the header count
                // and the iv_header id for the collected infos before startGPreview opens at
                // currentIndex.
                GPreviewListUtil.computeBoundsBackward((LinearLayoutManager) mCommonRecyclerView.getLayoutManager(), mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getItemCount(), mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount(), infos, R.id.iv_header);
                GPreviewListUtil.startGPreview(mActivity, infos, currentIndex, false);
            }
        }
    }

    public void httpRequestQueryDocumentDetailTask() {
        new QueryDocumentDetailTask(this, mDocId).doPostMapObservable(
                new ObjectCallBack<DocumentDetailBean>() {

                    @Override
                    protected void onSuccess(DocumentDetailBean documentDetailBean, int code, String message) {
                        // The list is emptied and the log page reset first, so a refresh replaces
                        // rows instead of duplicating them.
                        mCommonRecyclerView.getList().clear();
                        mCommonRecyclerView.notifyDataSetChanged();
                        mPageLog = 1;
                        mDocumentDetailBean = documentDetailBean;
                        List<DocumentBean> detail = documentDetailBean.getDetail();
                        // Assumes the detail list has at least one entry.
                        mDocumentBean = detail.get(0);
                        mCctTzfw.setTextTab(mDocumentBean.getSyfw());
                        mTvTitle.setText(mDocumentBean.getDocName());
                        mTvFbr.setText("发布人:" + mDocumentBean.getXtLrrxm());
                        mTvTime.setText(mDocumentBean.getXtLrsj());
                        String docContent = mDocumentBean.getDocContent();
                        if (!StringUtil.isEmpty(docContent)) {
                            List<InfoDetailBean> infos = Constants.parseArray(docContent, InfoDetailBean.class);
                            // The checks run in the order text, img, fujian, and each later match
                            // overwrites the earlier one. An entry with both text and img becomes
                            // an image row, and any entry with an attachment becomes an attachment
                            // row. An entry with none of the three keeps its existing itemType.
                            for (int i = 0; i < infos.size(); i++) {
                                InfoDetailBean infoDetailBean = infos.get(i);
                                if (!StringUtil.isEmpty(infoDetailBean.getText())) {
                                    infoDetailBean.setItemType(R.layout.item_info_detail_text);
                                }
                                if (!StringUtil.isEmpty(infoDetailBean.getImg())) {
                                    infoDetailBean.setItemType(R.layout.item_info_detail_pic);
                                }
                                if (!StringUtil.isEmpty(infoDetailBean.getFujian())) {
                                    infoDetailBean.setItemType(R.layout.item_info_detail_fujian);
                                }
                            }
                            mCommonRecyclerView.addDatas(infos);
                        }
                        List<DocumentLogBean> log = documentDetailBean.getLog();
                        // With no log entries, neither the tab row nor the log row is added.
                        // Otherwise the tab's sc, dz and share flags come from the first log
                        // entry.
                        if (!StringUtil.isEmpty(log)) {
                            DocumentLogBean documentLogBean = log.get(0);
                            mDocumentBean.setSc(documentLogBean.isSc());
                            mDocumentBean.setDz(documentLogBean.isDz());
                            mDocumentBean.setShare(documentLogBean.isFx());
                            mDocumentBean.setItemType(R.layout.item_info_detail_tab);
                            mCommonRecyclerView.addData(mDocumentBean);
                            // mDocumentDetailBean and documentDetailBean are the same object, so
                            // the row added next is the one whose log list later pages extend.
                            mDocumentDetailBean.setItemType(R.layout.item_info_detail_log);
                            mCommonRecyclerView.addData(documentDetailBean);
                        }
                        // This runs after the first log page arrives with the detail, so paging
                        // requests continue from the next page. mPageLog is reset to the first
                        // page above on every refresh before this increment.
                        mPageLog++;
                    }

                    @Override
                    protected void onFinish() {
                        // Stops the pull-refresh indicator.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    private void saveFile(InfoDetailBean infoDetailBean) {
        if (mIsSaveFile) {
            return;
        }
        mIsSaveFile = true;
        showProgressDialog();
        String fujian = infoDetailBean.getFujian();
        // The cache name is the MD5 file name of the attachment string plus its suffix; for
        // example, suffix pdf gives the MD5 name followed by .pdf inside the AppConfig.LOCATION
        // cache folder. A file already there is opened without downloading.
        String md5FileName = FileUtil.getMd5FileName(fujian);
        File file = FileUtil.getCacheFile(AppConfig.LOCATION);
        File saveFile = new File(file, md5FileName + "." + infoDetailBean.getFujianSuffix());
        if (saveFile.exists()) {
            goToFile(saveFile, infoDetailBean);
            // The flag is cleared here only on the cached path; on the download path, onFinish in
            // httpRequestDownload clears it.
            mIsSaveFile = false;
        } else {
            httpRequestDownload(infoDetailBean, saveFile);
        }
    }

    private void goToFile(File saveFile, InfoDetailBean infoDetailBean) {
        dismissProgressDialog();

        // A pdf suffix in any letter case goes to PDFActivity. Other types go to FileOpenUtil, and
        // when no app can open the file the user gets a toast instead of a crash.
        if ("pdf".equalsIgnoreCase(infoDetailBean.getFujianSuffix())) {
            goToPDF(saveFile.getAbsolutePath());
        } else {
            FileOpenUtil fileOpenUtil = new FileOpenUtil();
            try {
                fileOpenUtil.openFile(mActivity, saveFile);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                showToast("您没有可以打开该文件的应用，请去应用市场下载");
            }
        }
    }

    private void goToPDF(String path) {
        dismissProgressDialog();
        ARouter.getInstance()
                .build("/main/PDFActivity")
                .withSerializable("pdf", path)
                .navigation(mActivity, 1);
    }

    public void httpRequestDownload(InfoDetailBean infoDetailBean, File saveFile) {
        // The progress listener ignores its values. onSuccess opens the saved file, and onFinish
        // clears mIsSaveFile and the progress dialog.
        DownloadUtil.download(infoDetailBean.getFujian(), saveFile,
                (bytesRead, contentLength, done) -> {
                }, new CommonCallBack() {
                    @Override
                    protected void onFinish() {
                        mIsSaveFile = false;
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onSuccess(Object data) {
                        goToFile(saveFile, infoDetailBean);
                    }

                    @Override
                    protected void onFail(int code, String message) {

                    }
                });

    }

    /**
     * A null argument leaves that flag unchanged; 1 turns it on, and any other value turns it off.
     * The request uses the docId of mDocumentBean, the local update goes to the documentBean
     * passed in, and the redraw targets the mDocumentBean row.
     */
    public void httpRequestUpdateDocLogStatusTask(Integer sc, Integer dz, Integer fx, DocumentBean documentBean) {
        new UpdateDocLogStatusTask(this, mDocumentBean.getDocId(), sc, dz, fx).doPostMapObservable(new ObjectCallBack<Object>(mDisposables) {

            @Override
            protected void onSuccess(Object o, int code, String message) {
                if (sc != null) {
                    boolean isSc = 1 == sc;
                    documentBean.setSc(isSc);
                    // Counts move by one and never drop below zero. scNum 0 with sc 0 gives -1,
                    // which is clamped to 0; scNum 4 with sc 1 gives 5. The dz count works the
                    // same way.
                    int scNum = documentBean.getScNum();
                    if (isSc) {
                        documentBean.setScNum(scNum + 1);
                    } else {
                        scNum -= 1;
                        if (scNum < 0) {
                            scNum = 0;
                        }
                        documentBean.setScNum(scNum);
                    }
                }
                if (dz != null) {
                    boolean isDz = 1 == dz;
                    documentBean.setDz(isDz);
                    int dzNum = documentBean.getDzNum();
                    if (isDz) {
                        documentBean.setDzNum(dzNum + 1);
                    } else {
                        dzNum -= 1;
                        if (dzNum < 0) {
                            dzNum = 0;
                        }
                        documentBean.setDzNum(dzNum);
                    }
                }

                // Share only sets its flag; there is no share count.
                if (fx != null) {
                    boolean isFx = 1 == fx;
                    documentBean.setShare(isFx);
                }
                mCommonRecyclerView.notifyItemChanged(mDocumentBean);
            }

            @Override
            protected void onFail(int code, String message) {
                showToast(message);
            }

            @Override
            protected void onFinish() {

            }

        });
    }

    public void httpRequestQueryDocLogListListTask() {
        // Relies on a successful detail load having set mDocumentBean and mDocumentDetailBean.
        if (mIsLogLoading) {
            return;
        }
        mIsLogLoading = true;
        new QueryDocLogListListTask(this, mDocumentBean.getDocId(), mPageLog).doPostMapObservable(
                new ArrayCallBack<DocumentLogBean>() {

                    @Override
                    protected void onSuccess(List<DocumentLogBean> list, int code, int size, String message) {
                        // New entries are appended to the log row's own list and that row is
                        // redrawn. mPageLog advances only on success, so the next event asks for a
                        // failed page again.
                        mDocumentDetailBean.getLog().addAll(list);
                        mCommonRecyclerView.notifyItemChanged(mDocumentDetailBean);
                        mPageLog++;
                    }

                    @Override
                    protected void onFinish() {
                        // Cleared when the request finishes, so the next bus event can request
                        // another page.
                        mIsLogLoading = false;
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Code 37 is the only bus event handled here; each one requests the next log page.
        if (event.getCode() == 37) {
            httpRequestQueryDocLogListListTask();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any progress dialog still open from saveFile or a download is dismissed when the screen
        // stops.
        dismissProgressDialog();
    }
}
