/*
 * Dictionary paths without the automatic/ prefix; QUERY_DICT is the bare dict/ prefix itself.
 */
package com.evrinix.smartconstructionsite.http.api;

public class Api4Dict {

    //查询字典
    public static final String QUERY_DICT  =  Api.dict;

    //查字典值
    public static final String QUERY_DICT_ITEM  =  Api.dict + "dictItem";

}
