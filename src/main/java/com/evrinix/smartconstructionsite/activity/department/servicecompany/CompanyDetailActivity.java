/*
 * Shows one company's details with two paged record tables, and links to edit and related screens.
 * Once initExtras has a company id, initView starts four requests. One fetches the user's
 * resources, which decides whether an edit action appears in the title bar. One fetches the
 * company itself, which replaces mCompanyBean and fills the text fields. The last two query the
 * record list, one per table, each tagged with a SysLabel. Both tables share httpRequest, which
 * parses each RecordBean's JSON into the row type and advances that table's own page counter. Row
 * clicks and the edit action open other screens that carry mCompanyBean.
 */
package com.evrinix.smartconstructionsite.activity.department.servicecompany;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.DimenUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.previewlibrary.GPreviewListUtil;
import com.dalvato.library.widget.previewlibrary.enitity.ThumbViewInfo;
import com.dalvato.library.widget.previewlibrary.wight.SmoothImageView;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.CompanyBean;
import com.evrinix.smartconstructionsite.bean.GshjjlBean;
import com.evrinix.smartconstructionsite.bean.GsyjBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.bean.RecordBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;
import com.evrinix.smartconstructionsite.http.task.company.QueryCompanyByIdTask;
import com.evrinix.smartconstructionsite.http.task.record.QueryRecordListTask;
import com.evrinix.smartconstructionsite.utils.table.CellTextDrawFormat;
import com.evrinix.smartconstructionsite.widget.NormalSmartTable;
import com.evrinix.smartconstructionsite.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered under this router path so other screens can open it through ARouter, passing the
 * companyBean, companyId and isCanEdit extras that initExtras reads.
 */
