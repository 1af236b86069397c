/*
 * Holds the app's custom push-message permission name as a constant.
 */
package com.zalviren.jjr;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.zalviren.jjr.permission.JPUSH_MESSAGE";
  }
}
