/*
 * Shows the documents of one category, or the user's favourites when no category is passed in, and
 * lets the user publish, take down or delete a document through a menu and a confirm dialog. The
 * intent supplies the category, the select flag and the resource labels; the labels decide both
 * which statuses are queried and which menu entries appear. A tap either returns the document
 * through bus event 38 in select mode, or opens its detail screen. Status changes reload the whole
 * list, while a delete removes just that row locally.
 */
package com.evrinix.smartconstructionsite.activity.infos;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.dalvato.library.widget.recycler.multi.OnItemSimpleAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.InfoListHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.DocumentDetailBean;
import com.evrinix.smartconstructionsite.http.task.document.DeleteDocumentTask;
import com.evrinix.smartconstructionsite.http.task.document.QueryDocumentListTask;
import com.evrinix.smartconstructionsite.http.task.document.QueryScDocumentListTask;
import com.evrinix.smartconstructionsite.http.task.document.UpdateDocContentTask;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/InfoListActivity")
public class InfoListActivity extends BaseListActivity<MultiItem> {

    /**
     * Null means favourites mode: both the title and the query switch on it.
     */
    private DictBean mDictBean;
    private boolean mSelect;
    private SelectListDialog mSelectListDialog;
    /**
     * Resource labels from the caller, such as zlk_publish, zlk_xiajia and zlk_delete; the same
     * list is shared with every InfoListHolder built here.
     */
    private ArrayList<String> mResLabel;

    @Override
    protected void initExtras(Intent intent) {
        mDictBean = (DictBean) intent.getSerializableExtra("dictBean");
        mSelect = intent.getBooleanExtra("select", false);
        mResLabel = (ArrayList) intent.getSerializableExtra("res");
    }

