/*
 * Four int constants, 0 through 3, for login types; interface fields are implicitly public static
 * final.
 */
package gs.business.model;

public interface GSLoginType {

    int typeFirst = 0;

    int typeSecond = 1;

    int typeThird = 2;

    int typeFourth = 3;
}
