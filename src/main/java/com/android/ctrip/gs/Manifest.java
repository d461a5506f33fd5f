package com.android.ctrip.gs;

public final class Manifest {
  /**
   * Holds the permission name exactly as the Android manifest declares it.
   */
  public static final class permission {
    /** Allows access to the flashlight */
    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
  }
}
