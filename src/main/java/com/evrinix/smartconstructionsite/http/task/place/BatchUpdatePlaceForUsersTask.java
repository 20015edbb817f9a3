/*
 * Builds a request that assigns place labels to one user under a post: the constructor puts the
 * three strings into the inherited parameter map, and getPathUrl returns the fixed Api4Place path
 * for this request.
 */
package com.evrinix.smartconstructionsite.http.task.place;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4Place;

/**
 * 批量为人员设置区域
 */
public class BatchUpdatePlaceForUsersTask extends HttpTask<Object> {

    public BatchUpdatePlaceForUsersTask(LifecycleProvider lifecycleProvider,
                                        String userId,
                                        String postId,
                                        String placeLabels) {
        super(lifecycleProvider);
        // Each value is stored as given, with no null or format check; the placeLabels string is
        // sent as one value, not split.
        mParam.put("userId", userId);
        mParam.put("postId", postId);
        mParam.put("placeLabels", placeLabels);
    }

    @Override
    protected String getPathUrl() {
        return Api4Place.BATCH_UPDATE_PLACE_FOR_USERS;
    }
}
