/*
 * Lets the user browse directories from a start path given in the launching intent, lists entries
 * that pass a file type filter, and returns the chosen file's absolute path to the caller. Listing
 * runs off the main thread through FileSelectUtil.searchType and is pushed into the recycler list
 * on the main thread. Directory clicks and up entries change mFile and then reload. When an
 * external storage path is known, going up from either root shows a two-entry chooser of internal
 * storage and SD card. mFile is the shared cursor read by httpRequest, onItemClick, onBackPressed
 * and the list callback, so it must be updated before getFileList is called.
 */
package com.evrinix.smartconstructionsite.activity.fileselect;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.FileUtil;
import com.dalvato.library.utils.LoggerUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.FileSelectHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.FileEntity;
import com.evrinix.smartconstructionsite.bean.FileTypeLabel;
import com.evrinix.smartconstructionsite.bean.FileTypeObjectName;
import com.evrinix.smartconstructionsite.bean.ParamEntity;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.UploadTask;
import com.evrinix.smartconstructionsite.utils.FileSelectFilter;
import com.evrinix.smartconstructionsite.utils.FileSelectUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件选择
 */

@Route(path = "/main/FileSelectActivity")
public class FileSelectActivity extends BaseListActivity<FileEntity> {

    /**
     * Directory currently listed. Each reload lists whatever this holds at the time of the call.
     */
    private File mFile;
    /**
     * Start directory taken from the intent. Together with mExternalStorageFile it marks the
     * directories whose entries get a parent file in onNext.
     */
    private File mRootFile;
    /**
     * Stays null when no external path is found, which turns off the chooser: onNext then never
     * marks entries with a parent file.
     */
    private File mExternalStorageFile;

    private FileSelectFilter mFileSelectFilter;
    private FileEntity mFileEntity;
    /**
     * True while the chooser is on screen, so back then leaves the activity instead of climbing
     * further.
     */
    private boolean mIsFinish;

    private ParamEntity mParamEntity;

    @Override
    protected void initExtras(Intent intent) {
        // The 'param' extra is required, because initViews reads its path and file types without a
        // null check.
        mParamEntity = (ParamEntity) getIntent().getExtras().getSerializable("param");
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle("文件选择");
        mTitleBar.setLeft(v -> finish());

        // mRootFile and mFile start equal, so the first listing shows the start directory.
        mRootFile = new File(mParamEntity.getPath());
        mFile = mRootFile;
        mFileSelectFilter = new FileSelectFilter(mParamEntity.getFileTypes());

        mCommonRecyclerView.setDefaultOnePageCount(Integer.MAX_VALUE);
        LoggerUtil.e("initViews");

        // AppConfig keeps the external path across visits. The first visit looks it up and clears
        // hasExternalStorage if the lookup comes back empty, so later visits skip the lookup.
        if (AppConfig.hasExternalStorage) {
            if (StringUtil.isEmpty(AppConfig.ExternalStoragePath)) {
                AppConfig.ExternalStoragePath = FileUtil.getExternalStoragePath(mActivity);
                AppConfig.hasExternalStorage = !StringUtil.isEmpty(AppConfig.ExternalStoragePath);

                if (AppConfig.hasExternalStorage)
                    mExternalStorageFile = new File(AppConfig.ExternalStoragePath);

            } else {
                mExternalStorageFile = new File(AppConfig.ExternalStoragePath);
            }
        }
    }

    @Override
    public void initLoading() {
        mCommonRecyclerView.firstLoading();
    }

