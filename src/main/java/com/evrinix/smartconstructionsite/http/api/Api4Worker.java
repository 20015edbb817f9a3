/*
 * Worker endpoints built on Api.worker. The query and count paths are behind automatic/, e.g.
 * automatic/worker/queryWorkerInfo.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Worker {

    public static final String QUERY_NO_TEAM_WORKER_LIST  = Api.automatic + Api.worker + "queryNoTeamWorkerList";

    public static final String QUERY_TEAM_WORKER_LIST  = Api.automatic + Api.worker + "queryTeamWorkerList";

    public static final String QUERY_WORKER_INFO  = Api.automatic + Api.worker + "queryWorkerInfo";

    //	查询人员荣誉列表信息（分页查询）
    public static final String WORKER_HONOR  = Api.automatic + Api.worker + "workerHonor";

    //	查询人员荣誉数量
    public static final String COUNT_BY_SCROLL  = Api.automatic + Api.worker + "countByScroll";

    //	按公司查询人员信息列表（分页查询）
    public static final String QUERY_WORKERS_BY_COMP_ID  = Api.automatic + Api.worker +  "queryWorkersByCompId";

    //	根据项目ID查询班组总数
    public static final String COUNT_TEAM_BY_COMP  = Api.automatic + Api.worker + "countTeamByComp";

    //	获取工人提醒信息
    public static final String QUERY_TIP_OF_WORKER  = Api.automatic + Api.worker + "queryTipOfWorker";

    //	查询人员信息列表(根据项目id查询)
    public static final String QUERY_USER_LIST_BY_PUBLISHMENT  = Api.automatic + Api.worker + "queryUserListByPublishment";

    /**
     * From here on the paths drop automatic/, e.g. worker/update and worker/delete. The last two
     * are not final, so they can be reassigned at runtime.
     */
    public static final String WORKER_UPDATE  =  Api.worker + "update";

    public static final String UPDATE_FOR_POST  = Api.worker + "updateForPost";

    public static final String WORKER_DELETE  = Api.worker + "delete";

    public static String WORKER_BATCH_UPDATE_FOR_AREA = Api.worker + "batchUpdateForArea";

    public static String WORKER_BATCH_UPDATE_FOR_TEAM = Api.worker + "batchUpdateForTeam";



}
