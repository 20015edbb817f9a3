/*
 * A single examination path with no automatic/ prefix: examination/getQuestions.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Examination {

    public static final String GET_QUESTIONS  = Api.examination  + "getQuestions";

}
