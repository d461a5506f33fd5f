package gs.business.view;

/**
 * Base of the screens built on the support FragmentActivity: the same page and session reports as
 * GSBaseActivity.
 */
public class GSBaseFragmentActivity extends GSBaseActivity {
}
