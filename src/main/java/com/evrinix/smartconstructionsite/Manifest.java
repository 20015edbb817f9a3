/*
 * Exposes one custom permission name as a string constant for code to reference.
 */
package com.evrinix.smartconstructionsite;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE = "com.evrinix.smartconstructionsite.permission.JPUSH_MESSAGE";
  }
}
