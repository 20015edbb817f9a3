/*
 * Request-parameter bean with no fields of its own beyond a fixed serialVersionUID.
 */
package com.evrinix.smartconstructionsite.bean;

//打开扫描界面请求参数
public class ScanBean extends BaseBean {

    private static final long serialVersionUID = 1479991273051273641L;
}
