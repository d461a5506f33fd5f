/*
 * Reports whether a click comes within 500 ms of the last accepted click, using one static
 * timestamp shared by every caller.
 */
package gs.business.utils;

public class CheckDoubleClick {
  private static long lastClickTime =0;

  public static boolean isFastDoubleClick() {
    return isDoubleClick();
  }

  public  static boolean isDoubleClick() {
   
    long time = System.currentTimeMillis();
    long timeD = time - lastClickTime;
    // Example: clicks at 1000, 1300 and 1600 ms give false, true, false, because the rejected
    // click at 1300 does not move lastClickTime; a timeD of 0 or less counts as a new click.
    if ( 0 < timeD && timeD < 500  ) {
        return  true  ;
   }
    lastClickTime = time;
    return  false  ;
  }

}
