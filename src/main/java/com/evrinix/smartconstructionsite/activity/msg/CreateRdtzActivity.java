/*
 * Builds and sends a hot-spot notice. A header holds the title and an audience type, and a list
 * holds AddInfoBean rows: a description, a required photo, and an "add" row that inserts extra
 * picture, text or attachment rows just before itself. Sending runs a chain of requests: check the
 * inputs, create a document, upload every file row in parallel, copy the returned URLs into the
 * rows, post the rows as a JSON array of document content, then insert the notice record. Picker
 * results reach rows through mSelectAddInfoBean, which onItemClick sets and onActivityResult fills
 * for request codes 188 and 10003.
 */
package com.evrinix.smartconstructionsite.activity.msg;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.evrinix.smartconstructionsite.adapter.holder.AddMsgEditHolder;
import com.evrinix.smartconstructionsite.adapter.holder.AddMsgPicHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.AddInfoBean;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.ParamEntity;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.http.task.document.CreateDocumentTask;
import com.evrinix.smartconstructionsite.http.task.document.UpdateDocContentTask;
import com.evrinix.smartconstructionsite.http.task.msg.InsertRdtzRecordTask;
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
 * 创建热点通知 服务器数据格式json字符串
 */
@Route(path = "/main/CreateRdtzActivity")
public class CreateRdtzActivity extends BaseListActivity<MultiItem> implements View.OnClickListener {

    /**
     * Bound by the generated view binding, which also routes its clicks to onClick.
     */
    @BindView(R.id.tv_send)
    TextView mTvSend;//发送

    private CommonEdit mCeTitle;
    private CommonClickTab mCctType;//类型

    private SelectListDialog<String> mSelectListDialog;//选择类型集合dialog

    private AddInfoBean mAddMsgEditBean;//热点描述
    private AddInfoBean mAddMsgPicBean;//热点拍照
    private AddInfoBean mAddInfoBean;//添加信息
    private AddInfoBean mSelectAddInfoBean;//点击的信息

    /**
     * Holds the tapped position from the type dialog. sendMsg maps it to a type name for the
     * document, and the record request sends it as a decimal string.
     */
    private int mType = 0;//0：全体 1：项目人员 2：工人

    /**
     * The picker labels in showDataSelectDialog. The dialog position indexes this list, so the
     * order set in initViews matters.
     */
    private List<String> mSuffixList;//文件后缀


