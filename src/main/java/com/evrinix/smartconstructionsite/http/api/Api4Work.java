/*
 * Work endpoints under automatic/work/: a detail list, a count over the same data, and an insert
 * per company.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Work {

    public static final String QUERY_WORK_DETAIL_LIST  = Api.automatic +  Api.work + "queryWorkDetailList";
    public static final String COUNT_WORK_DETAIL_LIST  =  Api.automatic +  Api.work +  "countWorkDetailList";
    public static final String INSERT_COMPANY_WORK  =  Api.automatic +  Api.work + "insertCompanyWork";
}
