/*
 * Endpoints for documents, their flow logs and their review attachments. They are drawn from three
 * Api prefixes, document/, docLog/ and docReview/, each behind automatic/. A new action must go
 * under the prefix of the resource it acts on.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Document {

    /**
     * Example: automatic/ + document/ + "queryDocumentList" gives
     * automatic/document/queryDocumentList.
     */
    public static final String QUERY_DOCUMENT_LIST = Api.automatic + Api.document + "queryDocumentList";
    public static final String QUERY_ZT_DOCUMENT_LIST = Api.automatic + Api.document + "queryZtDocumentList";
    public static final String CREATE_DOCUMENT = Api.automatic + Api.document + "createDocument";
    public static final String UPDATE_DOCCONTENT = Api.automatic + Api.document + "updateDocContent";
    public static final String QUERY_DOCUMENT_DETAIL = Api.automatic + Api.document + "queryDocumentDetail";
    public static final String DELETE_DOCUMENT = Api.automatic + Api.document + "deleteDocument";
    //查询流转文档列表
    public static final String QUERY_SC_DOCUMENT_LIST = Api.automatic + Api.document + "queryScDocumentList";

    /**
     * Log actions use docLog/, e.g. automatic/docLog/updateDocLogStatus.
     */
    public static final String UPDATE_DOC_LOG_STATUS = Api.automatic + Api.docLog + "updateDocLogStatus";
    public static final String QUERY_DOC_LOG_LIST = Api.automatic + Api.docLog + "queryDocLogList";

    //根据附件服务器地址创建审核附件
    public static final String CREATE_DOC_REVIEW = Api.automatic + Api.docReview + "createDocReview";
    //查询审核附件列表信息
    public static final String QUERY_DOC_REVIEW_LIST = Api.automatic + Api.docReview + "queryDocReviewList";

    /**
     * Review deletion goes under docReview/: automatic/docReview/deleteDocReview.
     */
    public static final String DELETE_DOC_REVIEW = Api.automatic + Api.docReview + "deleteDocReview";
}
