package gs.business.view.widget.pulllayout;

/**
 * The content of a PullToRefreshLayout: says when it is at its top (a pull down refreshes) or at
 * its end (a pull up loads more).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
