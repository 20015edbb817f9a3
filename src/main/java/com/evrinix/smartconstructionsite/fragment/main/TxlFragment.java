/*
 * Shows the contacts screen as a list fragment whose header holds a search bar and a nested list
 * of organization entries. Each refresh comes from the base list or from a bus event with code 44,
 * and it posts a request for the user's resources. The request filters and orders the successful
 * result in getOwnResDepartMent and puts it into the header adapter; onFinish then stops the
 * refresh indicator. Clicks on header entries and on main-list items both reach onItemClick, which
 * picks a target screen from the entry's type and level. The header adapter is only assigned in
 * getHeader, so responses rely on getHeader having run first.
 */
package com.evrinix.smartconstructionsite.fragment.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvato.library.http.callbak.ArrayCallBack;
import com.dalvato.library.utils.BusEvent;
import com.dalvato.library.utils.StringUtil;
import com.dalvato.library.widget.common.CommonRecyclerView;
import com.dalvato.library.widget.recycler.multi.BaseMultiRecyclerViewAdapter;
import com.dalvato.library.widget.recycler.multi.BaseViewHolder;
import com.dalvato.library.widget.recycler.multi.MultiItem;
import com.dalvato.library.widget.recycler.multi.OnItemAdapterClickListener;
import com.evrinix.smartconstructionsite.R;
import com.evrinix.smartconstructionsite.adapter.holder.CompanyHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ContactsTitleHolder;
import com.evrinix.smartconstructionsite.adapter.holder.DepartMentHolder;
import com.evrinix.smartconstructionsite.adapter.holder.ScanFaceToFaceHolder;
import com.evrinix.smartconstructionsite.base.BaseApp;
import com.evrinix.smartconstructionsite.base.BaseListFragment;
import com.evrinix.smartconstructionsite.bean.DepartMent;
import com.evrinix.smartconstructionsite.bean.LoginBean;
import com.evrinix.smartconstructionsite.bean.ModelLable;
import com.evrinix.smartconstructionsite.bean.OwnRes;
import com.evrinix.smartconstructionsite.http.task.GetOwnerResTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TxlFragment
		extends BaseListFragment<MultiItem> {

	/**
	 * Adapter of the nested header list; it is created in getHeader and replaced wholesale by each
	 * successful resource response.
	 */
	private BaseMultiRecyclerViewAdapter mCompanyAdapter;
	private View                         mHeader;
	private ConstraintLayout             mSearchBar; // 搜索框
	private RecyclerView                 mRecyclerViewDepartment;                                                       // 公司/组织列表

	/**
	 * Attaches an empty argument bundle; initExtras reads nothing from it.
	 */
	public static TxlFragment newInstance() {
		Bundle bundle = new Bundle();
		TxlFragment fragment = new TxlFragment();
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	protected void receiveEvent(BusEvent event) {
		// Any event with code 44 restarts the list refresh, which leads back to httpRequest; other
		// codes are ignored.
		if (event.getCode() == 44){
			mCommonRecyclerView.firstReFreshing();
		}
	}

	@Override
	protected boolean isRegisterEventBus() {
		// Returning true asks the base class to deliver bus events to receiveEvent.
		return true;
	}

	@Override
	public int setFragmentLayout() {
		return R.layout.fragment_txl;
	}

	@Override
	protected void initExtras(Bundle extras) {

	}

	@Override
	protected void initViews() {
		// The title bar shows only the title, with both side buttons hidden.
		mTitleBar.setTitle("通讯录")
				 .setLeftVisible(false)
				 .setRightVisible(false);

	}

	/**
	 * Nothing is needed here, because item layouts and holders are supplied through
	 * addItemTypeLayouts and getMultiViewHolder.
	 */
	@Override
	protected void initAdapter() {

	}

	@Override
	protected void addItemTypeLayouts(BaseMultiRecyclerViewAdapter<MultiItem> multiAdapter) {
		// Registers the five layouts the main list may show; each one needs a matching case in
		// getMultiViewHolder.
		multiAdapter.addItemTypeLayouts(R.layout.item_department);
		multiAdapter.addItemTypeLayouts(R.layout.item_department_sub);
		multiAdapter.addItemTypeLayouts(R.layout.item_contacts);
		multiAdapter.addItemTypeLayouts(R.layout.item_scan_face_to_face);
		multiAdapter.addItemTypeLayouts(R.layout.item_contacts_header);
	}

	@Override
	protected BaseViewHolder getMultiViewHolder(BaseViewHolder viewHolder,
	                                            View view,
	                                            int layoutId,
	                                            OnItemAdapterClickListener multiItemAdapterClickListener) {
		// Maps each registered layout to its holder type; a layout id without a case falls
		// through, and the incoming viewHolder is returned unchanged.
		switch (layoutId) {

			case R.layout.item_department:
				viewHolder = new CompanyHolder(mActivity, view,
						multiItemAdapterClickListener);
				break;

			case R.layout.item_department_sub:
				viewHolder = new DepartMentHolder(mActivity, view,
						multiItemAdapterClickListener);
				break;

			case R.layout.item_contacts:
				viewHolder = new ContactsHolder(mActivity, view,
						multiItemAdapterClickListener);
				break;

			case R.layout.item_scan_face_to_face:
				viewHolder = new ScanFaceToFaceHolder(mActivity, view,
						multiItemAdapterClickListener);
				break;

			case R.layout.item_contacts_header:
				viewHolder = new ContactsTitleHolder(mActivity, view,
						multiItemAdapterClickListener);
				break;
		}

		return viewHolder;
	}


	//  mHeader
	//--------------------------------------------------------------------------------------------
	@Override
	protected View getHeader() {
		// Passing false means the parent only supplies layout params; the header is returned to
		// the caller rather than attached here.
		mHeader = LayoutInflater.from(mActivity).inflate(
				R.layout.header_department_manager, mCommonRecyclerView, false);

		mSearchBar = mHeader.findViewById(R.id.search_bar);
		mSearchBar.setOnClickListener(new SearchBarOnClickListener());

		mRecyclerViewDepartment = mHeader.findViewById(R.id.recycler_view_department);

		// This nested adapter knows only item_department; for any other layout id,
		// createMultiViewHolder returns null.
		mCompanyAdapter = new BaseMultiRecyclerViewAdapter<DepartMent>(mActivity) {

			@Override
			public void convert(BaseViewHolder<DepartMent> baseViewHolder, int position, DepartMent item) {
				baseViewHolder.convert(position, item);
			}

			@Override
			protected BaseViewHolder createMultiViewHolder(View view, int layoutId,
			                                               OnItemAdapterClickListener onItemAdapterClickListener) {
				switch (layoutId) {
					case R.layout.item_department:
						return new CompanyHolder(TxlFragment.this.mActivity, view,
								onItemAdapterClickListener);
				}
				return null;
			}
		};

		// Routes header-list clicks to this fragment's onItemClick, the same handler used for the
		// main list.
		mCompanyAdapter.setOnItemAdapterClickListener(this);
		mCompanyAdapter.addItemTypeLayouts(R.layout.item_department);

		mRecyclerViewDepartment.setLayoutManager(new LinearLayoutManager(mActivity));

		// Wraps the height so the nested list sizes to its entries and shows all of them inside
		// the header.
		ViewGroup.LayoutParams layoutParams = mRecyclerViewDepartment.getLayoutParams();
		layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		mRecyclerViewDepartment.setLayoutParams(layoutParams);
		mRecyclerViewDepartment.setPadding(0, 0, 0, 0);

		mRecyclerViewDepartment.setAdapter(mCompanyAdapter);

		return mHeader;
	}

	private class SearchBarOnClickListener
			implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Opens the user search screen for a result, using RESULT_FIRST_USER as the request
			// code.
			ARouter.getInstance()
				   .build("/main/UserSearchActivity")
				   .navigation(mActivity, Activity.RESULT_FIRST_USER);
		}
	}


	// Http请求
	//--------------------------------------------------------------------------------------------
	@Override
	public void httpRequest(CommonRecyclerView.RefreshType refreshType) {
		httpRequestGetOwnerResTask(refreshType);
	}

	@SuppressLint("CheckResult")
	private void httpRequestGetOwnerResTask(CommonRecyclerView.RefreshType refreshType) {

		// Requests resources for the contacts module label; only the header adapter receives the
		// result, and the main list is not filled by this request.
		new GetOwnerResTask(this, ModelLable.txl)
				.doPostMapObservable(new ArrayCallBack<OwnRes>() {
					@Override
					protected void onSuccess(List<OwnRes> data,
					                         int currentPage,
					                         int pageCount,
					                         String message) {
						List<DepartMent> departMentList = getOwnResDepartMent(data);
						mCompanyAdapter.setList(departMentList);
					}

					@Override
					protected void onFinish() {
						// Stops the refresh indicator, which neither onSuccess nor onFail does.
						mCommonRecyclerView.onRefreshComplete();
					}

					@Override
					protected void onFail(int errorCode, String message) {
						// On failure the message is shown only as a toast; setList is not called,
						// so the header keeps its previous entries.
						showToast(message);
					}
				});
	}

	/**
	 * Keeps only resources whose name matches one of the three literals below, gives each a
	 * display style and ordering, and drops all other resources.
	 */
	private List<DepartMent> getOwnResDepartMent(List<OwnRes> ownResList) {
		List<DepartMent> departMentList = new ArrayList<>();

		for (int i = 0; i < ownResList.size(); i++) {
			OwnRes ownRes = ownResList.get(i);
			// When this resource is present, a root entry for the logged-in project is added ahead
			// of it; the root is named after the company, or after the project if the company name
			// is empty.
			if ("组织架构".equals(ownRes.getResName())) {
				DepartMent departMent = new DepartMent();

				LoginBean loginBean = BaseApp.getInstance().getLoginBean();
				departMent.setId(loginBean.getProjId());
				departMent.setName(StringUtil.isEmpty(loginBean.getCompName()) ? loginBean.getProjName() : loginBean.getCompName());
				// Level 0 with type 0 marks the root, which onItemClick deliberately does not
				// open.
				departMent.setLevel(0);
				departMent.setSort(0);
				departMent.setType(0);
				departMent.setItemType(R.layout.item_department);
				departMentList.add(departMent);

				// The resource itself becomes level 1 with type 0 and is marked as the end entry;
				// clicking it opens the organizational structure screen.
				ownRes.setLevel(1);
				ownRes.setSort(1);
				ownRes.setType(0);
				ownRes.setEnd(true);
				ownRes.setItemType(R.layout.item_department);
				departMentList.add(ownRes);
			}

			// Type 1 makes onItemClick open the service company list for this entry.
			if ("劳务公司".equals(ownRes.getResName())) {
				ownRes.setIcon(mActivity.getResources().getString(R.string.ic_gongsi));
				ownRes.setColor(mActivity.getResources().getColor(R.color.color_0e77ca));
				ownRes.setSize(23);
				ownRes.setLevel(2);
				ownRes.setSort(2);
				ownRes.setType(1);
				ownRes.setItemType(R.layout.item_department);

				departMentList.add(ownRes);
			}

			// Type 2 makes onItemClick open the work area list for this entry.
			if ("工区管理".equals(ownRes.getResName())) {
				ownRes.setIcon(mActivity.getResources().getString(R.string.ic_gongqu));
				ownRes.setColor(mActivity.getResources().getColor(R.color.color_d75000));
				ownRes.setSize(22);
				ownRes.setLevel(2);
				ownRes.setSort(3);
				ownRes.setType(2);
				ownRes.setItemType(R.layout.item_department);

				departMentList.add(ownRes);
			}
		}
		// Orders the entries by their sort value: root 0, then the first recognized resource 1,
		// then the other two resources 2 and 3. For example, a response listing the third name
		// before the first yields sorts 3, 0, 1 before sorting and 0, 1, 3 afterwards.
		Collections.sort(departMentList, new Comparator<DepartMent>() {
			@Override
			public int compare(DepartMent departMent1, DepartMent departMent2) {
				return departMent1.getSort() - departMent2.getSort();
			}
		});
		return departMentList;
	}

	// onItemClick
	//--------------------------------------------------------------------------------------------
	@Override
	public void onItemClick(View view, int position, MultiItem item) {
		// Only DepartMent items navigate; any other item type is ignored.
		if (item instanceof DepartMent) {
			DepartMent departMent = (DepartMent) item;
			// The branch is chosen by type first, then level: types 1 and 2 open their list
			// screens and type 3 does nothing. Any other type opens the organizational structure
			// screen unless the level is 0, so the root (type 0, level 0) stays put while the
			// level-1 resource opens.
			if (departMent.getType() == 1) {
				ARouter.getInstance().build("/main/ServiceCompanyListActivity")
						.withSerializable("isManage", false)
						.withSerializable("departMent", departMent)
						.navigation(mActivity, Activity.RESULT_FIRST_USER);
			} else if (departMent.getType() == 2) {
				ARouter.getInstance().build("/main/WorkAreaListActivity")
						.withSerializable("isManage", false)
						.withSerializable("departMent", departMent)
						.navigation(mActivity, Activity.RESULT_FIRST_USER);
			} else if (departMent.getType() == 3) {
				// 不打开
			} else {
				if (departMent.getLevel() == 0) {
					// 根部组织 不打开
				} else {
					// This route passes isManage as a boolean extra, whereas the other two routes
					// pass it as a serializable.
					ARouter.getInstance().build("/main/OrganizationalStructureManagerActivity")
							.withSerializable("departMent", departMent)
							.withBoolean("isManage", false)
							.navigation(mActivity, Activity.RESULT_FIRST_USER);
				}
			}
		}
	}

	/**
	 * Clicks on child views inside items are ignored.
	 */
	@Override
	public void onItemChildClick(View view, int position, MultiItem item) {

	}
}
