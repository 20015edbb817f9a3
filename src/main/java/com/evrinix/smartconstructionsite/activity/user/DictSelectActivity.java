/*
 * Lists dictionary entries of the kind named by the dictLabel extra and returns a choice to the
 * caller with result code 10002. For the place and fbgc labels the screen is multi-select: taps
 * toggle entries in mSeleted, and the title bar gets a finish action. That action sends the chosen
 * set to the server, as a batch place update for the user or a company-work insert, and returns
 * the set only after the request succeeds. Any other label is single-select, and a tap returns the
 * tapped entry at once. httpRequest loads places through QueryPlaceListTask and every other label
 * through QueryDictTask. Each row is tagged with the item_dict layout so that the single holder
 * type renders it.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.DictHolder;
import com.evrinix.smartconstructionsite.base.BaseListActivity;
import com.evrinix.smartconstructionsite.bean.DictBean;
import com.evrinix.smartconstructionsite.bean.DictLabel;
import com.evrinix.smartconstructionsite.bean.PlaceBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.http.task.dict.QueryDictTask;
import com.evrinix.smartconstructionsite.http.task.place.BatchUpdatePlaceForUsersTask;
import com.evrinix.smartconstructionsite.http.task.place.QueryPlaceListTask;
import com.evrinix.smartconstructionsite.http.task.work.InsertCompanyWorkTask;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/DictSelectActivity")
public class DictSelectActivity extends BaseListActivity<DictBean> {

    /**
     * This label decides the data source, whether selection is single or multiple, and which save
     * request runs. initViews dereferences it, so the dictLabel extra must be present.
     */
    private DictLabel mDictLabel;
    private UserBean mUserBean;
    /**
     * The initial list is replaced in initExtras by the "select" extra, which may be null.
     * initViews swaps null for an empty list only for place and fbgc.
     */
    private ArrayList<DictBean> mSeleted = new ArrayList<>();
    private String mCompId;

    @Override
    protected void initExtras(Intent intent) {
        mDictLabel = (DictLabel) intent.getSerializableExtra("dictLabel");
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        // This is an unchecked cast, so the extra must be an ArrayList of DictBean or absent.
        mSeleted = (ArrayList<DictBean>) intent
                .getSerializableExtra("select");
        mCompId = intent.getStringExtra("compId");
    }

    @Override
    protected void initViews() {
        // Only the multi-select labels need a non-null selection list and a finish action in the
        // title bar.
        if (mDictLabel == DictLabel.place ||
                mDictLabel == DictLabel.fbgc) {
            if (mSeleted == null)
                mSeleted = new ArrayList<>();

            mTitleBar.setRight("完成", view -> save());
        }
        mTitleBar.setLeft(view -> onBackPressed()).setTitle(mDictLabel.getDictName());
    }

    /**
     * The else branch serves fbgc, since the finish action is added only for place and fbgc. Both
     * branches stop with a toast when nothing is selected.
     */
    private void save() {
        if (mDictLabel == DictLabel.place) {
            if (StringUtil.isEmpty(mSeleted)) {
                showToast("请至少要选择一个任职");
                return;
            }
            httpReqeustBatchUpdatePlaceForUsersTask();
        } else {
            if (StringUtil.isEmpty(mSeleted)) {
                showToast("请至少要选择一个分布工程");
                return;
            }
            httpRequestInsertCompanyWorkTask();
        }
    }

    @Override
    protected View getHeader() {
        return null;
    }

    @Override
    protected void initAdapter() {

    }

    @Override
    protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter adapter) {
        adapter.addItemTypeLayouts(R.layout.item_dict);
    }

    /**
     * For item_dict rows it builds a DictHolder and hands it mSeleted, so that the holder can show
     * which rows are chosen. Any other view type gets back the holder it came in with.
     */
    @Override
    protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder, View itemView, int viewType, OnItemAdapterClickListener onItemAdapterClickListener) {
        if (viewType == R.layout.item_dict) {
            viewHolder = new DictHolder(mActivity, itemView, onItemAdapterClickListener);
            ((DictHolder) viewHolder).setSelected(mSeleted);
        }
        return viewHolder;
    }

    @Override
    public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
        // Places come from their own endpoint. Every other label is sent to QueryDictTask together
        // with the label.
        if (mDictLabel == DictLabel.place)
            httpRequestQueryPlaceListTask(refreshType);
        else
            httpRequestQueryDictItemListTask(refreshType);
    }

    public void httpRequestQueryPlaceListTask(CommonRecyclerView.RefreshType refreshType) {
        new QueryPlaceListTask(this)
                .doPostMapObservable(new ArrayCallBack<PlaceBean>() {
                    @Override
                    protected void onSuccess(List<PlaceBean> data, int totalPage, int total, String description) {
                        // Setting the item type to the item_dict layout id lets these rows match
                        // the layout registered in addItemTypeLayouts and the check in
                        // getMultiViewHolder.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setItemType(R.layout.item_dict);
                        }
                        // refreshType is passed through unchanged, so refreshDatas decides whether
                        // this page replaces the list or extends it.
                        mCommonRecyclerView.refreshDatas(data, refreshType);
                    }

                    @Override
                    protected void onFinish() {
                        // This stops the refresh indicator whether the request succeeded or
                        // failed.
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int requestCode, String description) {
                        showToast(description);
                    }
                });
    }

    public void httpRequestQueryDictItemListTask(CommonRecyclerView.RefreshType refreshType) {
        new QueryDictTask(this, mDictLabel)
                .doPostMapObservable(new ArrayCallBack<DictBean>() {
                    @Override
                    protected void onSuccess(List<DictBean> data, int totalPage, int total, String description) {
                        // This mirrors the place loader. Without the item type the rows would not
                        // match the item_dict view type.
                        for (int i = 0; i < data.size(); i++) {
                            data.get(i).setItemType(R.layout.item_dict);
                        }
                        mCommonRecyclerView.refreshDatas(data, refreshType);
                    }

                    @Override
                    protected void onFinish() {
                        mCommonRecyclerView.onRefreshComplete();
                    }

                    @Override
                    protected void onFail(int requestCode, String description) {
                        showToast(description);
                    }
                });
    }

    @Override
    public void onItemChildClick(View view, int viewId, DictBean data) {

    }

    /**
     * Toggling relies on contains and remove, which use DictBean's equals. Entries that arrive
     * through the "select" extra are recognised only if they compare equal to the freshly loaded
     * rows. In single-select mode the tapped entry is returned under "dictBean", together with the
     * label.
     */
    @Override
    public void onItemClick(View view, int position, DictBean data) {
        if (mDictLabel == DictLabel.place ||
                mDictLabel == DictLabel.fbgc) {
            if (mSeleted.contains(data))
                mSeleted.remove(data);
            else
                mSeleted.add(data);
            // A full rebind redraws every row against the updated mSeleted.
            mCommonRecyclerView.notifyDataSetChanged();
        } else {
            Intent intent = new Intent();
            intent.putExtra("dictLabel", mDictLabel);
            intent.putExtra("dictBean", data);
            setResult(10002, intent);
            onBackPressed();
        }
    }

    /**
     * Joins the place label of each selected entry with commas. For example, labels A, B and C
     * become "A,B,C", with no trailing comma, because a comma is added only when i is not the last
     * index. Every entry must be a PlaceBean, including any that came from the "select" extra, or
     * the cast throws ClassCastException.
     */
    public void httpReqeustBatchUpdatePlaceForUsersTask() {
        // The dialog is dismissed in onFinish, whether the request succeeds or fails.
        showProgressDialog();

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mSeleted.size(); i++) {
            stringBuilder.append(((PlaceBean) mSeleted.get(i)).getPlaceLabel());
            if (i != mSeleted.size() - 1) {
                stringBuilder.append(",");
            }
        }
        // This needs the userBean extra, because its id and compId are read here.
        new BatchUpdatePlaceForUsersTask(this, mUserBean.getId(), mUserBean.getCompId(),
                stringBuilder.toString())
                .doPostMapObservable(new ObjectCallBack<Object>() {
                    @Override
                    protected void onSuccess(Object data, int resultCode, String description) {
                        // The server's description is shown, and then the whole selection is
                        // returned under "select" with result code 10002.
                        showToast(description);
                        Intent intent = new Intent();
                        intent.putExtra("dictLabel", mDictLabel);
                        intent.putExtra("select", mSeleted);
                        setResult(10002, intent);
                        onBackPressed();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int requestCode, String description) {
                        showToast(description);
                    }
                });
    }

    /**
     * Sends the company id from the compId extra and the whole selection list in a single request.
     * On success it returns the list to the caller in the same way as the place update.
     */
    public void httpRequestInsertCompanyWorkTask() {
        new InsertCompanyWorkTask(this, mCompId, mSeleted)
                .doPostMapObservable(
                        new ObjectCallBack<Object>() {
                            @Override
                            protected void onSuccess(Object data, int resultCode, String description) {
                                showToast(description);

                                Intent intent = new Intent();
                                intent.putExtra("dictLabel", mDictLabel);
                                intent.putExtra("select", mSeleted);
                                setResult(10002, intent);
                                onBackPressed();
                            }

                            @Override
                            protected void onFinish() {
                                dismissProgressDialog();
                            }

                            @Override
                            protected void onFail(int requestCode, String description) {
                                showToast(description);
                            }
                        });
    }
}