    private String mPic;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_create_rdtz;
    }

    @Override
    protected void initExtras(Intent extras) {

    }

    @Override
    protected void initViews() {
        mTitleBar.setLeft(v -> onBackPressed());

        // The labels "word" and "excel" are not extensions; showDataSelectDialog turns each into
        // two real extensions.
        mSuffixList = new ArrayList<>();
        mSuffixList.add("txt");
        mSuffixList.add("pdf");
        mSuffixList.add("word");
        mSuffixList.add("excel");
        mSuffixList.add("ppt");
        mSuffixList.add("zip");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        // Called after super.setContentView so the activity already has its content view when the
        // keyboard helper attaches.
        SoftKeyboardFixerForFullscreen.assistActivity(mActivity);

    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        // Inflated with the recycler as parent but not attached, so the header gets proper layout
        // params and is handed back for the base list to place.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.header_rdtz, mCommonRecyclerView, false);

        mCeTitle = view.findViewById(R.id.ce_title);

        mCctType = view.findViewById(R.id.cct_type);
        mCctType.setOnClickListener(this);

        return view;
    }

    @Override
    public void initLoading() {

        // Pull-to-refresh is off because the rows are built locally and httpRequest does nothing.
        mCommonRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);

        // Each bean's item type is the layout id passed here. sendMsg, httpRequestUpload and
        // onItemClick all branch on that id.
        mAddMsgEditBean = new AddInfoBean(R.layout.item_add_msg_edit);
        mAddMsgPicBean = new AddInfoBean(R.layout.item_add_msg_pic);
        mAddInfoBean = new AddInfoBean(R.layout.item_add_info);

        // Row order is description, photo, then the add row last. showSelectDialog inserts at size
        // - 1 on the assumption that the add row stays last.
        mCommonRecyclerView.addData(mAddMsgEditBean);
        mCommonRecyclerView.addData(mAddMsgPicBean);
        mCommonRecyclerView.addData(mAddInfoBean);

    }


    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Every layout used as a row type must be registered here and handled in
        // getMultiViewHolder.
        adapter.addItemTypeLayouts(R.layout.item_add_msg_edit);
        adapter.addItemTypeLayouts(R.layout.item_add_msg_pic);
        adapter.addItemTypeLayouts(R.layout.item_add_info);
        adapter.addItemTypeLayouts(R.layout.item_add_info_edit);
        adapter.addItemTypeLayouts(R.layout.item_add_info_pic);
        adapter.addItemTypeLayouts(R.layout.item_add_info_fujian);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int layoutRes, OnItemAdapterClickListener itemMultiAdapterClickListener) {
        // Maps each registered layout id to its holder. An id that matches no case returns the
        // passed-in holder unchanged.
        switch (layoutRes) {

            case R.layout.item_add_msg_edit:
                baseViewHolder = new AddMsgEditHolder(mActivity, view, itemMultiAdapterClickListener);
                break;

            case R.layout.item_add_msg_pic:
                baseViewHolder = new AddMsgPicHolder(mActivity, view, itemMultiAdapterClickListener);
                break;

            case R.layout.item_add_info:
                baseViewHolder = new AddInfoHolder(mActivity, view, itemMultiAdapterClickListener);
                break;

            case R.layout.item_add_info_edit:
                baseViewHolder = new AddInfoEditHolder(mActivity, view, itemMultiAdapterClickListener);
                break;
            case R.layout.item_add_info_pic:
                baseViewHolder = new AddInfoPicHolder(mActivity, view, itemMultiAdapterClickListener);
                break;
            case R.layout.item_add_info_fujian:
                baseViewHolder = new AddInfoFujinaHolder(mActivity, view, itemMultiAdapterClickListener);
                break;

        }
        return baseViewHolder;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Moves focus to the title bar when the screen pauses. onItemClick does the same before it
        // opens any dialog.
        requestFocus();
    }

    private void requestFocus() {
        mTitleBar.requestFocus();
        mTitleBar.requestFocusFromTouch();
    }

    /**
     * Serves two views: the header type tab, which registers itself in getHeader, and the send
     * button, which the ButterKnife binding wires up.
     */
    @Override
    @OnClick(R.id.tv_send)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cct_type://类型选择
                showSelectTypeDialog();
                break;
            case R.id.tv_send://发送
                sendMsg();
                break;

        }
    }

    private void showSelectTypeDialog() {
        hideSoftInput();

        List<String> list = new ArrayList<>();
        list.add("全体");
        list.add("项目人员");
        list.add("工人");

        // The dialog is built once and reused, while the option list is rebuilt on each call. A
        // tapped position of 0, 1 or 2 is stored as mType directly.
        if (mSelectListDialog == null) {
            mSelectListDialog = new SelectListDialog<>(mActivity, dialog -> {
            }, new OnItemSimpleAdapterClickListener<String>() {
                @Override
                public void onItemClick(View view, int position, String item) {

                    /**
                     * 0：全体 1：项目人员 2：工人
                     */
                    mType = position;

                    mCctType.setTextTab(item);
                    LoggerUtil.e("mType = " + mType);

                    mSelectListDialog.dismiss();
                }
            });
        }
        mSelectListDialog.showDialog(list, null);
    }

    @SuppressLint("CheckResult")
    private void sendMsg() {
        // Checks run in order: title, description text, then the photo's local path. The first one
        // that fails shows a toast and returns before any request is made.
        if (StringUtil.isEmpty(mCeTitle.getEditText())) {
            showToast("请填写热点通知标题");
            return;
        }

        if (StringUtil.isEmpty(mAddMsgEditBean.getText())) {
            showToast("请填写热点通知内容");
            return;
        }

        if (StringUtil.isEmpty(mAddMsgPicBean.getUrl())) {
            showToast("请选择热点通知照片");
            return;
        }

        // The dialog stays up across the whole chain. It is closed by any failure callback or by
        // the final onFinish in upDate.
        showProgressDialog();
        httpRdtzDoc();
    }

    public void httpRdtzDoc() {
        // Copies every row except the add row. This copy becomes the document content, so its
        // order is the display order. The raw List cast is needed because getList holds MultiItem.
        List<AddInfoBean> list = new ArrayList<>();
        list.addAll((List) mCommonRecyclerView.getList());
        list.remove(mAddInfoBean);

        List<AddInfoBean> upLoadList = new ArrayList<>();
        // Picks the main photo, extra picture rows and attachment rows as upload candidates; text
        // rows are left out. httpRequestUpload later skips any candidate that has no file chosen.
        for (int i = 0; i < list.size(); i++) {

            int itemType = list.get(i).getItemType();
            if (itemType == R.layout.item_add_msg_pic) {
                upLoadList.add(list.get(i));
            }
            if (itemType == R.layout.item_add_info_pic) {
                upLoadList.add(list.get(i));
            }
            if (itemType == R.layout.item_add_info_fujian) {
                upLoadList.add(list.get(i));
            }
        }


        /**
         * 0 全体 1 项目人员 2 工人
         */
        String userType = "全部";
        // mType 0, or any value other than 1 or 2, keeps "全部". For example, mType 2 gives "工人".
        if (mType == 1) {
            userType = "项目人员";
        } else if (mType == 2) {
            userType = "工人";
        }

        // Passes "-1" as both parent and type id; the Javadoc below says -1 means all. The
        // corpName parameter gets the logged-in user's name.
        httpRequestCreateDocumentTask("-1", mCeTitle.getEditText(), "-1", BaseApp.getInstance().getUserBean().getUserName()
                , userType, list, upLoadList);
    }

    /**
     * 创建文件夹
     *
     * @param parentId 父级folder
     * @param fileName 名字
     * @param typeId   所属类型 -1=全部
     * @param corpName 公司名
     * @param typeName 所属类型名称
     */
    public void httpRequestCreateDocumentTask(String parentId, String fileName, String typeId,
                                              String corpName, String typeName, List<AddInfoBean> list, List<AddInfoBean> upLoadList) {
        showProgressDialog();
        new CreateDocumentTask(this, parentId, fileName, typeId, corpName, typeName, 0, 2, "")
                .doPostMapObservable(new ObjectCallBack<DocumentBean>() {
                    @Override
                    protected void onFinish() {

                    }

                    @Override
                    protected void onFail(int code, String message) {
                        // A failed create ends the chain here, so the dialog must be closed here
                        // too.
                        dismissProgressDialog();
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(DocumentBean bean, int code, String message) {
                        LoggerUtil.d(bean);

                        // The new document's id is where the extra pictures and attachments are
                        // stored. The empty onFinish keeps the progress dialog open while the
                        // chain continues.
                        httpRequestUpload(bean.getDocId(), upLoadList, list);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void httpRequestUpload(String docId, List<AddInfoBean> addInfoBeans, List<AddInfoBean> list) {
        // One UUID per send. It tags the main photo upload and is passed on to upDate and the
        // record request.
        final String uuid = StringUtil.getUUid();

        // tasks and uploadBeans grow together, so index i in one always matches index i in the
        // other.
        List<Observable<BaseRepons<String>>> tasks = new ArrayList<>();
        List<AddInfoBean> uploadBeans = new ArrayList<>();//与上传任务一一对应
        for (int i = 0; i < addInfoBeans.size(); i++) {
            AddInfoBean bean = addInfoBeans.get(i);
            // The main photo with a path uploads under the UUID as sys_msg_record / RDTZ. Any
            // other row with a path uploads under docId as gd_document / ZL. A row with only an
            // attachment path uploads that file the same way. A row with neither path, such as an
            // added picture row left empty, is skipped.
            if (bean.getItemType() == R.layout.item_add_msg_pic && !StringUtil.isEmpty(bean.getUrl())) {
                tasks.add(getHttpRequestUploadTask(bean.getUrl(), uuid, FileTypeObjectName.sys_msg_record, FileTypeLabel.RDTZ));
                uploadBeans.add(bean);
            } else if (!StringUtil.isEmpty(bean.getUrl())) {
                tasks.add(getHttpRequestUploadTask(bean.getUrl(), docId, FileTypeObjectName.gd_document, FileTypeLabel.ZL));
                uploadBeans.add(bean);
            } else if (!StringUtil.isEmpty(bean.getFujian())) {
                tasks.add(getHttpRequestUploadTask(bean.getFujian(), docId, FileTypeObjectName.gd_document, FileTypeLabel.ZL));
                uploadBeans.add(bean);
            }
        }

        // zip waits until every upload has emitted and hands over the results in the same order as
        // tasks, so urls[i] belongs to uploadBeans[i]. An error from any single upload fails the
        // whole zip and reaches onFail.
        Observable.zip(tasks, new Function<Object[], List<String>>() {
            @Override
            public List<String> apply(Object[] objects) throws Exception {
                List<String> urls = new ArrayList<>();

                for (int i = 0; i < objects.length; i++) {
                    // Each upload response's data string is kept as that file's stored URL.
                    BaseRepons<String> baseRepons = (BaseRepons<String>) objects[i];
                    urls.add(baseRepons.getData());
                }
                return urls;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonCallBack<List<String>>(mDisposables) {

                    @Override
                    protected void onFail(int i, String s) {
                        dismissProgressDialog();
                        showToast(s);
                    }

                    @Override
                    protected void onFinish() {
                    }

                    @Override
                    protected void onSuccess(List<String> urls) {
                        // Beans are found in the content list by indexOf; this works because
                        // upLoadList was filled from that same list. For example, with rows [text,
                        // photo, pic2], uploadBeans [photo, pic2] and urls [u0, u1], photo at
                        // index 1 gets u0 and pic2 at index 2 gets u1.
                        for (int i = 0; i < uploadBeans.size(); i++) {
                            AddInfoBean bean = uploadBeans.get(i);
                            int index = list.indexOf(bean);
                            list.get(index).setFile(urls.get(i));
                        }

                        upDate(list, uuid, docId);
                    }
                });
    }

    /**
     * Builds one JSON object per row in display order, and the keys depend on which fields are
     * set. A text row gives {"text": ...}, a picture row gives {"img": uploaded URL}, and an
     * untouched row gives {}.
     */
    private void upDate(List<AddInfoBean> list, String uuid, String docId) {
        JSONArray array = new JSONArray();

        for (int i = 0; i < list.size(); i++) {
            AddInfoBean addInfoBean = list.get(i);
            JSONObject object = new JSONObject();
            if (!StringUtil.isEmpty(addInfoBean.getUrl())) {
                // Writes getFile, the uploaded URL set after zip, not the local path in getUrl.
                object.put("img", addInfoBean.getFile());
            }

            if (!StringUtil.isEmpty(addInfoBean.getText())) {
                object.put("text", addInfoBean.getText());
            }
            if (!StringUtil.isEmpty(addInfoBean.getFujian())) {
                // Attachment rows also take their URL from getFile, plus the name and suffix split
                // from the path in onActivityResult.
                object.put("fujian", addInfoBean.getFile());
                object.put("fujianName", addInfoBean.getFujianName());
                object.put("fujianSuffix", addInfoBean.getFujianSuffix());
            }

            array.add(object);
        }

        // flatMap makes the record insert start only after the content update has emitted. An
        // error from either request goes to onFail.
        httpRequestUpdateDocContentTask(docId, array.toJSONString())
                .flatMap(new Function<BaseRepons<String>, Observable<BaseRepons<Object>>>() {
                    @Override
                    public Observable<BaseRepons<Object>> apply(BaseRepons<String> s) throws Exception {
                        return httpRequestInsertRdtzRecordTask(uuid, docId);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ObjectCallBack<Object>(mDisposables) {
                    @Override
                    protected void onFinish() {
                        // The dialog first shown in sendMsg is closed here at the end of the
                        // chain.
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onSuccess(Object o, int code, String message) {
                        showToast("发送成功");
                        // Closes the screen only after both the content update and the record
                        // insert succeed.
                        finish();
                    }
                });
    }


    /**
     * 更新文档内容
     */
    public Observable<BaseRepons<String>> httpRequestUpdateDocContentTask(String DocId, String conent) {
        // The null callback means the request is only turned into an Observable, so callers can
        // chain it.
        return new UpdateDocContentTask(this, DocId, conent, 1)
                .doPostMapObservable(null);
    }

    /**
     * 上传文件
     */
    public Observable<BaseRepons<String>> getHttpRequestUploadTask(String uri, String uuid, FileTypeObjectName fileTypeObjectName, FileTypeLabel label) {
        // The progress listener is empty, so no upload progress is shown; callers get only the
        // final response.
        return new UploadTask(mActivity, uri, uuid, fileTypeObjectName, label)
                .upload((current, total, finished) -> {
                }, null);
    }

    /**
     * 添加热点通知记录
     */
    public Observable<BaseRepons<Object>> httpRequestInsertRdtzRecordTask(String workers, String uuid) {
        // Shows the progress dialog again. The title, description and type are read from the views
        // and fields when this method runs, for example mType 1 becomes "1".
        showProgressDialog();
        return new InsertRdtzRecordTask(this,
                mCeTitle.getEditText(), mAddMsgEditBean.getText(), mType + "", workers, uuid, "sys_msg_record")
                .doPostMapObservable(null);
    }


    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {


    }

    @Override
    public void onItemClick(View view, int position, MultiItem multiItem) {
        // Pulls focus to the title bar before any picker or dialog opens.
        requestFocus();
        if (multiItem instanceof AddInfoBean) {
            AddInfoBean addInfoBean = (AddInfoBean) multiItem;

            // For picker rows, the tapped bean is stored so the later activity result fills that
            // row. The add row opens the row-type chooser instead, and text rows are not handled
            // here.
            switch (addInfoBean.getItemType()) {
                case R.layout.item_add_info://添加信息

                    showSelectDialog();
                    break;
                case R.layout.item_add_info_fujian://添加附件
                    mSelectAddInfoBean = addInfoBean;
                    showDataSelectDialog();
                    break;

                case R.layout.item_add_info_pic://选择图片
                    mSelectAddInfoBean = addInfoBean;
                    showSelectPicsDialog();
                    break;

                case R.layout.item_add_msg_pic://选择图片

                    mSelectAddInfoBean = addInfoBean;
                    showSelectPicsDialog();
                    break;
            }
        }
    }

    private void showSelectPicsDialog() {
        hideSoftInput();
        new SelectPicDialog(mActivity, dialog -> {
        }, (isTake, crop) -> {
            // The chosen image comes back through onActivityResult with request code 188.
            PictureSelectorUtil.getPictureSelectorWithActivity(mActivity)
                    .selectorSinglePhoto(!isTake);
        }).show();
    }

    private void showSelectDialog() {
        hideSoftInput();

        List<String> dates = new ArrayList<>();
        dates.add("添加图片");
        dates.add("添加文本");
        dates.add("添加附件");


        SelectDataDialog dialog = new SelectDataDialog<>(this, "选择",
                (pos1, pos2, pos3, view) -> {
                    // pos1 indexes dates. Exactly one of the three labels matches it, so a bean is
                    // always created.
                    String s = dates.get(pos1);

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

                    // Inserts before the last row, the add row. For example, [text, photo, add]
                    // has size 3, so the new row goes to index 2, giving [text, photo, new, add].
                    mCommonRecyclerView.addData(addInfoBean, mCommonRecyclerView.getList().size() - 1);

                    mCommonRecyclerView.notifyDataSetChanged();
                });
        dialog.setDate(dates);
        dialog.show();
    }

    private void showDataSelectDialog() {

        hideSoftInput();

        SelectDataDialog dialog = new SelectDataDialog<>(this, "选择文件类型", (pos1, pos2, pos3, view) -> {
            // The tapped position picks the label from mSuffixList.
            String suffix = mSuffixList.get(pos1);

            ParamEntity entity = new ParamEntity();
            entity.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
            entity.setGreater(true);
            // 10 * 1024 * 1024 = 10,485,760 bytes, so the file picker works with a 10 MiB figure.
            entity.setFileSize(10 * 1024 * 1024L);

            if ("word".equals(suffix)) {
                entity.setFileTypesArray("doc", "docx");
            } else if ("excel".equals(suffix)) {
                entity.setFileTypesArray("xls", "xlsx");
            } else {
                entity.setFileTypesArray(suffix);
            }
            // Opens the file picker through the router with request code 10003; the chosen path
            // comes back in onActivityResult.
            ARouter.getInstance().build("/main/FileSelectActivity")
                    .withSerializable("param", entity)
                    .navigation(mActivity, 10003);
        });
        dialog.setDate(mSuffixList);
        dialog.show();
    }

    @Override
    public void onItemChildClick(View view, int position, MultiItem multiItem) {
        switch (view.getId()) {
            case R.id.itv_del://删除
                // Removes the row whose delete icon was tapped from the recycler list.
                mCommonRecyclerView.removeData(multiItem);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // resultCode is not checked. A cancelled pick is skipped because 188 finds an empty result
        // and 10003 gets null data.
        switch (requestCode) {
            case 188://选择图片
                if (!StringUtil.isEmpty(PictureSelector.obtainMultipleResult(data))) {
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (!StringUtil.isEmpty(selectList)) {
                        LocalMedia localMedia = selectList.get(0);
                        String url = "";
                        // GIFs keep their original path; every other image uses the compressed
                        // copy.
                        if (PictureMimeType.isGif(localMedia.getPictureType())) {
                            url = localMedia.getPath();
                        } else {
                            url = localMedia.getCompressPath();
                        }
                        mSelectAddInfoBean.setUrl(url);

                        mCommonRecyclerView.notifyItemChanged(mSelectAddInfoBean);
                        LoggerUtil.e(url);
                    }
                }
                break;

            case 10003://选择文件
                if (null != data) {
                    String path = data.getStringExtra("path");
                    // The file name follows the last "/", and the suffix follows the last ".". For
                    // example, "/sdcard/a/plan.v2.pdf" gives the name "plan.v2" and the suffix
                    // "pdf".
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    int index = name.lastIndexOf(".");
                    String realName = name.substring(0, index);
                    String suffix = name.substring(index + 1);
                    mSelectAddInfoBean.setFujian(path);
                    mSelectAddInfoBean.setFujianName(realName);
                    mSelectAddInfoBean.setFujianSuffix(suffix);
                    mCommonRecyclerView.notifyItemChanged(mSelectAddInfoBean);
                }

                break;

        }
    }
}
