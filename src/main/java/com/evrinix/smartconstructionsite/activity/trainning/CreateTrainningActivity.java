/*
 * Screen that creates a training, assigns the next level of an existing one, or changes an
 * existing one's responsible people, chosen by the two intent extras read in initExtras. initView
 * fills and locks the form from the passed TranningListBean. The picker taps in onClick gather the
 * people list, document and two dates into fields, which come back through onActivityResult,
 * receiveEvent and the date dialog callback. save checks those fields and sends one of three POST
 * tasks. Each task shows a progress dialog and toasts the outcome, and on success it finishes the
 * screen.
 */
package com.evrinix.smartconstructionsite.activity.trainning;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.dalvato.library.base.BaseActivity;
import com.dalvato.library.http.callbak.ObjectCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.DateUtil;
import com.dalvato.library.utils.EventBusUtil;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.utils.softkeyboard.SoftKeyboardFixerForFullscreen;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.bean.DocumentBean;
import com.evrinix.smartconstructionsite.bean.TranningListBean;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.Constants;
import com.evrinix.smartconstructionsite.http.task.tranning.CreateTraninningBatchTask;
import com.evrinix.smartconstructionsite.http.task.tranning.CreateTraninningTask;
import com.evrinix.smartconstructionsite.http.task.tranning.UpdateTraninningAdminTask;
import com.evrinix.smartconstructionsite.widget.CommonClickTab;
import com.evrinix.smartconstructionsite.widget.CommonEdit;
import com.evrinix.smartconstructionsite.widget.TitleBar;
import com.evrinix.smartconstructionsite.widget.dialog.SelectDateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/main/CreateTrainningActivity")
public class CreateTrainningActivity extends BaseActivity {
	@BindView(R.id.title_bar) TitleBar mTitleBar;
	@BindView(R.id.ce_name) CommonEdit mCeName;
	@BindView(R.id.cct_fzr) CommonClickTab mCctFzr;
	@BindView(R.id.cct_doc) CommonClickTab mCctDoc;
	@BindView(R.id.cct_start) CommonClickTab mCctStart;
	@BindView(R.id.cct_end) CommonClickTab mCctEnd;
	@BindView(R.id.tv_desc_name_title) TextView mTvDescNameTitle;
	@BindView(R.id.et_desc_name) EditText mEtDescName;
	@BindView(R.id.cl_edti_desc_name) ConstraintLayout mClEdtiDescName;
	@BindView(R.id.tv_dd_name_title) TextView mTvDdNameTitle;
	@BindView(R.id.et_dd_name) EditText mEtDdName;
	@BindView(R.id.cl_edti_dd_name) ConstraintLayout mClEdtiDdName;
	/**
	 * Current responsible people. Filled from the bean's adminNames or from the selector result,
	 * passed to the selector as "selects", and serialized to JSON in save, which refuses an empty
	 * list.
	 */
	private ArrayList<UserBean> mUserBeans = new ArrayList<>();
	/**
	 * Set only in receiveEvent; required and sent only when creating a new training.
	 */
	private DocumentBean mDocumentBean;
	/**
	 * The date callback tells the tabs apart by the identity of these two calendars, not by their
	 * values.
	 */
	private Calendar mStartCalendar;
	private Calendar mEndCalendar;
	/**
	 * Null means a brand-new training; non-null means the screen acts on an existing one.
	 */
	private TranningListBean mTranningListBean;
	/**
	 * When true, save sends only the training id and the people JSON and skips every other check.
	 */
	private boolean mUpDateAdmin;
	
	@Override
	protected int setActivityLayout() {
		return R.layout.activity_create_trainning;
	}

	@Override
	protected void initExtras(Intent intent) {
		mTranningListBean =
			(TranningListBean) intent.getSerializableExtra("tranningListBean");
		mUpDateAdmin = intent.getBooleanExtra("upDateAdmin", false);
	}

	@Override
	protected void initView() {
		// Default title and actions; the branches below may replace the title.
		mTitleBar.setTitle("新增培训")
			.setLeft(view -> onBackPressed())
			.setRight("完成", v -> save());

		if (mUpDateAdmin) {
			mTitleBar.setTitle("修改负责人");
			mCctDoc.setVisibleRight(false);
			mCctStart.setVisibleRight(false);
			mCctEnd.setVisibleRight(false);
		}
		// Both calendars start at the current time and only change when a date is picked.
		mStartCalendar = Calendar.getInstance();
		mEndCalendar = Calendar.getInstance();
		// Without a bean the form stays blank for a new training.
		if (mTranningListBean != null) setData();
	}