    @Override
    protected void initViews() {
        if (mDictBean == null) {
            mTitleBar.setTitle("我的收藏");
        } else {
            mTitleBar.setTitle(mDictBean.getItemName());
        }
        mTitleBar.setLeft(v -> onBackPressed());
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        adapter.addItemTypeLayouts(R.layout.item_info_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View convertView, int type, OnItemAdapterClickListener adapterClickListener) {
        if (type == R.layout.item_info_list) {
            // Each new holder gets the labels and the select flag so its row can adapt to them;
            // any type other than item_info_list returns the incoming holder unchanged.
            viewHolder = new InfoListHolder(mActivity, convertView, adapterClickListener);
            ((InfoListHolder) viewHolder).setResLabel(mResLabel);
            ((InfoListHolder) viewHolder).setSelect(mSelect);
        }
        return viewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType type) {
        // Only the category query dereferences mDictBean, so favourites mode never reaches that
        // call.
        if (mDictBean != null) {
            httpRequestQueryDocumentListTask(type);
        } else {
            httpRequestQueryScDocumentListTask(type);
        }
    }

    @Override
    public void onItemClick(View itemView, int index, MultiItem multiItem) {
        if (multiItem instanceof DocumentBean) {
            if (mSelect) {
                // Event 38 carries the chosen document; InfoIndexListActivity finishes on the same
                // code.
                EventBusUtil.sendEvent(new BusEvent(38, multiItem));
                finish();
            } else {
                // Opens the detail screen with request code 1 and passes the document as a
                // serializable extra.
                ARouter.getInstance().build("/main/InfoDetailActivity")
                        .withSerializable("documentBean", (DocumentBean) multiItem).navigation(mActivity, 1);
            }
        }
    }

    @Override
    public void onItemChildClick(View itemView, int index, MultiItem multiItem) {
        // Only the tv_more child opens the action menu; other child clicks are ignored.
        if (itemView.getId() == R.id.tv_more) {
            if (multiItem instanceof DocumentBean) {
                showListDialog((DocumentBean) multiItem);
            }
        }
    }

    public void showListDialog(final DocumentBean multiItem) {
        List<String> list = new ArrayList();
        // mResLabel is non-empty here: InfoListHolder shows tv_more only then.
        if (mResLabel.contains("zlk_publish") && multiItem.getStatus() != 1) {
            list.add("发布");
        }
        if (mResLabel.contains("zlk_xiajia") && multiItem.getStatus() != 2) {
            list.add("下架");
        }
        if (mResLabel.contains("zlk_delete")) {
            list.add("删除");
        }
        // When no entry is allowed, no dialog is shown at all.
        if (StringUtil.isEmpty(list)) {
            return;
        }
        // The first callback does nothing; the second closes the menu and then maps the tapped
        // text back to action code 1, 2 or 3.
        mSelectListDialog = new SelectListDialog<String>(mActivity,
                plus -> {
                }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View itemView, int index, String o) {
                mSelectListDialog.dismiss();
                if ("发布".equals(o)) {
                    showHintDialog(multiItem, 1);
                }
                if ("下架".equals(o)) {
                    showHintDialog(multiItem, 2);
                }
                if ("删除".equals(o)) {
                    showHintDialog(multiItem, 3);
                }
            }
        });
        mSelectListDialog.showDialog(list, null);
    }

    private void showHintDialog(final DocumentBean multiItem, final int code) {
        // The title stays empty for any code other than 1, 2 or 3, though showListDialog passes
        // only those three.
        String title = "";
        if (code == 3) {
            title = "是否删除";
        } else if (code == 2) {
            title = "是否下架";
        } else if (code == 1) {
            title = "是否发布";
        }
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", title, plus -> {
        }, confirm -> {
            // Codes 1 and 2 are sent as the new document status, and code 3 deletes instead;
            // cancelling does nothing.
            if (confirm) {
                if (code == 1) {
                    httpRequestUpdateDocContentTask(multiItem, 1);
                }
                if (code == 2) {
                    httpRequestUpdateDocContentTask(multiItem, 2);
                }
                if (code == 3) {
                    httpRequestDeleteDocumentTask(multiItem);
                }
            }
        });
        // The hint dialog appears 400 ms after this call, by which time the caller has already
        // dismissed the list dialog.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hintDialog.show();
            }
        }, 400);
    }

    public void httpRequestQueryDocumentListTask(final CommonRecyclerView.RefreshType refreshType) {
        // Builds the comma-separated status filter: status 1 always, plus 0 for zlk_publish and 2
        // for zlk_xiajia. For labels [zlk_publish, zlk_xiajia] the builder holds "1,0,2," and ends
        // as "1,0,2"; with no labels "1," becomes "1". A label listed twice adds its code twice.
        StringBuilder sb = new StringBuilder();
        sb.append("1,");
        for (int i = 0; !StringUtil.isEmpty(mResLabel) && i < mResLabel.size(); i++) {
            String s = mResLabel.get(i);
            if ("zlk_publish".equals(s)) {
                sb.append("0,");
            }
            if ("zlk_xiajia".equals(s)) {
                sb.append("2,");
            }
        }
        // Drops the trailing comma; the builder is never empty here because "1," is always
        // appended first.
        sb.deleteCharAt(sb.length() - 1);
        // mPage is advanced on success, as in the favourites query.
        new QueryDocumentListTask(this, mDictBean.getItemValue(), sb.toString(), mPage)
                .doPostMapObservable(new ArrayCallBack<DocumentBean>() {

                    @Override
                    protected void onSuccess(List<DocumentBean> data, int total, int totalPage, String msg) {
                        for (int i = 0; i < data.size(); i++) {
                            // Tagging each row with item_info_list makes getMultiViewHolder build
                            // an InfoListHolder for it.
                            data.get(i).setItemType(R.layout.item_info_list);
                        }
                        mCommonRecyclerView.refreshDatas(data, refreshType);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int failCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    public void httpRequestQueryScDocumentListTask(final CommonRecyclerView.RefreshType refreshType) {
        // Favourites are queried with an empty first argument and the current page, and with no
        // status filter.
        new QueryScDocumentListTask(this, "", mPage)
                .doPostMapObservable(new ArrayCallBack<DocumentBean>() {

                    @Override
                    protected void onSuccess(List<DocumentBean> data, int total, int totalPage, String msg) {
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setItemType(R.layout.item_info_list);
                        }
                        mCommonRecyclerView.refreshDatas(data, refreshType);
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int failCode, String msg) {
                        showToast(msg);
                    }
                });
    }

    private void httpRequestUpdateDocContentTask(final DocumentBean multiItem, final int status) {
        // The progress dialog opened here is closed in onFinish.
        showProgressDialog();
        new UpdateDocContentTask(this, multiItem.getDocId(), null, status).doPostMapObservable(new ObjectCallBack<String>() {

            @Override
            protected void onSuccess(String data, int dataSize, String msg) {
                showToast("发布成功");
                // Reloads the list from the start so the row shows its new status.
                mCommonRecyclerView.firstReFreshing();
            }

            @Override
            protected void onFinish() {
                dismissProgressDialog();
            }

            @Override
            protected void onFail(int failCode, String msg) {
                showToast(msg);
            }
        });
    }

    private void httpRequestDeleteDocumentTask(final DocumentBean documentBean) {
        showProgressDialog();
        new DeleteDocumentTask(this, documentBean.getDocId())
                .doPostMapObservable(new ObjectCallBack<DocumentDetailBean>() {

                    @Override
                    protected void onSuccess(DocumentDetailBean data, int dataSize, String msg) {
                        showToast("删除成功");
                        // Only the deleted row is removed locally, with no reload; removeData gets
                        // the same DocumentBean instance that was clicked.
                        mCommonRecyclerView.removeData(documentBean);
                        mCommonRecyclerView.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int failCode, String msg) {
                        showToast(msg);
                    }
                });
    }
}
