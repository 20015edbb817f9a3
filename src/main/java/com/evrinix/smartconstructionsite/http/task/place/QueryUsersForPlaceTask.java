/*
 * Requests one page of users for a place label under a post. The constructor sets the list flag
 * and fills the parameter map with the label, post, page and a fixed page size, and getPathUrl
 * returns the Api4Place path.
 */
package com.evrinix.smartconstructionsite.http.task.place;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.PlaceLabel;
import com.evrinix.smartconstructionsite.bean.UserBean;
import com.evrinix.smartconstructionsite.constance.AppConfig;
import com.evrinix.smartconstructionsite.http.api.Api4Place;

/**
 * 查询区域人员信息列表
 */
public class QueryUsersForPlaceTask extends HttpTask<UserBean> {

    public QueryUsersForPlaceTask(LifecycleProvider lifecycleProvider,
                                  PlaceLabel placeLabel,
                                  String postId,
                                  int page) {
        // Only this task calls the three-argument base constructor; the two flags are passed
        // through as given.
        super(lifecycleProvider, true, false);
        mIsList = true;
        mParam.put("placeLabel", placeLabel);
        mParam.put("postId", postId);
        mParam.put("page", page);
        // rows is always AppConfig.DEFAULT_PAGE_SIZE, so each page asks for the same count and a
        // caller moves through results by raising page alone.
        mParam.put("rows", AppConfig.DEFAULT_PAGE_SIZE);
    }

    @Override
    protected String getPathUrl() {
        return Api4Place.QUERY_USERS_FOR_PLACE;
    }
}
