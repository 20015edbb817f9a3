/*
 * Builds a new document-library entry. A header form collects category, nature, sharing, author,
 * scope and title, and the list below holds picture, text and attachment blocks that are added
 * through a trailing add item. The dictionary request started in initViews fills mDictBeanResp,
 * which the category and nature pickers need before they will open. Picture and file choices come
 * back through onActivityResult into the block tapped last. Saving validates the header, creates
 * the document, uploads local picture and attachment files together, writes the returned values
 * into the blocks, and then posts all blocks as JSON content before closing.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.PictureSelectorUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.pulltorefresh.PullToRefreshBase;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.AddInfoEditHolder;
import com.evrinix.smartconstructionsite.adapter.holder.AddInfoFujinaHolder;
import com.evrinix.smartconstructionsite.adapter.holder.AddInfoHolder;
import com.evrinix.smartconstructionsite.adapter.holder.AddInfoPicHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.AddInfoBean;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictBeanResp;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.ParamEntity;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.dict.QueryDictItemTask;
import com.evrinix.smartconstructionsite.http.task.document.CreateDocumentTask;
import com.evrinix.smartconstructionsite.http.task.document.UpdateDocContentTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDataDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectPicDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料库添加
 */
@Route(path = "/main/InfoAddActivity")
public class InfoAddActivity extends BaseListActivity<MultiItem>
        implements View.OnClickListener {
    private TextView mTvNameTitle;
    private ConstraintLayout mClEdtiName;
    private EditText mEtTitle;
    private TextView mTvSyfwTitle;
    private ConstraintLayout mClEdtiSyfw;
    private EditText mEtSyfw;
    private CommonClickTab mCctFx;
    private CommonClickTab mCctXz;
    private CommonEdit mCeAuthor;
    private CommonClickTab mCctType;
    /**
     * Sharing flag sent when the document is created. It starts true, so if the sharing picker is
     * never used, sharing is sent as allowed.
     */
    private boolean isFx = true;

    /**
     * Result of httpRequestQueryDictItemTask. It stays null until that request succeeds, and
     * showDictDialog refuses to open a picker while it is null.
     */
    private DictBeanResp mDictBeanResp;
    /**
     * One field serves both the dictionary pickers and the sharing picker. Each opening replaces
     * it, and the item listeners dismiss whichever instance it holds when they fire.
     */
    private SelectListDialog mSelectListDialog;
    /**
     * Block most recently tapped for a picture or attachment choice. onActivityResult writes the
     * chosen path into this bean, so it must be set before a picker result arrives.
     */
    private AddInfoBean mSelectAddInfoBean;
    /**
     * Labels offered in the file-type picker. "word" and "excel" are expanded into concrete
     * extensions in showDataSelectDialog; the other labels are used as extensions directly.
     */
    private List<String> mSuffixList;
    /**
     * Chosen category, null until picked; save refuses to continue without it.
     */
    private DictBean mTypeDictBean;
    /**
     * Permanent add item kept as the last list row. New blocks are inserted just before it, and
     * save removes it from the copy it submits.
     */
    private AddInfoBean mAddInfoBean;
    /**
     * Chosen nature, null until picked; save refuses to continue without it.
     */
    private DictBean mXzDictBean;

    @Override
    protected void initViews() {
        // The right-hand "完成" button is the only path into save.
        mTitleBar.setTitle("资料库")
                .setLeft(v -> onBackPressed())
                .setRight("完成", v -> save());
        // Order matters: the picker position selected in showDataSelectDialog indexes straight
        // into this list.
        mSuffixList = new ArrayList<>();
        mSuffixList.add("txt");
        mSuffixList.add("pdf");
        mSuffixList.add("word");
        mSuffixList.add("excel");
        mSuffixList.add("ppt");
        mSuffixList.add("zip");

        // Dictionaries are fetched once, when the screen is created.
        httpRequestQueryDictItemTask();
    }

    /**
     * Each check shows a toast and stops at the first missing value, in the order category,
     * nature, author, scope, title. No request is sent until all five pass.
     */
    private void save() {
        if (StringUtil.isEmpty(mTypeDictBean)) {
            showToast("请选择类别");
            return;
        }
        if (StringUtil.isEmpty(mXzDictBean)) {
            showToast("请选择性质");
            return;
        }
        if (StringUtil.isEmpty(mCeAuthor.getEditText())) {
            showToast("请输入作者名字");
            return;
        }
        if (StringUtil.isEmpty(mEtSyfw.getText())) {
            showToast("请输入适用范围");
            return;
        }
        if (StringUtil.isEmpty(mEtTitle.getText())) {
            showToast("请输入文章名");
            return;
        }
        // Works on a copy, so removing the add item does not change the displayed rows. The casts
        // below rely on every row added by this class being an AddInfoBean.
        List list = new ArrayList<>();
        list.addAll(mCommonRecyclerView.getList());
        list.remove(mAddInfoBean);

        // Only picture and attachment blocks are uploaded. For rows [text, pic, attachment],
        // uploadList is [pic, attachment] while list keeps all three in display order.
        List<AddInfoBean> uploadList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            int itemType = ((AddInfoBean) list.get(i)).getItemType();
            if (itemType == R.layout.item_add_info_pic) {
                uploadList.add((AddInfoBean) list.get(i));
            }
            if (itemType == R.layout.item_add_info_fujian) {
                uploadList.add((AddInfoBean) list.get(i));
            }
        }

        httpRequestCreateDocumentTask(
                mTypeDictBean.getItemValue(),
                mEtTitle.getText().toString(),
                mXzDictBean.getItemValue(),
                mCeAuthor.getEditText(),
                mEtSyfw.getText().toString(),
                list, uploadList);
    }

    @Override
    public void initLoading() {
        // Pull-to-refresh is disabled because the rows are built locally and httpRequest loads
        // nothing.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        // The add item seeds the list, so the list holds one row when editing starts.
        mAddInfoBean = new AddInfoBean(R.layout.item_add_info);
        mCommonRecyclerView.addData(mAddInfoBean);
    }

    @Override
    protected void initAdapter() {

    }

    /**
     * Layout ids double as view types: each AddInfoBean's item type is one of these ids, and
     * getMultiViewHolder switches on the same four.
     */
    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> mAdapter) {
        mAdapter.addItemTypeLayouts(R.layout.item_add_info);
        mAdapter.addItemTypeLayouts(R.layout.item_add_info_edit);
        mAdapter.addItemTypeLayouts(R.layout.item_add_info_pic);
        mAdapter.addItemTypeLayouts(R.layout.item_add_info_fujian);
    }

    /**
     * The fullscreen soft-keyboard helper is attached each time a content view is set, after the
     * base class has set it.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    /**
     * A viewType outside the four layouts returns the holder passed in, unchanged.
     */
    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View view, int viewType, OnItemAdapterClickListener listener) {
        switch (viewType) {
            case R.layout.item_add_info:
                holder = new AddInfoHolder(mActivity, view, listener);
                break;
            case R.layout.item_add_info_edit:
                holder = new AddInfoEditHolder(mActivity, view, listener);
                break;
            case R.layout.item_add_info_pic:
                holder = new AddInfoPicHolder(mActivity, view, listener);
                break;
            case R.layout.item_add_info_fujian:
                holder = new AddInfoFujinaHolder(mActivity, view, listener);
                break;
        }
        return holder;
    }

    @Override
    protected void initExtras(Intent extras) {

    }

    /**
     * The header views are cached in fields that save, the pickers and onClick read later, so the
     * header must be built before any of them runs.
     */
    @Override
    protected View getHeader() {
        View header = getLayoutInflater().inflate(R.layout.header_add_info, mCommonRecyclerView, false);
        mCctType = header.findViewById(R.id.cct_type);
        mCeAuthor = header.findViewById(R.id.ce_author);
        mCctXz = header.findViewById(R.id.cct_xz);
        mCctFx = header.findViewById(R.id.cct_fx);
        mClEdtiSyfw = header.findViewById(R.id.cl_edti_syfw);
        mTvSyfwTitle = header.findViewById(R.id.tv_syfw_title);
        mEtSyfw = header.findViewById(R.id.et_syfw);
        mClEdtiName = header.findViewById(R.id.cl_edti_name);
        mTvNameTitle = header.findViewById(R.id.tv_name_title);
        mEtTitle = header.findViewById(R.id.et_title);

        // Only the three tab rows take clicks; all of them route through onClick.
        mCctType.setOnClickListener(this);
        mCctXz.setOnClickListener(this);
        mCctFx.setOnClickListener(this);
        return header;
    }

    /**
     * Moving focus to the title bar takes it away from any edit field in the header or list.
     */
    @Override
    protected void onPause() {
        super.onPause();
        requestFocus();
    }

    private void requestFocus() {
        mTitleBar.requestFocus();
        mTitleBar.requestFocusFromTouch();
    }

    /**
     * The add item opens the block-type chooser. Picture and attachment blocks are recorded in
     * mSelectAddInfoBean before their picker opens. Text blocks do nothing here.
     */
    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        requestFocus();
        if (multiItem instanceof AddInfoBean) {
            AddInfoBean addInfoBean = (AddInfoBean) multiItem;

            switch (addInfoBean.getItemType()) {
                case R.layout.item_add_info:
                    showSelectDialog();
                    break;
                case R.layout.item_add_info_pic:
                    mSelectAddInfoBean = addInfoBean;
                    showSelectPicDialog();
                    break;
                case R.layout.item_add_info_fujian:
                    mSelectAddInfoBean = addInfoBean;
                    showDataSelectDialog();
                    break;

            }
        }
    }

    /**
     * Two request codes are handled: the picture selector's CHOOSE_REQUEST, and 10003, the code
     * passed when FileSelectActivity is opened in showDataSelectDialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
                if (!StringUtil.isEmpty(mSelectList)) {
                    // Only the first selected media is used.
                    LocalMedia media = mSelectList.get(0);
                    String mediaPath;
                    // A GIF keeps its original path; any other image uses its compressed path.
                    if (PictureMimeType.isGif(media.getPictureType())) {
                        mediaPath = media.getPath();
                    } else {
                        mediaPath = media.getCompressPath();
                    }
                    mSelectAddInfoBean.setUrl(mediaPath);
                    mCommonRecyclerView.notifyItemChanged(mSelectAddInfoBean);
                    LoggerUtil.e(mediaPath);
                }
            }
        } else if (requestCode == 10003) {
            if (data != null) {
                String path = data.getStringExtra("path");
                // For example, "/sdcard/a/plan.v2.pdf" gives fileName "plan.v2.pdf", whose last
                // dot is at index 7, so name is "plan.v2" and suffix is "pdf".
                String fileName = path.substring(path.lastIndexOf("/") + 1);
                int indexOfDian = fileName.lastIndexOf(".");
                String name = fileName.substring(0, indexOfDian);
                String suffix = fileName.substring(indexOfDian + 1);
                mSelectAddInfoBean.setFujian(path);
                mSelectAddInfoBean.setFujianName(name);
                mSelectAddInfoBean.setFujianSuffix(suffix);
                mCommonRecyclerView.notifyItemChanged(mSelectAddInfoBean);
            }
        }
    }


    /**
     * The dialog's flag is inverted before it is passed to the single-photo selector; the chosen
     * photo is handled by the CHOOSE_REQUEST branch of onActivityResult.
     */
    private void showSelectPicDialog() {
        SelectPicDialog selectPicDialog = new SelectPicDialog(mActivity,
                plus -> {
                }, (flag, text) -> PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                .selectorSinglePhoto(!flag));
        selectPicDialog.show();

    }

    /**
     * The chooser position indexes data, so these labels and the comparisons below must stay
     * identical.
     */
    private void showSelectDialog() {
        List<String> data = new ArrayList<>();
        data.add("添加图片");
        data.add("添加文本");
        data.add("添加附件");

        SelectDataDialog<String> selectDataDialog = new SelectDataDialog<>(this, "选择",
                (pos1, pos2, pos3, pos4) -> {
                    String s = data.get(pos1);
                    AddInfoBean addInfoBean = null;
                    if ("添加图片".equals(s)) {
                        addInfoBean = new AddInfoBean(R.layout.item_add_info_pic);
                    }
                    if ("添加文本".equals(s)) {
                        addInfoBean = new AddInfoBean(R.layout.item_add_info_edit);
                    }
                    if ("添加附件".equals(s)) {
                        addInfoBean = new AddInfoBean(R.layout.item_add_info_fujian);
                    }
                    // Inserting at size minus one keeps the add item last. From [add] the first
                    // block goes to index 0, giving [pic, add]; the next goes to index 1, giving
                    // [pic, text, add].
                    mCommonRecyclerView.addData(addInfoBean, mCommonRecyclerView.getList().size() - 1);
                    mCommonRecyclerView.notifyDataSetChanged();
                });
        selectDataDialog.setDate(data);
        selectDataDialog.show();
    }

    /**
     * The picked position indexes mSuffixList, the same list given to setDate, and the chosen type
     * sets the extension filter for the file picker.
     */
    private void showDataSelectDialog() {
        SelectDataDialog<String> selectDataDialog = new SelectDataDialog<>(this, "选择文件类型",
                (pos1, pos2, pos3, pos4) -> {
                    String suffix = mSuffixList.get(pos1);
                    ParamEntity paramEntity = new ParamEntity();
                    paramEntity.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
                    paramEntity.setGreater(true);
                    paramEntity.setFileSize(10485760L);

                    // Choosing "word" filters doc and docx, and "excel" filters xls and xlsx;
                    // "pdf" filters only pdf.
                    if ("word".equals(suffix)) {
                        paramEntity.setFileTypesArray("doc", "docx");
                    } else if ("excel".equals(suffix)) {
                        paramEntity.setFileTypesArray("xls", "xlsx");
                    } else {
                        paramEntity.setFileTypesArray(suffix);
                    }
                    // The file picker starts at the external storage root. Its result returns with
                    // code 10003 to onActivityResult, which fills the block stored in
                    // mSelectAddInfoBean.
                    ARouter.getInstance()
                            .build("/main/FileSelectActivity")
                            .withSerializable("param", paramEntity)
                            .navigation(mActivity, 10003);
                });
        selectDataDialog.setDate(mSuffixList);
        selectDataDialog.show();
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {
        // Only the delete button reacts; it removes the tapped row from the displayed list.
        if (view.getId() == R.id.itv_del) {
            mCommonRecyclerView.removeData(multiItem);
        }
    }

    /**
     * Left empty because the rows are local and refresh is disabled.
     */
    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {

    }


    /**
     * Both dictionaries come back in one request. If it fails, mDictBeanResp stays null and both
     * pickers keep showing the loading toast.
     */
    public void httpRequestQueryDictItemTask() {
        showProgressDialog();
        new QueryDictItemTask(this, DictLabel.doc_type, DictLabel.doc_xz).doPostMapObservable(new ObjectCallBack<DictBeanResp>() {
            @Override
            protected void onFinish() {
                dismissProgressDialog();

            }

            @Override
            protected void onSuccess(DictBeanResp dictBeanResp, int statusCode, String msg) {
                mDictBeanResp = dictBeanResp;
            }

            @Override
            protected void onFail(int statusCode, String msg) {
                showToast(msg);
            }
        });
    }


    /**
     * Opens the list for the given label with the current choice preselected. The listener stores
     * the tapped bean in the matching field and shows its name on that tab.
     */
    public void showDictDialog(final DictLabel dictLabel) {
        DictBean dictBean = null;

        if (mDictBeanResp == null) {
            showToast("数据加载中，请稍后");
            return;
        }

        mSelectListDialog = new SelectListDialog<DictBean>(mActivity,
                plus -> {
                }, new OnItemSimpleAdapterClickListener<DictBean>() {
            @Override
            public void onItemClick(View view, int position, DictBean dictBean) {
                mSelectListDialog.dismiss();
                switch (dictLabel) {
                    case doc_type:
                        mTypeDictBean = dictBean;
                        mCctType.setTextTab(dictBean.getItemName());
                        break;
                    case doc_xz:
                        mXzDictBean = dictBean;
                        mCctXz.setTextTab(dictBean.getItemName());
                        break;
                }
            }
        });

        List<DictBean> list = null;

        // Only doc_type and doc_xz are handled; any other label leaves list and the preselection
        // null.
        switch (dictLabel) {
            case doc_type:
                list = mDictBeanResp.getDoc_type();
                dictBean = mTypeDictBean;
                break;
            case doc_xz:
                list = mDictBeanResp.getDoc_xz();
                dictBean = mXzDictBean;
                break;
        }

        mSelectListDialog.showDialog(list, dictBean);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Routes the three header tabs by view id to their pickers.
        if (id == R.id.cct_fx) {
            showFxDialog();
        } else if (id == R.id.cct_type) {
            showDictDialog(DictLabel.doc_type);
        } else if (id == R.id.cct_xz) {
            showDictDialog(DictLabel.doc_xz);
        }

    }

    /**
     * Opens without a preselection. The tapped text is compared with the same two literals that
     * were listed, and the tab shows it.
     */
    private void showFxDialog() {
        List<String> list = new ArrayList<>();
        list.add("允许分享");
        list.add("禁止分享");
        mSelectListDialog = new SelectListDialog<String>(mActivity,
                plus -> {
                }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View view, int position, String s) {
                if ("允许分享".equals(s)) {
                    isFx = true;
                }
                if ("禁止分享".equals(s)) {
                    isFx = false;
                }

                mCctFx.setTextTab(s);

                mSelectListDialog.dismiss();
            }
        });

        mSelectListDialog.showDialog(list, null);
    }

    public void httpRequestCreateDocumentTask(
            String type,
            String title,
            String xz,
            String author,
            String syfw,
            List<AddInfoBean> list,
            List<AddInfoBean> uploadList) {
        showProgressDialog();
        // Sharing is sent as 1 when allowed and 0 when forbidden; the progress dialog opened here
        // stays up through the upload; it is dismissed on a failure or in the content update's
        // onFinish.
        new CreateDocumentTask(this, type, title, xz, author, syfw,
                isFx ? 1 : 0, 0, "")
                .doPostMapObservable(new ObjectCallBack<DocumentBean>() {
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onSuccess(DocumentBean documentBean, int statusCode, String msg) {
                        LoggerUtil.d(documentBean);
                        // With no picture or attachment blocks, content is posted at once;
                        // otherwise it is posted after the uploads. Both paths reuse the docId
                        // returned here.
                        if (StringUtil.isEmpty(uploadList)) {
                            upDate(list, documentBean.getDocId());
                        } else {
                            httpRequestUpload(documentBean.getDocId(), uploadList, list);
                        }
                    }

                    @Override
                    protected void onFail(int statusCode, String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }
                });
    }


    /**
     * Creates one upload observable per block, using the picture path if set and the attachment
     * path otherwise. Zip emits a single list once every source has emitted, and a failure in any
     * of them goes to onFail.
     */
    @SuppressLint("CheckResult")
    public void httpRequestUpload(String docId, List<AddInfoBean> addInfoBeans, List<AddInfoBean> all) {
        List<Observable<BaseRepons<String>>> observables = new ArrayList<>();
        for (int i = 0; i < addInfoBeans.size(); i++) {
            AddInfoBean bean = addInfoBeans.get(i);
            String path = !StringUtil.isEmpty(bean.getUrl()) ? bean.getUrl() : bean.getFujian();
            observables.add(httpRequestUpLoadObservable(path, docId));
        }
        Observable.zip(observables, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < objects.length; i++) {
                    BaseRepons<String> baseRepons = (BaseRepons) objects[i];
                    urls.add(baseRepons.getData());
                }
                return urls;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<String>>(mDisposables) {
                    @Override
                    protected void onSuccess(List<String> urls) {
                        // Relies on urls being in the same order as addInfoBeans, one entry per
                        // bean. Zip keeps source order, and every bean adds exactly one observable.
                        for (int i = 0; i < addInfoBeans.size(); i++) {
                            AddInfoBean bean = addInfoBeans.get(i);
                            // Each uploaded bean was taken from all, so it is found there. The
                            // returned value is stored on that entry, and upDate reads it back
                            // through getFile.
                            int indexOf = all.indexOf(bean);
                            AddInfoBean addInfoBean = all.get(indexOf);
                            addInfoBean.setFile(urls.get(i));
                        }
                        upDate(all, docId);
                    }

                    @Override
                    protected void onFail(int statusCode, String msg) {
                        dismissProgressDialog();
                        showToast(msg);
                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }

    /**
     * Builds one JSON object per block, in display order. A picture block gets "img", a text block
     * gets "text", and an attachment gets "fujian", "fujianName" and "fujianSuffix". For example,
     * a text block holding "hello" becomes {"text":"hello"}, and a block with nothing set becomes
     * {}.
     */
    private void upDate(List<AddInfoBean> list, String docId) {
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            AddInfoBean bean = list.get(i);
            JSONObject jsonObject = new JSONObject();
            if (!StringUtil.isEmpty(bean.getUrl())) {
                // The key depends on the local url being set, but the value sent is the uploaded
                // file value from getFile.
                jsonObject.put("img", bean.getFile());
            }
            if (!StringUtil.isEmpty(bean.getText())) {
                jsonObject.put("text", bean.getText());
            }
            if (!StringUtil.isEmpty(bean.getFujian())) {
                jsonObject.put("fujian", bean.getFile());
                jsonObject.put("fujianName", bean.getFujianName());
                jsonObject.put("fujianSuffix", bean.getFujianSuffix());
            }
            jsonArray.add(jsonObject);
        }

        httpRequestUpdateDocContentTask(docId, jsonArray.toJSONString());
    }


    /**
     * On success it shows a toast and closes the screen. onFinish closes the progress dialog
     * opened before the document was created.
     */
    public void httpRequestUpdateDocContentTask(String docId, String content) {
        new UpdateDocContentTask(this, docId, content, 0).doPostMapObservable(new ObjectCallBack<String>() {
            @Override
            protected void onSuccess(String s, int statusCode, String msg) {
                showToast("资料保存成功");
                finish();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int statusCode, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Only a non-empty path that is not already an http URL is uploaded. Any other path yields a
     * bare BaseRepons, so zip still gets one item per block and the positions stay aligned. Upload
     * progress is ignored.
     */
    public Observable<BaseRepons<String>> httpRequestUpLoadObservable(String path, String objectid) {
        if (!StringUtil.isEmpty(path) && !StringUtil.isHttpUrl(path)) {
            return new UploadTask(mActivity, path, objectid,
                    FileTypeObjectName.gd_document, FileTypeLabel.ZL)
                    .upload((progress, max, done) -> {

                    }, null);
        } else {
            return Observable.just(new BaseRepons());
        }
    }

}
