/*
 * Shows a paged list of documents for one dictionary category and lets the user either pick one or
 * manage it. The launching intent supplies the category, a select-mode flag and a list of
 * permission labels. Those labels decide which statuses the list query asks for and which actions
 * each row's menu offers. httpRequest loads server pages into the recycler view and advances mPage
 * after each successful page. Tapping a row either returns it over the event bus in select mode or
 * opens its detail screen, while the row's more button leads through an option menu and a
 * confirmation dialog to a status update or delete request.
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
import com.evrinix.smartconstructionsite.http.task.document.QueryZtDocumentListTask;
import com.evrinix.smartconstructionsite.http.task.document.UpdateDocContentTask;
import com.evrinix.smartconstructionsite.widget.dialog.HintDialog;
import com.evrinix.smartconstructionsite.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * zt列表界面
 */
@Route(path = "/main/ZtListActivity")
public class ZtListActivity extends BaseListActivity<MultiItem> {
    /**
     * Category whose value filters the query and whose name titles the screen; initViews
     * dereferences it without a check, so the launch intent must carry a dictBean extra.
     */
    private DictBean mDictBean;

    /**
     * Kept as a field so the item listener created inside showListDialog can dismiss the menu it
     * belongs to.
     */
    private SelectListDialog mSelectListDialog;
    /**
     * When true, tapping a row hands the document back to the caller instead of opening its detail
     * page; it is also copied onto every row holder.
     */
    private boolean mSelect;
    /**
     * Permission labels from the caller: zlk_ entries widen the status filter of the list query,
     * and zt_ entries enable menu actions. This is null if the extra is absent, which the query
     * loop checks for.
     */
    private ArrayList<String> mResLabel;

    @Override
    protected void initExtras(Intent extras) {
        mDictBean = (DictBean) extras.getSerializableExtra("dictBean");
        mSelect = extras.getBooleanExtra("select", false);
        mResLabel = (ArrayList<String>) extras.getSerializableExtra("res");
    }