	private void setData() {
		// Admin-change mode shows the stored values read-only, so only the people tab stays
		// usable.
		if (mUpDateAdmin) {
			mCeName.setTextName(mTranningListBean.getTraName());
			mCctDoc.setTextTab(mTranningListBean.getDocName());
			mCctStart.setTextTab(mTranningListBean.getTraStartTime());
			mCctEnd.setTextTab(mTranningListBean.getTraEndTime());
			mEtDescName.setVisibility(View.GONE);
			mEtDdName.setText(mTranningListBean.getTraAddr());
			String adminNames = mTranningListBean.getAdminNames();
			if (!StringUtil.isEmpty(adminNames)) {
				// Replacing rather than appending keeps mUserBeans equal to the stored admins; an
				// empty adminNames leaves the list as it was and blanks the tab.
				List<UserBean> userBeans = Constants.parseArray(adminNames, UserBean.class);
				mUserBeans.clear();
				mUserBeans.addAll(userBeans);
				mCctFzr.setTextTab(Constants.getNames(userBeans));
			} else {
				mCctFzr.setTextTab("");
			}
			mCeName.setEditEnabled(false);
			mCctDoc.setClickable(false);
			mCctStart.setClickable(false);
			mCctEnd.setClickable(false);
			mEtDescName.setEnabled(false);
			mEtDdName.setEnabled(false);
		} else {
			// Assign mode: level 1 gives the level-2 title, level 2 the level-3 title, and any
			// other level keeps the default. Name, document and description are hidden, and save
			// neither checks nor sends them.
			int traLevel = mTranningListBean.getTraLevel();
			if (traLevel == 1) {
				mTitleBar.setTitle("指派二级培训");
			}
			if (traLevel == 2) {
				mTitleBar.setTitle("指派三级培训");
			}
			mCeName.setVisibility(View.GONE);
			mCctDoc.setVisibility(View.GONE);
			mClEdtiDescName.setVisibility(View.GONE);
		}
		
	}

	@Override
	public void setContentView(int layoutResId) {
		super.setContentView(layoutResId);
		// Runs after the layout is attached, so the keyboard helper works on the real content.
		SoftKeyboardFixerForFullscreen.assistActivity(mActivity);
	}
	
	private void save() {
		// Checked first because all three request paths send the people list.
		if (StringUtil.isEmpty(mUserBeans)) {showToast("请先选择培训负责人");return;}
		String adminsJson = JSON.toJSONString(mUserBeans);

		// Returns before the form checks, so in this mode only traId and the people JSON reach the
		// server.
		if (mUpDateAdmin) {
			//修改负责人
			httpRequestUpdateTraninningAdminTask(mTranningListBean.getTraId(), adminsJson);
			return;
		}


		// Each check toasts and stops at the first gap. Name, document and description are
		// required only for a new training, and the start and end checks are given the tab widgets
		// themselves.
		if (mTranningListBean == null && StringUtil.isEmpty(mCeName.getEditText())) {showToast("请先输入培训名称");return;}
		if (mTranningListBean == null && StringUtil.isEmpty(mDocumentBean)) {showToast("请先选择培训资料");return;}
		if (StringUtil.isEmpty(mCctStart)) {showToast("请先选择培训开始时间");return;}
		if (StringUtil.isEmpty(mCctEnd)) {showToast("请先选择培训结束时间");return;}
		if (mTranningListBean == null && StringUtil.isEmpty(mEtDescName)) {showToast("请先输入培训简介");return;}
		if (StringUtil.isEmpty(mEtDdName)) {showToast("请先输入培训地点");return;}


		// Example: a new training sends traName, docId, traDesc, admins, both times and traAddr.
		// Assigning from a level-2 training sends admins, both times, traAddr, traId and traLevel
		// 3.
		Map<String, Object> params = new HashMap<>();
		if (mTranningListBean == null) {
			params.put("traName", mCeName.getEditText());
			params.put("docId", mDocumentBean.getDocId());
			params.put("traDesc", mEtDescName.getText().toString());
		}
		params.put("admins", adminsJson);
		params.put("traStartTime", mCctStart.getTextTab());
		params.put("traEndTime", mCctEnd.getTextTab());
		params.put("traAddr", mEtDdName.getText().toString());

		if (mTranningListBean != null) {
			params.put("traId", mTranningListBean.getTraId());
			// Next level: 1 gives 2, and every other level gives 3.
			params.put("traLevel", mTranningListBean.getTraLevel() == 1 ? 2 : 3);//传要递交的级别
			/*指派下一级培训*/
			httpRequestCreateTraninningBatchTask(params);
		} else {
			/*新增培训*/
			httpRequestCreateTraninningTask(params);
		}
	}
	
