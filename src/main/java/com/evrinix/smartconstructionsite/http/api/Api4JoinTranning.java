/*
 * Training endpoints spread over five Api prefixes (joinTranning/, trainningAdmin/, trainning/,
 * trainningBatch/, trainningBatchMember/), each behind automatic/. The action strings mix the
 * spellings Trainning and Traninning. The path is whatever the string says, so an edited or new
 * action must copy its spelling exactly rather than follow the constant's name.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4JoinTranning {

    public static final String QUERY_JOIN_TRAINNING_BY_USERID = Api.automatic + Api.joinTranning + "queryJoinTrainningByUserId";

    public static final String CHANGE_JOIN_TRAINNING_STATE = Api.automatic + Api.joinTranning + "changeJoinTrainningState";

    public static final String QUERY_JOIN_TRAINNING_BY_USER = Api.automatic + Api.joinTranning + "queryJoinTrainningByUser";

    /**
     * Resolves to automatic/joinTranning/countJoinTraninningScrool, spelled exactly as written.
     */
    public static final String COUNT_JOIN_TRANINNING_SCROOL = Api.automatic + Api.joinTranning + "countJoinTraninningScrool";

    public static final String QUERY_JOIN_TRANINNING_DETAILLIST = Api.automatic + Api.joinTranning + "queryJoinTraninningDetailList";

    public static final String CREATE_JOIN_TRANINNING = Api.automatic + Api.joinTranning + "createJoinTraninning";

    /**
     * Resolves to automatic/joinTranning/inserUntrainedUsers, a path separate from the ByIds
     * variant below.
     */
    public static final String INSER_UNTRAINED_USERS = Api.automatic + Api.joinTranning + "inserUntrainedUsers";

    public static final String INSERT_UNTRAINED_USERS_BY_IDS = Api.automatic + Api.joinTranning + "insertUntrainedUsersByIds";

    public static final String QUERY_UNTRAINED_USERS = Api.automatic + Api.joinTranning + "queryUntrainedUsers";

    /**
     * Admin proof and update actions use the trainningAdmin/ prefix.
     */
    public static final String PROOF_OF_TRAINNING_ADMIN = Api.automatic + Api.trainningAdmin + "proofOfTrainningAdmin";

    public static final String UPDATE_TRANINNING_ADMIN = Api.automatic + Api.trainningAdmin + "updateTraninningAdmin";

    /**
     * This path sits under trainning/, not joinTranning/, even though its name resembles the
     * constants above: automatic/trainning/queryJoinTrainningList.
     */
    public static final String QUERY_JOIN_TRAINNING_LIST = Api.automatic + Api.trainning + "queryJoinTrainningList";

    public static final String CREATE_TRANINNING = Api.automatic + Api.trainning + "createTraninning";

    public static final String QUERY_TRANINNING_LIST = Api.automatic + Api.trainning + "queryTraninningList";

    public static final String QUERY_TRANINNING_DETAIL = Api.automatic + Api.trainning + "queryTraninningDetail";

    public static final String END_TRANINNING = Api.automatic + Api.trainning + "endTraninning";

    /**
     * Batches and batch members each have their own prefix, trainningBatch/ and
     * trainningBatchMember/.
     */
    public static final String CREATE_TRANINNING_BATCH = Api.automatic + Api.trainningBatch + "createTraninningBatch";

    public static final String CREATE_TRANINNING_BATCH_MEMBER = Api.automatic + Api.trainningBatchMember + "createTraninningBatchMember";




}
