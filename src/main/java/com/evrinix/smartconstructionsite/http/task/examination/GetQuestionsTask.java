/*
 * Builds an HttpTask whose constructor stores four values in the inherited mParam map under fixed
 * keys and whose getPathUrl returns Api4Examination.GET_QUESTIONS; the result is typed
 * QuestionBeanResult.
 */
package com.evrinix.smartconstructionsite.http.task.examination;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.dalvato.library.http.HttpTask;
import com.evrinix.smartconstructionsite.bean.QuestionBeanResult;
import com.evrinix.smartconstructionsite.http.api.Api4Examination;

/**
 * 获取答题
 */

public class GetQuestionsTask extends HttpTask<QuestionBeanResult> {

    public GetQuestionsTask(LifecycleProvider provider, String currentExmId, Long useTime,Boolean isRight,String traId) {
        super(provider);

        // useTime and isRight are boxed types, so callers may pass null, and the constructor
        // forwards all four values without any check.
        mParam.put("currentExmId", currentExmId);
        mParam.put("useTime",useTime);
        mParam.put("isRight",isRight);
        mParam.put("traId",traId);
    }

    @Override
    protected String getPathUrl() {
        return Api4Examination.GET_QUESTIONS;
    }
}
