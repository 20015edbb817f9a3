/*
 * Shows one document's details as a multi-type list: header fields, content blocks (text, picture
 * or attachment), a tab row with toggles, a log row and review rows, plus a bottom bar for posting
 * reviews. A pull-to-refresh calls the detail query, which clears the list and rebuilds it in that
 * order. Load-more fetches further review pages through mPage, and a bus event fetches further log
 * pages through mPageLog. Both counters move forward after the detail load. mDocumentBean and
 * mDocumentDetailBean are shared state: each is also the list item for the tab row and the log
 * row, so updating them and notifying that item redraws the row. Attachments are cached under an
 * md5-based name and opened in place, while picture taps open a gallery preview.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.constant.Constant;
import com.dalvato.library.http.DownloadUtil;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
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
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.bean.DocumentLogBean;
import com.evrinix.smartconstructionsite.bean.DocumentReViewBean;
import com.evrinix.smartconstructionsite.bean.InfoDetailBean;
import com.evrinix.smartconstructionsite.bean.ShareBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.document.CreateDocReviewTask;
import com.evrinix.smartconstructionsite.http.task.document.DeleteDocReviewListTask;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocLogListListTask;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocReviewListTask;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocumentDetailTask;
import com.evrinix.smartconstructionsite.http.task.document.UpdateDocLogStatusTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.ShareDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 资料详情
 */
@Route(path = "/main/InfoDetailActivity")
public class InfoDetailActivity extends BaseListActivity<MultiItem> {

    /**
     * Header tabs, looked up in getHeader from the inflated header view rather than bound with
     * BindView. They stay null until getHeader runs and are filled on each successful detail load.
     */
    CommonClickTab mCctType;
    CommonClickTab mCctXz;
    CommonClickTab mCctSyfw;

    /**
     * Header text fields, found in getHeader and written by the detail callback.
     */
    TextView mTvTitle;
    TextView mTvAuthor;
    TextView mTvFbr;
    TextView mTvTime;

