/*
 * Declares one integer constant, NONE, whose value is zero.
 */
package gs.business;

/**
 * BR空类实现。
 *
 */
public class BR {
    public static final int NONE = 0;
}