    @Override
    protected void initAdapter() {

    }


    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<FileEntity> multiRecyclerViewAdapter) {
        multiRecyclerViewAdapter.addItemTypeLayouts(R.layout.item_file_select);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder baseViewHolder, View view, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        // Only item_file_select rows get a FileSelectHolder; any other view type keeps the
        // supplied holder.
        if (viewType == R.layout.item_file_select) {
            return new FileSelectHolder(mActivity, view, onItemAdapterClickListener);
        }
        return baseViewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // refreshType is ignored, so every load or refresh relists mFile.
        getFileList(mFile);
    }

    /**
     * Builds the chooser from two entries: internal storage pointing at mFile and SD card pointing
     * at the external root. Both have canUp false, so clicking either one takes the directory
     * branch of onItemClick.
     */
    public void setExternalStorageList() {
        List<FileEntity> fileEntities = new ArrayList<>();

        FileEntity fileEntity = new FileEntity();
        fileEntity.setFile(mFile);
        fileEntity.setName("内部储存");
        fileEntity.setCanUp(false);
        fileEntity.setItemType(R.layout.item_file_select);
        fileEntities.add(fileEntity);

        FileEntity fileEntity1 = new FileEntity();
        fileEntity1.setFile(mExternalStorageFile);
        fileEntity1.setName("SD卡");
        fileEntity1.setCanUp(false);
        fileEntity1.setItemType(R.layout.item_file_select);
        fileEntities.add(fileEntity1);

        mCommonRecyclerView.refreshDatas(fileEntities, CommonRecyclerView.RefreshType.ON_REFRESH);
        dismissProgressDialog();
        mCommonRecyclerView.onRefreshComplete();
    }


    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    public void onItemChildClick(View view, int position, FileEntity fileEntity) {

    }

    @Override
    public void onItemClick(View view, int position, FileEntity fileEntity) {
        // Cleared on every click; only the branches that show the chooser set it again.
        mIsFinish = false;

        // An up entry climbs one level. If the entry carries a parent file instead, it was listed
        // while mFile was a root, so the chooser is shown rather than going above that root.
        if (fileEntity.isCanUp()) {
            mFile = mFile.getParentFile();

            if (fileEntity.getParentFile() != null) {

                // Replaces the getParentFile result above with the directory that was listed. For
                // example, entries listed from root R carry R, so mFile returns to R.
                mFile = fileEntity.getParentFile();
                mIsFinish = true;

                setExternalStorageList();

                return;
            }

            showProgressDialog();
            getFileList(mFile);

        } else if (fileEntity.getFile().isDirectory()) {

            mFile = fileEntity.getFile();

            showProgressDialog();
            getFileList(mFile);

        } else {
            // A plain file ends selection: its absolute path goes back under the "path" extra with
            // result code 10003, which the caller must match.
            String path = fileEntity.getFile().getAbsolutePath();
            Intent intent = new Intent();
            intent.putExtra("path", path);
            setResult(10003, intent);
            finish();

            LoggerUtil.e(fileEntity.toString());
        }
    }

    @SuppressLint("CheckResult")
    public void getFileList(File file) {
        // The path is emitted once and mapped on an io thread, since searchType reads the
        // filesystem. Results arrive on the main thread, and the chain is dropped when the
        // activity is destroyed.
        Observable.just(file.getAbsolutePath())
                .map(new Function<String, List<FileEntity>>() {
                    @Override
                    public List<FileEntity> apply(String s) throws Exception {
                        LoggerUtil.e("apply");

                        return FileSelectUtil.searchType(mActivity, mParamEntity.getFileTypes(), mFileSelectFilter, new String[]{s});
                    }
                })
                .compose(this.<List<FileEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<FileEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<FileEntity> fileEntities) {
                        LoggerUtil.e("onNext");

                        for (int i = 0; i < fileEntities.size(); i++) {
                            FileEntity fileEntity = fileEntities.get(i);
                            // Entries listed while mFile equals either root get that root as their
                            // parent file. onItemClick and onBackPressed use that mark to switch
                            // to the chooser.
                            if (mExternalStorageFile != null && (mFile.equals(mRootFile) || mFile.equals(mExternalStorageFile))) {
                                fileEntity.setParentFile(mFile);
                            }

                            fileEntity.setItemType(R.layout.item_file_select);
                        }

                        mFileEntity = new FileEntity();


                        mCommonRecyclerView.refreshDatas(fileEntities, CommonRecyclerView.RefreshType.ON_REFRESH);
                        dismissProgressDialog();
                        mCommonRecyclerView.onRefreshComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only hides the progress dialog and ends the refresh, so the
                        // list keeps its previous contents.
                        LoggerUtil.e(e);
                        dismissProgressDialog();
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back falls through to the default behaviour while the chooser is showing or when
        // mFileEntity is not an up entry. Otherwise it follows the same steps as the up branch of
        // onItemClick.
        if (mIsFinish || mFileEntity == null || !mFileEntity.isCanUp()) {
            super.onBackPressed();
            return;
        }

        mFile = mFile.getParentFile();

        if (mFileEntity.getParentFile() != null) {
            mFile = mFileEntity.getParentFile();
            mIsFinish = true;

            setExternalStorageList();

            return;
        }

        showProgressDialog();
        getFileList(mFile);
    }


    /**
     * Uploads the file at path for the current user, labelled gd_document and ZL. Progress and the
     * returned string are only logged, and onFinish dismisses the dialog opened here.
     */
    public void httpRequsetUploadTask(String path) {
        showProgressDialog();

        new UploadTask(mActivity, path, BaseApp.getInstance().getUserBean().getId(), FileTypeObjectName.gd_document, FileTypeLabel.ZL)
                .upload((bytesRead, contentLength, done) -> {
                    LoggerUtil.e("bytesRead = " + bytesRead + " contentLength = " + contentLength + " done = " + done);
                }, new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String objectBean, int code, String info) {
                        LoggerUtil.e(objectBean);
                    }

                    @Override
                    protected void onFail(int code, String info) {
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }
                });

    }

}
