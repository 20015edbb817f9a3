/*
 * Work-record paths built on Api.record. The two queries sit behind automatic/; the three
 * templates below do not.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Record {

    public static final String QUERY_RECORD_LIST = Api.automatic + Api.record + "queryRecordList";

    public static final String QUERY_GZRZ_LIST_BY_SELF = Api.automatic + Api.record + "queryGzrzListBySelf";

    /**
     * These three hold a %s placeholder to be filled, e.g. with String.format: formatting
     * RECORD_INSERT with x gives record/x/insert. Used unformatted, the path keeps a literal %s.
     */
    public static final String RECORD_INSERT = Api.record + "%s/insert";
    public static final String RECORD_UPDATE = Api.record + "%s/update";
    public static final String RECORD_INSERT_GZRZ_BY_IDS = Api.record + "%s/insert/msgRecord/insertGzrzByIds";


}