    /**
     * Bottom input bar that ButterKnife binds from the activity layout. It holds the review text
     * and its submit button.
     */
    @BindView(R.id.line_bottom)
    ConstraintLayout mLineBottom;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.tv_confim)
    TextView mTvConfim;
    /**
     * Starts as the intent extra, whose doc id drives the first detail request. Each successful
     * detail load replaces it with the first detail entry, and that same object becomes the tab
     * row.
     */
    private DocumentBean mDocumentBean;
    /**
     * Holds the log list and is itself added as the log row. Appending to getLog() and notifying
     * this object therefore redraws that row.
     */
    private DocumentDetailBean mDocumentDetailBean;
    /**
     * Blocks a second attachment open while one is in progress. It is cleared at once when the
     * file is already cached, otherwise in the download's onFinish.
     */
    private boolean mIsSaveFile;
    /**
     * Next log page to request: 1 at first, set to 2 by the detail load, then raised by one after
     * each log page arrives.
     */
    private int mPageLog = 1;
    /**
     * Keeps log page requests from overlapping; it is set before the request and cleared in
     * onFinish whatever the result.
     */
    private boolean mIsLogLoading;

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void initExtras(Intent intent) {
        // The extra must carry a DocumentBean, because every request reads getDocId() from
        // mDocumentBean, starting with the detail query.
        mDocumentBean = (DocumentBean) intent.getSerializableExtra("documentBean");
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_info_detail;
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("资料详情")
                .setLeft(v -> {
                    onBackPressed();
                });
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Applies the fullscreen soft-keyboard helper once the layout has been set through super.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    /**
     * The layout ids double as view types: the detail parsing sets item types to these ids, and
     * getMultiViewHolder switches on the same ids.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_info_detail_pic);
        adapter.addItemTypeLayouts(R.layout.item_info_detail_text);
        adapter.addItemTypeLayouts(R.layout.item_info_detail_fujian);
        adapter.addItemTypeLayouts(R.layout.item_info_detail_tab);
        adapter.addItemTypeLayouts(R.layout.item_info_detail_log);
        adapter.addItemTypeLayouts(R.layout.item_info_detail_review);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View itemView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // viewType is one of the registered layout ids. An unmatched id hits the empty default and
        // returns the holder that was passed in, unchanged.
        switch (viewType) {
            case R.layout.item_info_detail_pic://图片
                baseViewHolder = new InfoDetailPicHolder(mActivity, itemView, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_text://文本
                baseViewHolder = new InfoDetailTextHolder(mActivity, itemView, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_fujian://附件
                baseViewHolder = new InfoDetailFujianHolder(mActivity, itemView, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_tab://tab
                baseViewHolder = new InfoDetailTabHolder(mActivity, itemView, onItemAdapterClickListener);
                break;
            case R.layout.item_info_detail_log://日志
                baseViewHolder = new InfoDetailLogHolder(mActivity, itemView, onItemAdapterClickListener);
                ((InfoDetailLogHolder) baseViewHolder).setOnChildItemAdapterClickListener(new OnItemSimpleAdapterClickListener<DocumentLogBean>() {
                    @Override
                    public void onItemClick(View view, int position, DocumentLogBean documentLogBean) {

                    }
                });
                break;
            case R.layout.item_info_detail_review://评论
                baseViewHolder = new InfoDetailReViewHolder(mActivity, itemView, onItemAdapterClickListener);
                break;
            default:
        }
        return baseViewHolder;
    }

    @Override
    protected View getHeader() {
        // Inflated against the list without attaching it, then returned so the list can use it as
        // its header. The field lookups below keep references for the detail callback.
        View headView = getLayoutInflater().inflate(R.layout.header_info_detail, mCommonRecyclerView, false);
        mCctType = (CommonClickTab) headView.findViewById(R.id.cct_type);
        mCctXz = (CommonClickTab) headView.findViewById(R.id.cct_xz);
        mCctSyfw = (CommonClickTab) headView.findViewById(R.id.cct_syfw);

        mTvTitle = (TextView) headView.findViewById(R.id.tv_title);
        mTvAuthor = (TextView) headView.findViewById(R.id.tv_author);
        mTvFbr = (TextView) headView.findViewById(R.id.tv_fbr);
        mTvTime = (TextView) headView.findViewById(R.id.tv_time);

        return headView;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // A pull-to-refresh reloads the whole detail, which also rebuilds the reviews. Any other
        // refresh type only requests the review page held in mPage.
        if (refreshType == CommonRecyclerView.RefreshType.ON_REFRESH) {
            httpRequestQueryDocumentDetailTask();
        } else {
            httpRequestQueryDocReviewListTask(refreshType);
        }
    }

    @Override
    public void onItemClick(View v, int position, MultiItem multiItem) {
        // Only content blocks with a non-empty attachment suffix react to a row click; plain text
        // or picture blocks do nothing here.
        if (multiItem instanceof InfoDetailBean) {
            InfoDetailBean infoDetailBean = (InfoDetailBean) multiItem;
            if (!StringUtil.isEmpty(infoDetailBean.getFujianSuffix())) {
                saveFile(infoDetailBean);
            }

        }
    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem multiItem) {
        switch (v.getId()) {
            case R.id.iv_header:
                if (multiItem.getItemType() == R.layout.item_info_detail_pic) {
                    InfoDetailBean infoDetailBean = (InfoDetailBean) multiItem;
                    // Counts picture rows up to the tapped one. Example: pictures A, B, C with B
                    // tapped: A makes it 0 with no match, B makes it 1 and matches, C is still
                    // added to infos but not counted, so the preview opens at index 1. Matching is
                    // by image URL, so a repeated URL selects its first occurrence.
                    int currentPostion = -1;
                    List<MultiItem> list = mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getList();
                    ArrayList<ThumbViewInfo> infos = new ArrayList<>();
                    boolean isCurrentPostion = false;
                    for (int i = 0; i < list.size(); i++) {
                        MultiItem multiItem1 = list.get(i);
                        if (multiItem1.getItemType() == R.layout.item_info_detail_pic) {
                            InfoDetailBean bean = (InfoDetailBean) multiItem1;
                            String imgUrl = bean.getImg();
                            ThumbViewInfo thumbViewInfo = new ThumbViewInfo(imgUrl, 0, 0, false);
                            // Stores the item's index in the adapter list, headers not counted,
                            // for the bounds computation below.
                            thumbViewInfo.setPosition(i);
                            infos.add(thumbViewInfo);
                            if (!isCurrentPostion) {
                                currentPostion++;
                                isCurrentPostion = infoDetailBean.getImg().equals(imgUrl);
                            }
                        }

                    }
                    // Fills in each thumbnail's on-screen bounds from the layout manager,
                    // offsetting by the header count, so the preview can animate from the tapped
                    // image.
                    GPreviewListUtil.computeBoundsBackward((LinearLayoutManager) mCommonRecyclerView.getLayoutManager(), mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getItemCount(), mCommonRecyclerView.getBaseNormalRecyclerViewAdapter().getHeaderLayoutCount(), infos, R.id.iv_header);
                    GPreviewListUtil.startGPreview(mActivity, infos, currentPostion, false);
                }

                break;
            case R.id.line_dz:
                if (multiItem instanceof DocumentBean) {
                    DocumentBean lifeBean = (DocumentBean) multiItem;
                    // Sends dz as 0 when it is currently set and 1 otherwise. sc and fx are null,
                    // so the success handler changes only the dz state and count.
                    httpRequestUpdateDocLogStatusTask(null, lifeBean.isDz() ? 0 : 1, null, lifeBean);
                }
                break;
            case R.id.line_fx:
                if (multiItem instanceof DocumentBean) {
                    DocumentBean lifeBean = (DocumentBean) multiItem;
                    // shareContent is a JSON string parsed into a ShareBean; when it is empty, no
                    // dialog is shown.
                    if (!StringUtil.isEmpty(lifeBean.getShareContent())) {
                        ShareBean shareBean = JSON.parseObject(lifeBean.getShareContent(), ShareBean.class);
                        showShareDialog(shareBean);
                    }
                }
                break;
            case R.id.line_sc:
                if (multiItem instanceof DocumentBean) {
                    DocumentBean lifeBean = (DocumentBean) multiItem;
                    // Same toggle as dz, but for sc, with dz and fx left null.
                    httpRequestUpdateDocLogStatusTask(lifeBean.isSc() ? 0 : 1, null, null, lifeBean);
                }
                break;
            case R.id.tv_del:
                if (multiItem instanceof DocumentReViewBean) {
                    // Deleting a review always goes through a confirmation dialog first.
                    showHintDialog((DocumentReViewBean) multiItem);
                }
                break;
        }
    }

    private void showShareDialog(ShareBean shareBean) {
        // The share link is the library's base URL followed by the relative URL from the
        // ShareBean.
        String url = Constant.BASE_URL + shareBean.getUrl();
        // Success, error and cancel each show their own toast and dismiss any progress dialog.
        ShareDialog shareDialog = new ShareDialog(mActivity, shareBean.getTitle(), shareBean.getContent(), url, "", new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                showToast("分享成功");
                dismissProgressDialog();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showToast("分享失败");
                dismissProgressDialog();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showToast("取消分享");
                dismissProgressDialog();
            }
        });
        shareDialog.show();
    }

    private void showHintDialog(DocumentReViewBean documentReViewBean) {
        // Only the second callback acts: when its flag is true, the delete request is sent and a
        // progress dialog is shown until that request's onFinish.
        new HintDialog(mActivity, "温馨提示", "请确认是否删除该条评论", dialog -> {

        }, hideDialog -> {
            if (hideDialog) {
                httpRequestDeleteDocReviewListTask(documentReViewBean);
                showProgressDialog();
            }
        }).show();
    }


    public void httpRequestQueryDocumentDetailTask() {
        new QueryDocumentDetailTask(this, mDocumentBean.getDocId())
                .doPostMapObservable(new ObjectCallBack<DocumentDetailBean>() {
                    @Override
                    protected void onSuccess(DocumentDetailBean documentDetailBean, int i, String s) {
                        // Clearing first makes a refresh rebuild the list from scratch. The add
                        // order that follows fixes the row order: content blocks, then the tab
                        // row, then the log row, then the reviews.
                        mCommonRecyclerView.getList().clear();
                        mCommonRecyclerView.notifyDataSetChanged();
                        mDocumentDetailBean = documentDetailBean;
                        List<DocumentBean> detail = documentDetailBean.getDetail();
                        // Assumes the detail list has at least one entry. Replacing mDocumentBean
                        // here means later requests and the tab row use the server's copy.
                        mDocumentBean = detail.get(0);
                        //头部
                        mCctType.setTextTab(mDocumentBean.getDocType_dict());
                        mCctXz.setTextTab(mDocumentBean.getDocXz_dict());
                        mCctSyfw.setTextTab(mDocumentBean.getSyfw());
                        mTvTitle.setText(mDocumentBean.getDocName());
                        mTvAuthor.setText("作者:" + mDocumentBean.getAuthor());
                        mTvFbr.setText("发布人:" + mDocumentBean.getXtLrrxm());
                        mTvTime.setText(mDocumentBean.getXtLrsj());
                        //内容
                        String docContent = mDocumentBean.getDocContent();
                        if (!StringUtil.isEmpty(docContent)) {
                            // Later checks override earlier ones. A block with both text and img
                            // becomes a picture row, and any block with fujian becomes an
                            // attachment row whatever else it has. A block with none of the three
                            // keeps its default type.
                            List<InfoDetailBean> infoDetailBeans = Constants.parseArray(docContent, InfoDetailBean.class);
                            for (int j = 0; j < infoDetailBeans.size(); j++) {
                                InfoDetailBean infoDetailBean = infoDetailBeans.get(j);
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
                            mCommonRecyclerView.addDatas(infoDetailBeans);
                        }

                        //日志
                        List<DocumentLogBean> documentLogBeans = documentDetailBean.getLog();
                        // The tab and log rows are added only when the log list is non-empty. The
                        // tab row's toggle states are copied from the first log entry.
                        if (!StringUtil.isEmpty(documentLogBeans)) {
                            DocumentLogBean documentLogBean = documentLogBeans.get(0);
                            mDocumentBean.setSc(documentLogBean.isSc());
                            mDocumentBean.setDz(documentLogBean.isDz());
                            mDocumentBean.setShare(documentLogBean.isFx());
                            mDocumentBean.setItemType(R.layout.item_info_detail_tab);
                            mCommonRecyclerView.addData(mDocumentBean);

                            // mDocumentDetailBean was set to documentDetailBean above, so the
                            // object typed here is the same one added as the log row.
                            mDocumentDetailBean.setItemType(R.layout.item_info_detail_log);
                            mCommonRecyclerView.addData(documentDetailBean);
                        }

                        //评论
                        List<DocumentReViewBean> documentReViewBeans = documentDetailBean.getReview();
                        if (!StringUtil.isEmpty(documentReViewBeans)) {
                            for (int j = 0; j < documentReViewBeans.size(); j++) {
                                // Only index 0 is flagged first; creating a review moves this flag
                                // onto the new top review.
                                documentReViewBeans.get(j).setFirst(j == 0);
                                documentReViewBeans.get(j).setItemType(R.layout.item_info_detail_review);
                            }
                            mCommonRecyclerView.addDatas(documentReViewBeans);
                        }
                        // The detail response already carries the first page of logs and reviews.
                        // The log counter is set to page 2 and the review counter advanced here so
                        // the next requests ask for page 2 onward, not the page just shown.
                        mPageLog = 2;
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        // Ends the refresh indicator after success or failure alike.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    private void saveFile(InfoDetailBean lifeBean) {
        if (mIsSaveFile) {
            return;
        }
        mIsSaveFile = true;
        showProgressDialog();
        // The cache name is the md5 of the attachment URL plus its suffix. Example: suffix "docx"
        // gives "<md5>.docx", so tapping the same URL again reuses the stored file.
        String md5FileName = FileUtil.getMd5FileName(lifeBean.getFujian());
        File cacheFile = FileUtil.getCacheFile(AppConfig.LOCATION);
        File file = new File(cacheFile, md5FileName + "." + lifeBean.getFujianSuffix());
        // A cached file opens immediately and the guard clears here. Otherwise the download
        // callback clears it and opens the file.
        if (file.exists()) {
            goToFile(file, lifeBean);
            mIsSaveFile = false;
        } else {
            httpRequestDownload(lifeBean, file);
        }
    }

    private void goToFile(File file, InfoDetailBean lifeBean) {
        dismissProgressDialog();
        // The suffix "pdf" in any letter case goes to the in-app PDF screen. Any other suffix goes
        // through FileOpenUtil, and a toast is shown if no installed app can handle it.
        if ("pdf".equalsIgnoreCase(lifeBean.getFujianSuffix())) {
            goToPDF(file.getAbsolutePath());
        } else {
            FileOpenUtil openUtil = new FileOpenUtil();
            try {
                openUtil.openFile(mActivity, file);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                showToast("您没有可以打开该文件的应用，请去应用市场下载");
            }
        }
    }

    private void goToPDF(String absolutePath) {
        dismissProgressDialog();
        // Passing the activity and request code 1 makes ARouter start the PDF screen for a result.
        ARouter.getInstance().build("/main/PDFActivity")
                .withSerializable("pdf", absolutePath)
                .navigation(mActivity, 1);
    }

    public void httpRequestDownload(final InfoDetailBean bean, final File file) {
        // Progress updates are ignored. The file opens only on success, while onFinish always
        // clears the guard and the progress dialog.
        DownloadUtil.download(bean.getFujian(), file, (current, total, finished) -> {
        }, new CommonCallBack() {
            @Override
            protected void onSuccess(Object o) {
                goToFile(file, bean);
            }

            @Override
            protected void onFail(int i, String s) { }

            @Override
            protected void onFinish() {
                mIsSaveFile = false;
                dismissProgressDialog();
            }

        });
    }

    /**
     * Each of sc, dz and fx is either null, which leaves that state untouched, 1 to set it, or 0
     * to clear it. The local state changes only after the server accepts the request.
     */
    public void httpRequestUpdateDocLogStatusTask(Integer sc, Integer dz, Integer fx, final DocumentBean lifeBean) {
        new UpdateDocLogStatusTask(this, mDocumentBean.getDocId(), sc, dz, fx)
                .doPostMapObservable(new ObjectCallBack<Object>(mDisposables) {
                    @Override
                    protected void onSuccess(Object o, int i, String s) {
                        if (sc != null) {
                            boolean isSc = 1 == sc;
                            lifeBean.setSc(isSc);
                            int scNum = lifeBean.getScNum();
                            if (isSc) {
                                lifeBean.setScNum(scNum + 1);
                            } else {
                                scNum = scNum - 1;
                                // Clamped at zero. Example: scNum 0 and sc 0 gives -1, which is
                                // stored as 0; scNum 3 and sc 0 gives 2.
                                lifeBean.setScNum(scNum < 0 ? 0 : scNum);
                            }
                        }

                        if (dz != null) {
                            boolean isdz = 1 == dz;
                            lifeBean.setDz(isdz);
                            int dzNum = lifeBean.getDzNum();
                            if (isdz) {
                                lifeBean.setDzNum(dzNum + 1);
                            } else {
                                dzNum = dzNum - 1;
                                lifeBean.setDzNum(dzNum < 0 ? 0 : dzNum);
                            }
                        }

                        if (fx != null) {
                            boolean isfx = 1 == fx;
                            // fx only sets the share flag; there is no count to adjust.
                            lifeBean.setShare(isfx);
                        }

                        // Redraws the row holding mDocumentBean, which is the tab row added during
                        // the detail load.
                        mCommonRecyclerView.notifyItemChanged(mDocumentBean);
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

    public void httpRequestQueryDocLogListListTask() {
        // A page request already in flight makes further events return at once, so the same page
        // is not fetched twice.
        if (mIsLogLoading) {
            return;
        }
        mIsLogLoading = true;
        new QueryDocLogListListTask(this, mDocumentBean.getDocId(), mPageLog)
                .doPostMapObservable(new ArrayCallBack<DocumentLogBean>() {
                    @Override
                    protected void onSuccess(List<DocumentLogBean> logBeans, int i, int i1, String s) {
                        // Appends to the same list the log row displays, then redraws only that
                        // row. The page advances only on success.
                        mDocumentDetailBean.getLog().addAll(logBeans);
                        mCommonRecyclerView.notifyItemChanged(mDocumentDetailBean);
                        mPageLog++;
                    }

                    @Override
                    protected void onFinish() {
                        mIsLogLoading = false;
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    public void httpRequestQueryDocReviewListTask(CommonRecyclerView.RefreshType refreshType) {
        // Requests the page in mPage, which the detail load has already moved past the reviews it
        // showed.
        new QueryDocReviewListTask(this, mDocumentBean.getDocId(), mPage)
                .doPostMapObservable(new ArrayCallBack<DocumentReViewBean>() {
                    @Override
                    protected void onSuccess(List<DocumentReViewBean> documentReViewBeans, int i, int i1, String s) {
                        // Sets the review layout id as the item type so the adapter builds a
                        // review holder. Rows from these pages do not get the first flag.
                        for (int j = 0; j < documentReViewBeans.size(); j++) {
                            documentReViewBeans.get(j).setItemType(R.layout.item_info_detail_review);
                        }
                        // The refresh type is passed on so the list decides how to merge the new
                        // page.
                        mCommonRecyclerView.refreshDatas(documentReViewBeans, refreshType);
                        // Advances only on success, so a failed page is requested again next time.
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    public void httpRequestCreateDocReviewTask(final String content) {
        showProgressDialog();
        new CreateDocReviewTask(this, mDocumentBean.getDocId(), content)
                .doPostMapObservable(new ObjectCallBack<DocumentReViewBean>() {
                    @Override
                    protected void onSuccess(final DocumentReViewBean documentReViewBean, int i, String s) {
                        hideSoftInput(mEtContent);
                        hideSoftInput();
                        mEtContent.setText("");
                        // The created review's server key arrives as zj and is copied into
                        // reviewId, which the delete request reads. The text, time, author name
                        // and avatar are filled in locally from the input and the current user.
                        documentReViewBean.setReviewId(documentReViewBean.getZj());
                        documentReViewBean.setContent(content);
                        documentReViewBean.setXtLrsj(DateUtil.convertDateNyr(Calendar.getInstance().getTimeInMillis()));
                        documentReViewBean.setXtLrrxm(BaseApp.getInstance().getUserBean().getUserName());
                        documentReViewBean.setTxUrl(BaseApp.getInstance().getUserBean().getTxUrl());
                        documentReViewBean.setItemType(R.layout.item_info_detail_review);
                        documentReViewBean.setFirst(true);
                        // Finds the first review row. Example: rows [text, pic, tab, log, reviewA]
                        // give index 4, so reviewA loses the first flag, the new review is
                        // inserted at 4, and the list scrolls there.
                        int addIndex = -1;
                        List<MultiItem> list = mCommonRecyclerView.getList();
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j) instanceof DocumentReViewBean) {
                                addIndex = j;
                                break;
                            }
                        }
                        if (addIndex == -1) {
                            mCommonRecyclerView.addData(documentReViewBean);
                            // With no reviews yet, the new review is appended and its index is the
                            // last one.
                            addIndex = mCommonRecyclerView.getList().size() - 1;
                        } else {
                            ((DocumentReViewBean) list.get(addIndex)).setFirst(false);
                            mCommonRecyclerView.addData(documentReViewBean, addIndex);
                            mCommonRecyclerView.notifyDataSetChanged();
                        }
                        mCommonRecyclerView.scrollToPosition(addIndex);
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    @OnClick({R.id.tv_confim})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confim) {
            createReView();
        }
    }

    private void createReView() {
        // An empty input stops here with a toast, and no request is sent.
        if (StringUtil.isEmpty(mEtContent.getText())) {
            showToast("请输入评论内容");
            return;
        }
        httpRequestCreateDocReviewTask(mEtContent.getText().toString());
    }

    private void httpRequestDeleteDocReviewListTask(final DocumentReViewBean documentReViewBean) {
        showProgressDialog();
        new DeleteDocReviewListTask(this, documentReViewBean.getReviewId())
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object o, int i, String s) {
                        // The review is removed by object, the same instance the delete dialog was
                        // opened for.
                        mCommonRecyclerView.removeData(documentReViewBean);
                        mCommonRecyclerView.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int i, String s) {
                        showToast(s);
                    }
                });
    }

    @Override
    protected void receiveEvent(BusEvent event) {
        // Only event code 37 is handled, and it asks for the next log page.
        if (event.getCode() == 37) {
            httpRequestQueryDocLogListListTask();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears any progress dialog still showing when the activity stops, for example while the
        // PDF screen or an external file viewer is in front.
        dismissProgressDialog();
    }
}
