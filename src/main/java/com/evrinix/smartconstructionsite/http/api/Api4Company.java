/*
 * Company endpoints built from Api.company. All but one are prefixed with automatic/, e.g.
 * QUERY_COMPANY_BY_ID resolves to automatic/company/queryCompanyById.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Company {

    public static final String QUERY_PROJECT_COMPANY_LIST  =Api.automatic +  Api.company + "queryProjectCompanyList";

    public static final String QUERY_COMPANY_JCQK_REPORT  = Api.automatic + Api.company + "queryCompanyJcqkReport";

    public static final String QUERY_PROJECT_COMPANY_DETAIL_LIST  = Api.automatic + Api.company + "queryProjectCompanyDetailList";

    public static final String QUERY_COMPANY_BY_ID  = Api.automatic + Api.company + "queryCompanyById";

    public static final String QUERY_COMP_TEAM_BZZ_MEMBER_LIST  = Api.automatic + Api.company + "queryCompTeamBzzMemberList";

    public static final String COUNT_COMPWORKER_TYPE_LIST  = Api.automatic + Api.company + "countCompWorkerTypeList";

    public static final String COMPANY_UPDATE  = Api.automatic + Api.company + "update";

    /**
     * This is the only company path without the automatic/ prefix; it resolves to company/insert.
     */
    public static final String COMPANY_INSERT  = Api.company + "insert";

}
