/*
 * Holds one int constant, _all, fixed at zero.
 */
package com.ctrip.gs.video;

public class BR {
  public static final int _all = 0;

}