@Route(path = "/main/CompanyDetailActivity")
public class CompanyDetailActivity extends BaseActivity {
    @BindView(R.id.tv_desc_title)
    TextView mTvDescTitle;
    @BindView(R.id.line_left)
    LinearLayout mLineLeft;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_frdb)
    TextView mTvFrdb;
    @BindView(R.id.tv_card_id)
    TextView mTvCardId;
    @BindView(R.id.tv_frdh)
    TextView mTvFrdh;
    @BindView(R.id.tv_clsj)
    TextView mTvClsj;
    @BindView(R.id.tv_yyzz)
    TextView mTvYyzz;
    @BindView(R.id.tv_zcdz)
    TextView mTvZcdz;
    @BindView(R.id.tv_jyfw)
    TextView mTvJyfw;
    @BindView(R.id.tv_hxyw)
    TextView mTvHxyw;
    @BindView(R.id.tv_xcfzr)
    TextView mTvXcfzr;
    @BindView(R.id.tv_fzrdh)
    TextView mTvFzrdh;
    @BindView(R.id.tv_gshggys)
    TextView mTvGshggys;
    @BindView(R.id.tv_jhggys)
    TextView mTvJhggys;
    @BindView(R.id.tv_nsr)
    TextView mTvNsr;
    @BindView(R.id.line_right)
    LinearLayout mLineRight;
    @BindView(R.id.view_yj)
    View mViewYj;
    @BindView(R.id.tv_yj_title)
    TextView mTvYjTitle;
    @BindView(R.id.common_smart_table_yj)
    NormalSmartTable<GsyjBean> mCommonSmartTableYj;
    @BindView(R.id.view_jl)
    View mViewJl;
    @BindView(R.id.tv_jl_title)
    TextView mTvJlTitle;
    @BindView(R.id.common_smart_table_jl)
    NormalSmartTable<GshjjlBean> mCommonSmartTableJl;
    @BindView(R.id.view_xgzm)
    View mViewXgzm;
    @BindView(R.id.tv_xgzm)
    TextView mTvXgzm;
    @BindView(R.id.view_bottom)
    View mViewBottom;
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    /**
     * 公司
     **/
    private CompanyBean mCompanyBean;
    /**
     * Id used by every request on this screen. It comes from the companyId extra, or from the
     * companyBean extra when that extra is empty.
     */
    private String mCompanyId;
    /**
     * Next page to request for the Yj table. It starts at AppConfig.DEFAULT_PAGE and becomes page
     * + 1 after each successful load, so the more button asks for the page after the last one
     * loaded.
     */
    private int mYJPage = AppConfig.DEFAULT_PAGE;
    /**
     * Same counter for the Jl table, kept separate so that paging one table does not shift the
     * other.
     */
    private int mJfPage = AppConfig.DEFAULT_PAGE;
    /**
     * Defaults to true when the extra is absent. When false, the edit action is never added, even
     * if the user holds the edit resource.
     */
    private boolean mIsCanEdit = true;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_company_detail;
    }

    @Override
    protected void initExtras(Intent intent) {
        mCompanyBean = (CompanyBean) intent.getSerializableExtra("companyBean");
        mIsCanEdit = intent.getBooleanExtra("isCanEdit", true);
        mCompanyId = intent.getStringExtra("companyId");
        // When no companyId extra is given, the id is read from the companyBean extra, so at least
        // one of the two extras must be present.
        if (StringUtil.isEmpty(mCompanyId)) {
            mCompanyId = mCompanyBean.getCompId();
        }
    }

    @Override
    protected void initView() {
        mTitleBar.setTitle("公司详情")
                .setLeft(v -> onBackPressed());
        //设置资源
        httpRequestGetOwnerResTask();
        mCommonSmartTableYj.setDataColume(new GsyjBean());
        // The more button requests the page held in mYJPage with isLoadMore true, which
        // httpRequest forwards to setData along with the new rows.
        mCommonSmartTableYj.setMoreOnClick(v -> {
            httpRequest(mCompanyId, SysLabel.companyYj, mYJPage, true);
        });
        // Opens the Yj edit screen read-only for the clicked row. It does nothing until
        // mCompanyBean is known, either from the intent or from the company query.
        mCommonSmartTableYj.setOnRowClickListener((column, t, row, col) -> {
            if (mCompanyBean != null) {
                ARouter.getInstance()
                        .build("/main/GsyjEditActivity")
                        .withSerializable("companyBean", mCompanyBean)
                        .withSerializable("jingLiBean", t)
                        .withSerializable("sysLabel", SysLabel.companyYj)
                        .withSerializable("canEdit", false)
                        .navigation(mActivity, 10001);
            }

        });

        mCommonSmartTableJl.setDataColume(new GshjjlBean());

        // Cells in the 附件 column are drawn with their own colour and a 33dp size argument; this is
        // the same column that the row-click handler treats as an image link.
        mCommonSmartTableJl.putColumnCellTextDrawFormat("附件",
                new CellTextDrawFormat<>(getResources().getColor(R.color.color_1b82d2),
                        DimenUtil.dip2px(mActivity, 33)));
        mCommonSmartTableJl.setMoreOnClick(v -> {
            httpRequest(mCompanyId, SysLabel.companyJcjl, mJfPage, true);
        });
        mCommonSmartTableJl.setOnRowClickListener((column, t, row, col) -> {
            // A click in the 附件 column opens an image preview of the row's URL; a click anywhere
            // else opens the Jl edit screen read-only.
            if ("附件".equals(column.getColumnName())) {
                ArrayList<ThumbViewInfo> list = new ArrayList<>();
                ThumbViewInfo info = new ThumbViewInfo(t.getUrl(), false);
                Rect rect = column.getRect();
                // Shifts the clicked cell's bounds down by 50dp plus the status bar height before
                // they become the preview's start bounds. For example, at 3x density with a 72px
                // status bar, top and bottom each grow by 150 + 72 = 222px.
                rect.top += DimenUtil.dip2px(mActivity, 50) + SmoothImageView.getStatusBarHeight(mActivity);
                rect.bottom += DimenUtil.dip2px(mActivity, 50) + SmoothImageView.getStatusBarHeight(mActivity);
                info.setBounds(rect);
                list.add(info);
                // Starts the preview at index 0, the only entry in the list.
                GPreviewListUtil.startGPreview(mActivity, list, 0);

            } else {
                if (mCompanyBean != null) {
                    ARouter.getInstance()
                            .build("/main/GshjjljEditActivity")
                            .withSerializable("companyBean", mCompanyBean)
                            .withSerializable("jingLiBean", t)
                            .withSerializable("sysLabel", SysLabel.companyJcjl)
                            .withSerializable("canEdit", false)
                            .navigation(mActivity, 10001);
                }

            }
        });
        // The company query and both record queries start together, so their callbacks can arrive
        // in any order; the tables fill independently of the company fields.
        httpRequestQueryCompanyByIdTask();
        // The first loads pass isLoadMore false, with each counter still at its starting page.
        httpRequest(mCompanyId, SysLabel.companyJcjl, mJfPage, false);
        httpRequest(mCompanyId, SysLabel.companyYj, mYJPage, false);
    }

    /**
     * Opens the edit screen with the current mCompanyBean. It is reached only through the title
     * bar action added in httpRequestGetOwnerResTask.
     */
    private void edit() {
        ARouter.getInstance()
                .build("/main/CompanyEditIndexActivity")
                .withSerializable("companyBean", mCompanyBean)
                .navigation(mActivity, 1);
    }

    /**
     * Shows the progress dialog and fetches the company by mCompanyId. On success the result
     * replaces the intent's bean, so later navigation carries the fetched data, and setData
     * refreshes the text fields.
     */
    public void httpRequestQueryCompanyByIdTask() {
        showProgressDialog();
        new QueryCompanyByIdTask(this, mCompanyId)
                .doPostMapObservable(new ObjectCallBack<CompanyBean>() {
                    @Override
                    protected void onSuccess(CompanyBean companyBean, int code, String message) {
                        mCompanyBean = companyBean;
                        setData();
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    /**
     * Loads one page of records for the given label and sends the result to the matching table. A
     * label other than companyYj or companyJcjl is fetched, but nothing is done with its result.
     */
    public void httpRequest(String companyId, final SysLabel sysLabel, final int page, final boolean isLoadMore) {
        new QueryRecordListTask(this, companyId, sysLabel, page)
                .doPostMapObservable(new ArrayCallBack<RecordBean>() {
                    @Override
                    protected void onSuccess(List<RecordBean> list, int count, int code, String message) {
                        if (sysLabel == SysLabel.companyYj) {
                            List<GsyjBean> mYjList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // Each record stores its row as a JSON string, which is parsed
                                // here into the table's row type.
                                mYjList.add(JSON.parseObject(list.get(i).getRecordJson(), GsyjBean.class));
                            }
                            mCommonSmartTableYj.setData(mYjList, isLoadMore);
                            // Keeps the more button visible while the server's total exceeds the
                            // rows held. For example, a count of 25 with 20 rows loaded keeps it
                            // shown, and 25 rows hides it.
                            mCommonSmartTableYj.setShowMore(count > mCommonSmartTableYj.getDataList().size());
                            // The counter moves only after a success, so after a failed load the
                            // next more click asks for the same page again.
                            mYJPage = page + 1;
                        }
                        if (sysLabel == SysLabel.companyJcjl) {
                            List<GshjjlBean> mJlList = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                mJlList.add(JSON.parseObject(list.get(i).getRecordJson(), GshjjlBean.class));
                            }
                            mCommonSmartTableJl.setData(mJlList, isLoadMore);
                            mCommonSmartTableJl.setShowMore(count > mCommonSmartTableJl.getDataList().size());
                            mJfPage = page + 1;
                        }
                    }

                    @Override
                    protected void onFinish() {
                        dismissProgressDialog();
                    }

                    @Override
                    protected void onFail(int code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @OnClick(R.id.tv_xgzm)
    public void onClick(View view) {
        // Opens the record list for this company's SysLabel.companyGsxgzm records with editing
        // turned off.
        if (view.getId() == R.id.tv_xgzm) {
            ARouter.getInstance()
                    .build("/main/RecordListActivity")
                    .withSerializable("companyBean", mCompanyBean)
                    .withSerializable("sysLabel", SysLabel.companyGsxgzm)
                    .withSerializable("canEdit", false)
                    .navigation(mActivity, 1);
        }
    }

    /**
     * Copies mCompanyBean into the text fields, formatting the clsj value through
     * DateUtil.transferDateStringNyr and showing the dict-suffixed getters for several fields. It
     * does nothing while the bean is null.
     */
    private void setData() {
        if (mCompanyBean != null) {
            mTvName.setText(mCompanyBean.getCompName());
            mTvFrdb.setText(mCompanyBean.getFrdb());
            mTvCardId.setText(mCompanyBean.getFrdbsfz_dict());
            mTvFrdh.setText(mCompanyBean.getFrdbMobile());
            mTvClsj.setText(DateUtil.transferDateStringNyr(mCompanyBean.getClsj()));
            mTvYyzz.setText(mCompanyBean.getYyzz());
            mTvZcdz.setText(mCompanyBean.getZcdz());
            mTvJyfw.setText(mCompanyBean.getJyfw());
            mTvHxyw.setText(mCompanyBean.getHxyw());
            mTvXcfzr.setText(mCompanyBean.getXcfzr());
            mTvFzrdh.setText(mCompanyBean.getXcfzrMobile());
            mTvGshggys.setText(mCompanyBean.getHggys_cDict());
            mTvJhggys.setText(mCompanyBean.getHggys_jDict());
            mTvNsr.setText(mCompanyBean.getYbnsrDict());
        }
    }

    /**
     * Asks for the user's resources under ModelLable.gsgl_gsxq and adds an edit action to the
     * title bar when allowed. Failures leave the title bar unchanged.
     */
    public void httpRequestGetOwnerResTask() {
        new GetOwnerResTask(this, ModelLable.gsgl_gsxq)
                .doPostMapObservable(new ArrayCallBack<OwnRes>() {
                    @Override
                    protected void onSuccess(List<OwnRes> ownResList, int count, int code, String message) {
                        // Only the first resource is checked: it must be gsgl_gsxq_edit and
                        // mIsCanEdit must hold. An empty list adds nothing.
                        if (ownResList.size() > 0 && "gsgl_gsxq_edit".equals(ownResList.get(0).getResLabel()) && mIsCanEdit) {
                            mTitleBar.setRight("编辑", v -> edit());
                        }
                    }

                    @Override
                    protected void onFail(int code, String msg) {

                    }

                    @Override
                    protected void onFinish() {

                    }
                });
    }

}