	public void httpRequestUpdateTraninningAdminTask(String traId, String adminsJson) {
		// Paired with dismissProgressDialog in onFinish; success toasts and closes the screen,
		// while failure toasts the server message.
		showProgressDialog();
		new UpdateTraninningAdminTask(this, traId, adminsJson).doPostMapObservable(new ObjectCallBack<Object>() {
			@Override
			protected void onSuccess(Object data, int code, String msg) {
				showToast("修改成功");
				finish();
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


	public void httpRequestCreateTraninningBatchTask(Map<String, Object> params) {
		showProgressDialog();
		new CreateTraninningBatchTask(this, params).doPostMapObservable(new ObjectCallBack<Object>() {
			@Override
			protected void onSuccess(Object data, int code, String msg) {
				showToast("指派成功");
				// Posts bus event 39 before finishing; the other two requests post no event.
				EventBusUtil.sendEvent(new BusEvent(39));
				finish();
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
	
	public void httpRequestCreateTraninningTask(Map<String, Object> params) {
		showProgressDialog();
		new CreateTraninningTask(this, params).doPostMapObservable(new ObjectCallBack<String>() {
			@Override
			protected void onSuccess(String data, int code, String msg) {
				showToast("培训创建成功");
				finish();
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
	
	
	
	
	
	
	
	
	
	
	
	
	@OnClick({R.id.cct_fzr, R.id.cct_doc, R.id.cct_start, R.id.cct_end})
	public void onClick(View view) {
		int id = view.getId();
		// The document picker uses request code 1, which onActivityResult ignores; the chosen
		// document instead arrives in receiveEvent with code 38.
		if (id == R.id.cct_doc) ARouter.getInstance()
			.build("/main/InfoIndexListActivity")
			.withSerializable("select", true)
			.navigation(mActivity, 1);
		else if (id == R.id.cct_fzr) {
			Map<String, Object> param = new HashMap<>();
			// The selector receives the row layout, the query action name and the current people
			// list; its result comes back under request code 1011.
			param.put("layoutResId", R.layout.item_select_base_bean);
			ARouter.getInstance()
				.build("/main/SelectItemActivity")
				.withSerializable("title", "选择负责人")
				.withSerializable("right", "完成")
				.withSerializable("param", (HashMap<String, Object>) param)
				.withSerializable("action", "httpRequestQueryMemberListByInfoTask")
				.withSerializable("selects", mUserBeans)
				.navigation(mActivity, 1011);
		} else if (id == R.id.cct_start) {
			showSelectDateDialog(mStartCalendar);
		} 
		else if (id == R.id.cct_end) {
			showSelectDateDialog(mEndCalendar);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		
		// Acts only on request 1011 with data, and only when the returned action matches the one
		// sent in onClick.
		if (requestCode == 1011 && data != null) {
			String action = data.getStringExtra("action");
			if ("httpRequestQueryMemberListByInfoTask".equals(action)) {
				List<UserBean> userBeans_ =
					(List<UserBean>) data.getSerializableExtra("selects");
				mUserBeans.clear();
				mUserBeans.addAll(userBeans_);
				mCctFzr.setTextTab(Constants.getNames(mUserBeans));
			}
		}
	}

	public void showSelectDateDialog(Calendar calendar) {
		SelectDateDialog selectDateDialog = new SelectDateDialog(mActivity, (date, v1) -> {
			// Compares references, so any Calendar other than mStartCalendar updates the end tab.
			if (mStartCalendar == calendar) {
				mStartCalendar.setTime(date);
				mCctStart.setTextTab(DateUtil.convertDate(date.getTime()));
			} else {
				mEndCalendar.setTime(date);
				mCctEnd.setTextTab(DateUtil.convertDate(date.getTime()));
			}
		}, new boolean[]{true, true, true, true, true, true});
		selectDateDialog.show(calendar);
		
	}

	@Override
	protected void receiveEvent(BusEvent event) {
		// Code 38 carries a DocumentBean; a null payload keeps the previous choice.
		if (event.getCode() == 38) {
			if (event.getData() != null) {
				mDocumentBean = (DocumentBean) event.getData();
				mCctDoc.setTextTab(mDocumentBean.getDocName());
			}
		}
	}
}
