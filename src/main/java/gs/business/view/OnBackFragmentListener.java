/*
 * Contract for a back-press handler that returns a boolean result.
 */
package gs.business.view;

public interface OnBackFragmentListener {
    public boolean onBackPressed();
}
