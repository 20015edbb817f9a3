/*
 * Shows a user's construction log list in a GzrzListFragment and lets the title bar open
 * WorkLogCreateActivity with a blank editable entry. The user comes from the userBean extra or,
 * when that is absent, from the logged-in user in BaseApp. The same bean is passed to both the
 * fragment and the create page. Results from the create page come back here under request code
 * 10001 and are handed to the fragment.
 */
package com.evrinix.smartconstructionsite.activity.user.worklog;

import android.content.Intent;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.base.BaseStackActivity;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.bean.GzrzBean;
import com.evrinix.smartconstructionsite.bean.SysLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.fragment.user.GzrzListFragment;
import com.evrinix.smartconstructionsite.widget.TitleBar;

/**
 * 施工日志：列出本人写的施工日志（GzrzListFragment 查看模式），标题栏“写日志”打开 WorkLogCreateActivity
 */
@Route(path = "/main/GzrzListActivity")
public class GzrzListActivity extends BaseStackActivity {

    private TitleBar mTitleBar;

    private UserBean mUserBean;
    /**
     * Kept so onActivityResult can forward results to it. It stays null until initView runs.
     */
    private GzrzListFragment mGzrzListFragment;

    @Override
    protected void initExtras(Intent intent) {
        // Falls back to the app's current user, so the page also works when it is opened without a
        // userBean extra.
        mUserBean = (UserBean) intent.getSerializableExtra("userBean");
        if (mUserBean == null) {
            mUserBean = BaseApp.getInstance().getUserBean();
        }
    }

    @Override
    protected int setActivityLayout() {
        return R.layout.activity_gzrz_list;
    }

    @Override
    protected void initView() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("施工日志")
                .setLeft(v -> onBackPressed())
                .setRight("写日志", v -> createLog());
        mGzrzListFragment = GzrzListFragment.newInstance(mUserBean, 1, false);
        loadRootFragment(R.id.framLayoutId, mGzrzListFragment);
    }

    /**
     * 新日志：与列表的添加条目一样，一个空白的可编辑条目
     */
    private void createLog() {
        GzrzBean gzrzBean = new GzrzBean();
        // isEdit true is what makes WorkLogCreateActivity treat the entry as a new log to write
        // rather than one to view.
        gzrzBean.setItemType(SysLabel.gzrz.getItemType());
        gzrzBean.setEdit(true);
        ARouter.getInstance().build("/main/WorkLogCreateActivity")
                .withSerializable("userBean", mUserBean)
                .withSerializable("jingLiBean", gzrzBean)
                .withSerializable("sysLabel", SysLabel.gzrz)
                .navigation(mActivity, 10001);
    }

    /**
     * 日志页由本 Activity 打开（列表条目也是以 Activity 打开），结果转给列表，10001 时列表刷新
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mGzrzListFragment != null) {
            mGzrzListFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
