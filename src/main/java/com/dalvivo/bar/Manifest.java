/*
 * Declares one custom permission name as a string constant.
 */
package com.dalvivo.bar;

public final class Manifest {
  public static final class permission {
    public static final String bar="getui.permission.GetuiService.com.dalvivo.bar";
  }
}