    /**
     * Left empty; row layouts and holders come from addItemTypeLayouts and getMultiViewHolder
     * instead.
     */
    @Override
    protected void initAdapter() {

    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initViews() {
        mTitleBar.setTitle(mDictBean.getItemName()).setLeft(view -> onBackPressed());
    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> adapter) {
        // Registers the single row layout; its resource id doubles as the view type that
        // getMultiViewHolder switches on and that onSuccess stamps on each document.
        adapter.addItemTypeLayouts(R.layout.item_info_list);
    }

    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder holder, View root, int viewType, OnItemAdapterClickListener listener) {
        switch (viewType) {
            case R.layout.item_info_list:
                // Each new holder gets the same labels and select flag as this screen; any other
                // view type falls through and the incoming holder is returned unchanged.
                holder = new InfoListHolder(mActivity, root, listener);
                ((InfoListHolder) holder).setResLabel(mResLabel);
                ((InfoListHolder) holder).setSelect(mSelect);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        //获取zt列表数据
        httpRequestQueryDocumentListTask(refreshType);
    }

    /**
     * Builds a comma-separated status list that always starts with 1, adds 0 for each zlk_publish
     * label and 2 for each zlk_xiajia label, then requests page mPage. For labels [zlk_publish,
     * zlk_xiajia] the builder holds "1,0,2," and trimming gives "1,0,2". With no matching labels
     * the result is "1", and a duplicated label repeats its code.
     */
    public void httpRequestQueryDocumentListTask(CommonRecyclerView.RefreshType refreshType) {
        StringBuilder builder = new StringBuilder();
        builder.append("1,");
        for (int i = 0; !StringUtil.isEmpty(mResLabel) && i < mResLabel.size(); i++) {
            String s = mResLabel.get(i);
            if ("zlk_publish".equals(s)) {
                builder.append("0,");
            }
            if ("zlk_xiajia".equals(s)) {
                builder.append("2,");//下架状态
            }
        }
        // The leading "1," means there is always a trailing comma here, so the builder is never
        // empty when this character is removed.
        builder.deleteCharAt(builder.length() - 1);
        new QueryZtDocumentListTask(this,
                mDictBean.getItemValue(),
                builder.toString(), mPage)
                .doPostMapObservable(new ArrayCallBack<DocumentBean>() {
                    @Override
                    protected void onSuccess(List<DocumentBean> datas, int count, int totalPage, String msg) {
                        // Stamping the row layout as item type makes the adapter build an
                        // InfoListHolder for every returned document.
                        for (int j = 0; j < datas.size(); j++) {
                            datas.get(j).setItemType(R.layout.item_info_list);
                        }
                        mCommonRecyclerView.refreshDatas(datas, refreshType);
                        // The page counter advances only here, so a failed request leaves mPage
                        // pointing at the same page.
                        mPage++;
                    }

                    @Override
                    protected void onFinish() {
                        // Clears the list's refreshing state once the request finishes.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int error, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onItemClick(View v, int position, MultiItem multiItem) {
        // Only document rows react; other MultiItem kinds are ignored.
        if (multiItem instanceof DocumentBean) {
            // In select mode the document is posted under event code 38 and this screen closes;
            // otherwise the detail screen opens with request code 1.
            if (mSelect) {
                EventBusUtil.sendEvent(new BusEvent(38, multiItem));
                finish();
            } else {
                //打开zt详情
                ARouter.getInstance().build("/main/ZtDetailActivity")
                        .withSerializable("documentBean", (DocumentBean) multiItem)
                        .navigation(mActivity, 1);
            }
        }
    }

    @Override
    public void onItemChildClick(View v, int position, MultiItem multiItem) {
        // Only the row's more button opens the action menu, and only for document rows.
        if (v.getId() == R.id.tv_more) {
            if (multiItem instanceof DocumentBean) {
                showListDialog((DocumentBean) multiItem);
            }
        }
    }

    /**
     * Offers publish unless the status is already 1, take-down unless it is already 2, and delete
     * whenever the matching zt_ label is present. For example, with labels [zt_publish, zt_delete]
     * and status 1, only 删除 is listed. If the option list is empty, no menu is shown.
     */
    public void showListDialog(DocumentBean multiItem) {
        List<String> ts = new ArrayList<>();
        if (mResLabel.contains("zt_publish") && multiItem.getStatus() != 1) {
            ts.add("发布");
        }
        if (mResLabel.contains("zt_xiajia") && multiItem.getStatus() != 2) {
            ts.add("下架");
        }
        if (mResLabel.contains("zt_delete")) {
            ts.add("删除");
        }
        if (StringUtil.isEmpty(ts)) {
            return;
        }
        // The first lambda is an empty dismiss handler. The item listener maps the chosen text to
        // action type 1, 2 or 3, then dismisses the menu.
        mSelectListDialog = new SelectListDialog<>(mActivity, dialog -> {
        }, new OnItemSimpleAdapterClickListener<String>() {
            @Override
            public void onItemClick(View v, int position, String s) {
                if ("发布".equals(s)) {
                    showHintDialog(multiItem, 1);
                }
                if ("下架".equals(s)) {
                    showHintDialog(multiItem, 2);
                }
                if ("删除".equals(s)) {
                    showHintDialog(multiItem, 3);
                }
                mSelectListDialog.dismiss();
            }
        });
        mSelectListDialog.showDialog(ts, null);
    }

    /**
     * Type 1 publishes, 2 takes down and 3 deletes. Any other type gives an empty message, and
     * confirming it starts no request.
     */
    private void showHintDialog(DocumentBean multiItem, int type) {
        String message = "";
        if (type == 3) {
            message = "是否删除";
        } else if (type == 2) {
            message = "是否下架";
        } else if (type == 1) {
            message = "是否发布";
        }
        HintDialog hintDialog = new HintDialog(mActivity, "温馨提示", message, dialog -> {
        }, result -> {
            if (result) {
                // Each confirmed type starts exactly one request; the update path also calls
                // showProgressDialog itself.
                showProgressDialog();
                if (type == 1) {
                    httpRequestUpdateDocContentTask(multiItem, 1);
                }
                if (type == 2) {
                    httpRequestUpdateDocContentTask(multiItem, 2);
                }
                if (type == 3) {
                    httpRequestDeleteDocumentTask(multiItem);
                }
            }
        });
        // The confirmation is posted 400 ms later, so it appears after the caller's click handler
        // has dismissed the option menu.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hintDialog.show();
            }
        }, 400);
    }

    /**
     * Sends the new status for the document, with the second task argument left null. On success
     * the list reloads from the top through firstReFreshing, so the row shows its new status.
     */
    private void httpRequestUpdateDocContentTask(DocumentBean multiItem, int status) {
        showProgressDialog();
        new UpdateDocContentTask(this,
                multiItem.getDocId(),
                null,
                status)
                .doPostMapObservable(new ObjectCallBack<String>() {
                    @Override
                    protected void onSuccess(String s, int i, String s1) {
                        showToast("发布成功");
                        mCommonRecyclerView.firstReFreshing();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int error, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Deletes by document id. On success the row is dropped from the local list and the view is
     * notified, with no refetch from the server.
     */
    private void httpRequestDeleteDocumentTask(DocumentBean documentBean) {
        dismissProgressDialog();
        new DeleteDocumentTask(this,
                documentBean.getDocId())
                .doPostMapObservable(new ObjectCallBack<DocumentDetailBean>() {
                    @Override
                    protected void onSuccess(DocumentDetailBean documentDetailBean, int i, String s) {
                        showToast("删除成功");
                        mCommonRecyclerView.removeData(documentBean);
                        mCommonRecyclerView.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int error, String msg) {
                        showToast(msg);
                    }
                });
    }
}
