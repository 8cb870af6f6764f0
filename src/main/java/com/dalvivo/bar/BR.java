/*
 * Holds one int constant, _all, equal to zero.
 */
package com.dalvivo.bar;

public class BR {
  public static final int _all = 0;
}
