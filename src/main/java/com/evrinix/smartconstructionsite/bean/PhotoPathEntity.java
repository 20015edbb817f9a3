/*
 * Bean whose only state is static: dataList, photoCount and returnFunction are shared by every
 * instance and left out of Java serialization.
 */
package com.evrinix.smartconstructionsite.bean;

import java.util.ArrayList;

public class PhotoPathEntity extends BaseBean {
    private static final long serialVersionUID = -2843903863044754109L;
    private static ArrayList<String> dataList = new ArrayList<>();
    private static int photoCount = 8;
    private static String returnFunction;

}
