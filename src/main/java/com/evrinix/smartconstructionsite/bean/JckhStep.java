/*
 * Six step keys, named like the boolean flags of JckhTableBean.
 */
package com.evrinix.smartconstructionsite.bean;

public enum  JckhStep {
    sfyz,xcpx,jktj,pxqqd,pxhqd,zxks
}
