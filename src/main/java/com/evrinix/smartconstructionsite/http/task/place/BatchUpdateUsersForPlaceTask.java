/*
 * Builds the opposite of the place-for-users request: one place label is paired with several user
 * ids under a post. The constructor fills the inherited parameter map, and getPathUrl returns a
 * fixed Api4Place path.
 */
package com.evrinix.smartconstructionsite.http.task.place;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.PlaceLabel;
import com.evrinix.smartconstructionsite.http.api.Api4Place;

public class BatchUpdateUsersForPlaceTask extends HttpTask<Object> {

    public BatchUpdateUsersForPlaceTask(LifecycleProvider lifecycleProvider,
                                        PlaceLabel placeLabel,
                                        String postId,
                                        String userIds) {
        super(lifecycleProvider);
        // The PlaceLabel object itself goes in as the value, not a string, so how it is written
        // out is left to the base task.
        mParam.put("placeLabel", placeLabel);
        mParam.put("postId", postId);
        mParam.put("userIds", userIds);
    }

    @Override
    protected String getPathUrl() {
        return Api4Place.BATCH_UPDATE_USERS_FOR_PLACE;
    }
}
