/*
 * Lets the user build a document from a dictionary-chosen type, a title, a cost value and an
 * ordered list of image, text and attachment rows, then saves it to the server. The header holds
 * the type tab and two input fields, and the recycler list holds the content rows plus one fixed
 * trigger row that is always kept last. Picking a picture or file leaves the activity, so
 * mSelectAddInfoBean holds the row being edited until onActivityResult writes the chosen path back
 * into it. Saving runs three requests in a fixed order: create the document, upload any local
 * files in parallel, then post every row as a JSON array of content. The progress dialog stays up
 * through all three and is dismissed only on a failure or when the final update finishes.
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
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dalvato.library.bean.BaseRepons;
import com.dalvato.library.http.callbak.CommonCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.FileUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/ZtAddActivity")
public class ZtAddActivity extends BaseListActivity<MultiItem> implements View.OnClickListener {

    private CommonClickTab mCctType;
    private ConstraintLayout mClEdtiName;
    private CommonEdit mCeJycb;
    private TextView mTvNameTitle;
    private EditText mEtTitle;
    /**
     * Dictionary response for the type choices; null until the request started in initViews
     * succeeds, and showDictDialog refuses to open while it is null.
     */
    private DictBeanResp mDictBeanResp;
    /**
     * Type chosen in the dictionary dialog; save() requires it and sends its item value as the
     * document type.
     */
    private DictBean mTypeDictBean;
    private SelectListDialog mSelectListDialog;
    /**
     * File-type options shown by showDataSelectDialog; the picked index is read back from this
     * list, so its order must match what the dialog displays.
     */
    private List<String> mSuffixList;
    /**
     * Row whose picture or attachment is being picked, set in onItemClick before a picker opens so
     * onActivityResult knows which row to update.
     */
    private AddInfoBean mSelectAddInfoBean;
    /**
     * The trigger row that opens the add-row chooser; it is not content, and save() removes it
     * before anything is sent.
     */
    private AddInfoBean mAddInfoBean;

    @Override
    public void initLoading() {
        // Pull-to-refresh is off because every row is built locally; the trigger row is added
        // first so later inserts can go in front of it.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        mAddInfoBean = new AddInfoBean(R.layout.item_add_info);
        mCommonRecyclerView.addData(mAddInfoBean);
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {

    }

    @Override
    protected void initAdapter() {
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // The layout id doubles as the view type, which getMultiViewHolder switches on to choose
        // the holder class.
        adapter.addItemTypeLayouts(R.layout.item_add_info);
        adapter.addItemTypeLayouts(R.layout.item_add_info_edit);
        adapter.addItemTypeLayouts(R.layout.item_add_info_pic);
        adapter.addItemTypeLayouts(R.layout.item_add_info_fujian);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Runs after super so the layout exists when the fullscreen soft-keyboard helper is
        // attached to the activity.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // An item's view type is its layout id; a type outside these four cases returns the holder
        // that was passed in, unchanged.
        switch (viewType) {
            case R.layout.item_add_info:
                baseViewHolder = new AddInfoHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_add_info_edit:
                baseViewHolder = new AddInfoEditHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_add_info_fujian:
                baseViewHolder = new AddInfoFujinaHolder(mActivity, view, onItemAdapterClickListener);
                break;
            case R.layout.item_add_info_pic:
                baseViewHolder = new AddInfoPicHolder(mActivity, view, onItemAdapterClickListener);
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void initViews() {
        // The right-hand title bar button is the only entry point to save().
        mTitleBar.setTitle("四节一环保")
                .setLeft(v -> onBackPressed())
                .setRight("完成", v -> save());
        // Two of these entries are labels rather than extensions; showDataSelectDialog expands
        // "word" and "excel" into their real extensions.
        mSuffixList = new ArrayList<>();
        mSuffixList.add("txt");
        mSuffixList.add("pdf");
        mSuffixList.add("word");
        mSuffixList.add("excel");
        mSuffixList.add("ppt");
        mSuffixList.add("zip");
        // The dictionary is requested once, up front, so the type dialog can open without waiting
        // for it later.
        httpRequestQueryDictItemTask();
    }

    @Override
    protected View getHeader() {
        // Inflated against the list but not attached, so the base list class adds the header
        // itself.
        View header = getLayoutInflater().inflate(R.layout.header_add_zt, mCommonRecyclerView, false);
        mCctType = header.findViewById(R.id.cct_type);
        mClEdtiName = header.findViewById(R.id.cl_edti_name);
        mCeJycb = header.findViewById(R.id.ce_jycb);
        mTvNameTitle = header.findViewById(R.id.tv_name_title);
        mEtTitle = header.findViewById(R.id.et_title);

        // Only the type tab needs a listener; the title and cost fields are read directly in
        // save().
        mCctType.setOnClickListener(this);
        return header;
    }

    @Override
    protected void initExtras(Intent intent) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Moves focus onto the title bar, away from whichever edit field held it, both on pause
        // and before a row tap is handled.
        requestFocus();
    }

    private void requestFocus() {
        mTitleBar.requestFocus();
        mTitleBar.requestFocusFromTouch();
    }

    @Override
    public void onItemClick(View v, int position, MultiItem item) {
        requestFocus();
        if (item instanceof AddInfoBean) {
            AddInfoBean addInfoBean = (AddInfoBean) item;
            // The trigger row opens the add-row chooser, while picture and attachment rows are
            // remembered and then open their pickers; text rows have no tap action here.
            switch (addInfoBean.getItemType()) {
                case R.layout.item_add_info:
                    showSelectDialog();
                    break;
                case R.layout.item_add_info_fujian:
                    mSelectAddInfoBean = addInfoBean;
                    showDataSelectDialog();
                    break;
                case R.layout.item_add_info_pic:
                    mSelectAddInfoBean = addInfoBean;
                    showSelectPicDialog();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Picture results are read through PictureSelector and file results carry a "path" extra;
        // only the row stored in mSelectAddInfoBean is updated.
        switch (requestCode) {
            case 188:
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(selectList)) {
                        // Only the first selected picture is used; GIFs keep their original path
                        // and other pictures use the compressed path.
                        LocalMedia localMedia = selectList.get(0);
                        String path;
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            path = localMedia.getPath();
                        } else {
                            path = localMedia.getCompressPath();
                        }
                        mSelectAddInfoBean.setUrl(path);
                        mCommonRecyclerView.notifyItemChanged(mSelectAddInfoBean);
                        LoggerUtil.e(path);
                    }
                }
                break;
            // This code matches the request code that showDataSelectDialog passes to the file
            // picker.
            case 10003:
                if (data != null) {
                    String selectedPath = data.getStringExtra("path");
                    // The path is split at its last slash and then at the last dot, e.g.
                    // "/sd/docs/report.pdf" gives the name "report" and the suffix "pdf".
                    int index = selectedPath.lastIndexOf("/");
                    String file = selectedPath.substring(index + 1);
                    index = file.lastIndexOf(".");
                    String fileName = file.substring(0, index);
                    String fileSuffix = file.substring(index + 1);
                    mSelectAddInfoBean.setFujian(selectedPath);
                    mSelectAddInfoBean.setFujianName(fileName);
                    mSelectAddInfoBean.setFujianSuffix(fileSuffix);
                    mCommonRecyclerView.notifyItemChanged(mSelectAddInfoBean);
                }
                break;
        }
    }

    private void showSelectPicDialog() {
        // The dismiss callback does nothing; the choice callback passes !isCamera to the
        // single-photo selector.
        new SelectPicDialog(mActivity, dialogPlus -> {

        }, (isCamera, dialogPlus) -> PictureSelectorUtil.getPictureSelectorWithActivity(mActivity).selectorSinglePhoto(!isCamera)
        ).show();
    }

    private void showSelectDialog() {
        List<String> date = new ArrayList<>();
        date.add("添加图片");
        date.add("添加文本");
        date.add("添加附件");
        // options1 indexes the list above, so index 0 adds a picture row, 1 a text row and 2 an
        // attachment row.
        SelectDataDialog selectDataDialog = new SelectDataDialog(this, "选择", (options1, options2, options3, itemView) -> {
            String selectData = date.get(options1);
            AddInfoBean addInfoBean = null;
            if ("添加图片".equals(selectData)) {
                addInfoBean = new AddInfoBean(R.layout.item_add_info_pic);
            }
            if ("添加文本".equals(selectData)) {
                addInfoBean = new AddInfoBean(R.layout.item_add_info_edit);
            }
            if ("添加附件".equals(selectData)) {
                addInfoBean = new AddInfoBean(R.layout.item_add_info_fujian);
            }
            // Inserting at size - 1 puts the new row just before the trigger row, e.g. [trigger]
            // becomes [pic, trigger] and then [pic, text, trigger].
            mCommonRecyclerView.addData(addInfoBean, mCommonRecyclerView.getList().size() - 1);
            mCommonRecyclerView.notifyDataSetChanged();

        });
        selectDataDialog.setDate(date);
        selectDataDialog.show();
    }

    private void showDataSelectDialog() {
        // Builds the file picker's filter: the external storage root, the greater flag set, a size
        // of 1024*1024*10 = 10485760 bytes, and the extensions for the chosen type.
        SelectDataDialog selectDataDialog = new SelectDataDialog(this, "选择文件类型", (options1, options2, options3, itemView) -> {
            String suffix = mSuffixList.get(options1);
            ParamEntity paramEntity = new ParamEntity();
            File sdCardDir = Environment.getExternalStorageDirectory();
            FileUtil.getExternalStoragePath(mActivity);
            paramEntity.setPath(sdCardDir.getAbsolutePath());
            paramEntity.setGreater(true);
            paramEntity.setFileSize(1024 * 1024 * 10);
            if ("word".equals(suffix)) {
                paramEntity.setFileTypesArray("doc", "docx");
            } else if ("excel".equals(suffix)) {
                paramEntity.setFileTypesArray("xls", "xlsx");
            } else {
                paramEntity.setFileTypesArray(suffix);
            }
            // The picker's result comes back to onActivityResult under request code 10003, where
            // it is written into mSelectAddInfoBean.
            ARouter.getInstance().build("/main/FileSelectActivity").withSerializable("param", paramEntity).navigation(mActivity, 10003);
        });
        selectDataDialog.setDate(mSuffixList);
        selectDataDialog.show();

    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem item) {
        switch (v.getId()) {
            case R.id.itv_del:
                // The delete button inside a row removes that row from the list.
                mCommonRecyclerView.removeData(item);
                break;
        }
    }

    /**
     * 获取数据字典
     */
    public void httpRequestQueryDictItemTask() {
        // The progress dialog is dismissed in onFinish; a failure only shows a toast and leaves
        // mDictBeanResp null, so the type dialog keeps showing its loading message.
        showProgressDialog();
        new QueryDictItemTask(this, DictLabel.zt_type)
                .doPostMapObservable(new ObjectCallBack<DictBeanResp>() {
                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(DictBeanResp data, int code, String message) {
                        mDictBeanResp = data;
                    }
                });
    }

    /**
     * Driven by the dictionary label, though only zt_type is handled: the dialog lists that
     * label's items, and a tap stores the chosen bean and shows its name on the tab.
     */
    public void showDictDialog(final DictLabel dictLabel) {
        if (mDictBeanResp == null) {
            showToast("数据加载中，请稍后");
            return;
        }

        mSelectListDialog = new SelectListDialog<>(mActivity, dialogPlus -> {

        }, new OnItemSimpleAdapterClickListener<DictBean>() {
            @Override
            public void onItemClick(View v, int position, DictBean item) {
                mSelectListDialog.dismiss();
                switch (dictLabel) {
                    case zt_type:
                        mTypeDictBean = item;
                        mCctType.setTextTab(item.getItemName());
                        break;
                }
            }
        });

        // The current choice is passed along with the list so the dialog can mark it; any other
        // label would leave both values null.
        List<DictBean> dictBeans = null;
        DictBean selectedDictBean = null;
        switch (dictLabel) {
            case zt_type:
                dictBeans = mDictBeanResp.getZt_type();
                selectedDictBean = mTypeDictBean;
                break;
        }
        mSelectListDialog.showDialog(dictBeans, selectedDictBean);
    }

    @Override
    public void onClick(View v) {
        // The type tab is the only header view registered with this listener.
        switch (v.getId()) {
            case R.id.cct_type:
                showDictDialog(DictLabel.zt_type);
                break;
        }
    }

    private void save() {
        // Checks run in order (type, title, cost), and the first missing value shows its toast and
        // stops the save.
        if (StringUtil.isEmpty(mTypeDictBean)) {
            showToast("请选择类别");
            return;
        }
        if (StringUtil.isEmpty(mEtTitle.getText())) {
            showToast("请输入专题名");
            return;
        }
        if (StringUtil.isEmpty(mCeJycb.getEditText())) {
            showToast("请输入节约成本");
            return;
        }

        // A raw copy of the rows in display order, minus the trigger row; the same bean objects
        // end up in both all and uploadList.
        List all = new ArrayList<>();
        all.addAll(mCommonRecyclerView.getList());
        all.remove(mAddInfoBean);
        List uploadList = new ArrayList<>();
        // Picture and attachment rows are the ones that may carry local files; each row has one
        // item type, so it is added to uploadList at most once.
        for (int i = 0; i < all.size(); i++) {
            AddInfoBean bean = (AddInfoBean) all.get(i);
            switch (bean.getItemType()) {
                case R.layout.item_add_info_pic:
                    uploadList.add(all.get(i));
                    break;
            }
            switch (bean.getItemType()) {
                case R.layout.item_add_info_fujian:
                    uploadList.add(all.get(i));
                    break;
            }
        }


        // The second, third and fourth optional document fields are passed as null; the item value
        // of the chosen type is sent as the document type.
        httpRequestCreateDocumentTask(mTypeDictBean.getItemValue(), mEtTitle.getText().toString(), null, null, null, mCeJycb.getEditText(), all, uploadList);
    }

    /**
     * 创建文档
     */
    public void httpRequestCreateDocumentTask(final String itemType, String title, String docXz, String author, String syfw, String jycb, List<AddInfoBean> all, final List<AddInfoBean> uploadList) {
        // The dialog opened here stays up across create, upload and content update; it is
        // dismissed only in a failure callback or in the update's onFinish.
        showProgressDialog();
        new CreateDocumentTask(this, itemType, title, docXz, author, syfw, 0, 1, jycb)
                .doPostMapObservable(new ObjectCallBack<DocumentBean>() {

                    @Override
                    protected void onFail(int code, String message) {
                        dismissProgressDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(DocumentBean data, int code, String message) {
                        LoggerUtil.d(data);
                        // With no picture or attachment rows the upload step is skipped and the
                        // content is written at once; either way the new document's id is carried
                        // forward.
                        if (StringUtil.isEmpty(uploadList)) {
                            upDate(all, data.getDocId());
                        } else {
                            httpRequestUpload(data.getDocId(), uploadList, all);
                        }

                    }

                    @Override
                    protected void onFinish() {
                    }
                });
    }


    @SuppressLint("CheckResult")
    public void httpRequestUpload(String docId, final List<AddInfoBean> addInfoBeans, final List<AddInfoBean> all) {
        // Builds exactly one observable per row, in order, with the picture URL taking precedence
        // over the attachment path.
        List<Observable<BaseRepons<String>>> uploads = new ArrayList<>();
        for (int i = 0; i < addInfoBeans.size(); i++) {
            AddInfoBean addInfoBean = addInfoBeans.get(i);
            // one upload per item so the results line up with addInfoBeans
            if (!StringUtil.isEmpty(addInfoBean.getUrl())) {
                uploads.add(httpRequestUpLoadObservable(addInfoBean.getUrl(), docId));
            } else {
                uploads.add(httpRequestUpLoadObservable(addInfoBean.getFujian(), docId));
            }
        }


        // zip waits for every upload and combines the results in list order, so data.get(i)
        // belongs to addInfoBeans.get(i); a single failed upload sends the whole chain to onFail.
        Observable.zip(uploads, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> data = new ArrayList<>();
                for (int i = 0; i < objects.length; i++) {
                    BaseRepons<String> baseRepons = (BaseRepons<String>) objects[i];
                    data.add(baseRepons.getData());
                }
                return data;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonCallBack<List<String>>(mDisposables) {
            @Override
            protected void onSuccess(List<String> data) {
                // indexOf finds the same bean object in all; e.g. all [text, pic, file] with
                // results [a, b] sets pic.file = a and file.file = b, and rows whose upload was
                // skipped get the data of an empty BaseRepons.
                for (int i = 0; i < addInfoBeans.size(); i++) {
                    AddInfoBean addInfoBean = addInfoBeans.get(i);
                    int index = all.indexOf(addInfoBean);
                    AddInfoBean bean = all.get(index);
                    bean.setFile(data.get(i));
                }
                // Runs on the main thread after all upload results are stored on their rows, and
                // the progress dialog is still showing.
                upDate(all, docId);
            }

            @Override
            protected void onFail(int code, String message) {
                dismissProgressDialog();
                showToast(message);
            }

            @Override
            protected void onFinish() {

            }
        });
    }

    private void upDate(List<AddInfoBean> all, String docId) {
        // Each row becomes one object in display order, and a key is written only when its source
        // field is non-empty, e.g. [{"text":"hi"},{"img":"x"}]; a row with nothing filled in
        // becomes {}.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < all.size(); i++) {
            AddInfoBean addInfoBean = all.get(i);
            JSONObject jsonObject = new JSONObject();
            if (!StringUtil.isEmpty(addInfoBean.getUrl())) {
                // An image row is detected by its local or remote URL, but the value written is
                // the file reference set after the upload.
                jsonObject.put("img", addInfoBean.getFile());
            }
            if (!StringUtil.isEmpty(addInfoBean.getText())) {
                jsonObject.put("text", addInfoBean.getText());
            }
            if (!StringUtil.isEmpty(addInfoBean.getFujian())) {
                // The attachment entry stores the uploaded file reference together with the name
                // and suffix parsed in onActivityResult.
                jsonObject.put("fujian", addInfoBean.getFile());
                jsonObject.put("fujianName", addInfoBean.getFujianName());
                jsonObject.put("fujianSuffix", addInfoBean.getFujianSuffix());
            }
            jsonArray.add(jsonObject);
        }
        String content = jsonArray.toJSONString();
        httpRequestUpdateDocContentTask(docId, content);
    }

    /**
     * 更新文档内容
     */
    public void httpRequestUpdateDocContentTask(String docId, String content) {
        // On success the activity shows a toast and closes; onFinish dismisses the progress dialog
        // that was opened when the document was created.
        new UpdateDocContentTask(this,
                docId,
                content, 0)
                .doPostMapObservable(new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String data, int code, String message) {
                        showToast("资料保存成功");
                        finish();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }
                });
    }


    public Observable<BaseRepons<String>> httpRequestUpLoadObservable(String path, String objectName) {
        // An empty path or one that is already an http URL needs no upload, so it resolves at once
        // to an empty response and keeps its position in the zip.
        if (StringUtil.isEmpty(path) || StringUtil.isHttpUrl(path)) {
            return Observable.just(new BaseRepons<>());
        }

        // The document id is passed as the upload's object name; the progress callback ignores its
        // values and the last argument is null.
        return new UploadTask(mActivity, path, objectName, FileTypeObjectName.gd_document, FileTypeLabel.ZL).upload((bytesWrite, contentLength, done) -> {
        }, null);

    }
}
