/*
 * Sign-rule endpoints under automatic/signRule/, covering paged and full listing, create, update
 * and delete, e.g. automatic/signRule/deleteSignRule.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4SignRule {

    public static final String QUERY_SIGN_RULE_LIST = Api.automatic + Api.signRule + "querySignRuleList";

    public static final String QUERY_ALL_SIGN_RULE_LIST = Api.automatic + Api.signRule + "queryAllSignRuleList";

    public static final String CREATE_SIGNRULE = Api.automatic + Api.signRule + "createSignRule";


    public static final String UPDATE_SIGNRULE = Api.automatic + Api.signRule + "updateSignRule";

    public static final String DELETE_SIGNRULE = Api.automatic + Api.signRule + "deleteSignRule";

}
