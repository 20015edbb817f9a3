/*
 * Shows a menu of profile sections for the user passed in, chooses which section rows appear from
 * the user's type, and opens the matching editor or record list when a row is tapped. initExtras
 * must supply mUserBean before initView and the click handlers read it. A return from the
 * basic-info editor marks the screen as edited. onBackPressed then reports that edit to the caller
 * with result code 10001.
 */
package com.evrinix.smartconstructionsite.activity.user;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.widget.TitleBar;

@Route(path = "/main/UserDetaiEditIndexActivity")
public class UserDetaiEditIndexActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TitleBar mTitleBar;
    @BindView(R.id.rela_basic_info)
    RelativeLayout mRelaBasicInfo;
    @BindView(R.id.rela_jyjl)
    RelativeLayout mRelaJyjl;
    @BindView(R.id.rela_gzjl)
    RelativeLayout mRelaGzjl;
    @BindView(R.id.rela_zgzs)
    RelativeLayout mRelaZgzs;
    @BindView(R.id.rela_jfjl)
    RelativeLayout mRelaJfjl;
    @BindView(R.id.rela_pxjl)
    RelativeLayout mRelaPxjl;
    @BindView(R.id.rela_xgzm)
    RelativeLayout mRelaXgzm;

    /**
     * Read from the launching intent under the key userBean; every method below dereferences it,
     * so the intent must carry a UserBean there.
     */
    private UserBean mUserBean;
    /**
     * Set once a request with code 10001 returns and never reset, so it stays true for the rest of
     * this activity's life.
     */
    private boolean mIsEdit;

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_user_detail_edit_index;
    }

    @Override
    protected void initExtras(Intent intent) {
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
    }

    @Override
    protected void initView() {
        // The left button goes through onBackPressed, so a back tap in the title bar also sends
        // the edit result.
        mTitleBar.setLeft(v -> onBackPressed()).setRightVisible(false);
        // Type 2 shows xgzm, jfjl and pxjl and gives the screen its own title; any other type
        // shows jyjl, zgzs, jfjl and pxjl. The gzjl row is hidden in both branches.
        if (mUserBean.getUserType() == 2) {
            mTitleBar.setTitle("工人档案");
            mRelaXgzm.setVisibility(View.VISIBLE);
            mRelaJyjl.setVisibility(View.GONE);
            mRelaGzjl.setVisibility(View.GONE);
            mRelaZgzs.setVisibility(View.GONE);
            mRelaJfjl.setVisibility(View.VISIBLE);
            mRelaPxjl.setVisibility(View.VISIBLE);
        } else {
            mRelaXgzm.setVisibility(View.GONE);
            mRelaGzjl.setVisibility(View.GONE);
            mRelaJyjl.setVisibility(View.VISIBLE);
            mRelaZgzs.setVisibility(View.VISIBLE);
            mRelaJfjl.setVisibility(View.VISIBLE);
            mRelaPxjl.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.rela_basic_info)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rela_basic_info: {
                Postcard builder;
                // Type 2 opens the worker editor and every other type opens the user editor; both
                // get the same UserBean and request code 10001, which onActivityResult watches
                // for.
                if (mUserBean.getUserType() == 2) {
                    builder = ARouter.getInstance().build("/main/WorkerBasicInfoEditActivity");
                } else {
                    builder = ARouter.getInstance().build("/main/UserBasicInfoEditActivity");
                }
                builder.withSerializable("userBean", mUserBean)
                        .navigation(mActivity, 10001);
                break;
            }
        }
    }

    @OnClick({R.id.rela_jfjl, R.id.rela_pxjl, R.id.rela_zgzs, R.id.rela_xgzm, R.id.rela_jyjl, R.id.rela_gzjl})
    public void onRecordClicked(View view) {
        // Every record row opens the same list screen with the UserBean; the rows differ only in
        // the sysLabel chosen below.
        Postcard postcard = ARouter.getInstance().build("/main/RecordListActivity")
                .withSerializable("userBean", mUserBean);
        switch (view.getId()) {
            case R.id.rela_jfjl:
                // Here only type 1 picks the user label, and any other type, including 2, picks
                // the worker one. For example, a type 2 user tapping pxjl sends workerQypx.
                if (mUserBean.getUserType() == 1) {
                    postcard.withSerializable("sysLabel", SysLabel.usersJcjl);
                } else {
                    postcard.withSerializable("sysLabel", SysLabel.workerJcjl);
                }
                break;
            case R.id.rela_pxjl:
                if (mUserBean.getUserType() == 1) {
                    postcard.withSerializable("sysLabel", SysLabel.usersQypx);
                } else {
                    postcard.withSerializable("sysLabel", SysLabel.workerQypx);
                }
                break;
            case R.id.rela_zgzs:
                postcard.withSerializable("sysLabel", SysLabel.usersZgzs);
                break;
            case R.id.rela_xgzm:
                postcard.withSerializable("sysLabel", SysLabel.workerXgzm);
                break;
            case R.id.rela_jyjl:
                postcard.withSerializable("sysLabel", SysLabel.usersJyjl);
                break;
            case R.id.rela_gzjl:
                postcard.withSerializable("sysLabel", SysLabel.usersGzjl);
                break;
        }
        // onActivityResult does not check request code 1, so returning from a record list never
        // marks the screen as edited.
        postcard.navigation(mActivity, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result for 10001 counts as an edit, whatever resultCode or data came back, including
        // a plain back press from the editor.
        if (requestCode == 10001) {
            mIsEdit = true;
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsEdit) {
            // setResult must come before super.onBackPressed, because finishing delivers whatever
            // result is set at that moment.
            setResult(10001);
        }
        super.onBackPressed();
    }
}
