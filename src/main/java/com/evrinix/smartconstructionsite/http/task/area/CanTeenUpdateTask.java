/*
 * Pairs an existing ctnId with a new ctnName in mParam and routes them to
 * Api4CanTeen.UPDATE_CANTEEN.
 */
package com.evrinix.smartconstructionsite.http.task.area;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.http.api.Api4CanTeen;

public class CanTeenUpdateTask extends HttpTask<Object> {


    /**
     * Unlike the insert task, this keys on ctnId rather than projId, and it takes Object rather
     * than String as its type argument.
     */
    public CanTeenUpdateTask(LifecycleProvider provider, String ctnId, String ctnName) {
        super(provider);


        mParam.put("ctnId",ctnId);

        mParam.put("ctnName",ctnName);
    }

    @Override
    protected String getPathUrl() {
        return Api4CanTeen.UPDATE_CANTEEN;
    }
}
