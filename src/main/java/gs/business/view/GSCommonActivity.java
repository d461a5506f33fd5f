/*
 * Hosts one fragment, chosen by class name, in a full-screen frame. The static launch and start
 * helpers put the class name and an argument bundle into the intent. onCreate instantiates the
 * class by reflection and adds it through GSFragmentManager, while a recreated activity takes the
 * fragment reference back from saved state instead. The static mInstancefragment follows the
 * hosted fragment of the last activity to resume. An Intent event received while registered with
 * EventBus, from onCreate to onDestroy, goes to the static finishedCallBack with RESULT_OK.
 */
package gs.business.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.FrameLayout;

import gs.business.common.eventbus.EventBus;
import gs.business.utils.GSFragmentManager;
import gs.business.utils.GSObserver;

public class GSCommonActivity extends GSBaseActivity {

	/**
	 * Intent and saved-state keys shared by the launch helpers and onCreate; both sides must use
	 * the same strings.
	 */
	private static final String KEY_FRAGMENT_CLASS = "KEY_FRAGMENT_CLASS";
	private static final String KEY_FRAGMENT_ARGS = "KEY_FRAGMENT_ARGS";
	private static final String KEY_HOSTED_FRAGMENT = "KEY_HOSTED_FRAGMENT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		FrameLayout frame = new FrameLayout(this);
		// Random id between 0 and 999999 for the container frame.
		int id = (int) (Math.random() * 1000000);
		frame.setId(id);
		setContentView(frame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// On recreation the fragment manager brings back the fragment itself, so only the
		// reference is restored and no second instance is added.
		if (savedInstanceState != null) {
			hostedFragment = getSupportFragmentManager().getFragment(savedInstanceState, KEY_HOSTED_FRAGMENT);
			return;
		}

		Bundle intentData = getIntent().getExtras();
		String fragmentClass = intentData.getString(KEY_FRAGMENT_CLASS);
		// The class needs a public no-argument constructor. Any exception while creating or adding
		// it is caught and printed, and the frame stays empty if the class cannot be created.
		try {
			Fragment fragment = (Fragment) Class.forName(fragmentClass).newInstance();
			Bundle fragmentArgs = intentData.getBundle(KEY_FRAGMENT_ARGS);
			if (fragmentArgs != null) {
				fragment.setArguments(fragmentArgs);
			}
			hostedFragment = fragment;
			mInstancefragment = fragment;
			GSFragmentManager.addFragment(getSupportFragmentManager(), fragment);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back goes first to the hosted page (GSObserver.finish, then OnBackFragmentListener), which
	 * answers true when it used the key.
	 */
	@Override
	public void onBackPressed() {
		if (hostedFragment instanceof GSObserver && ((GSObserver) hostedFragment).finish()) {
			return;
		}
		if (hostedFragment instanceof OnBackFragmentListener
				&& ((OnBackFragmentListener) hostedFragment).onBackPressed()) {
			return;
		}
		// Reached only when neither check above takes the key.
		super.onBackPressed();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// putFragment needs a fragment attached to this manager, so an absent or detached one is
		// not saved.
		if (hostedFragment != null && hostedFragment.isAdded()) {
			getSupportFragmentManager().putFragment(outState, KEY_HOSTED_FRAGMENT, hostedFragment);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	public static void launchFragment(Activity context, Class<?> fragmentClass, Bundle args) {
		// Nothing launches when the caller is missing or already finishing.
		if (context == null || context.isFinishing()) {
			return;
		}
		Intent intent = new Intent(context, GSCommonActivity.class);
		intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getCanonicalName());
		intent.putExtra(KEY_FRAGMENT_ARGS, args);
		context.startActivity(intent);
	}

	public static void launchFragmentForResult(Activity context, int requestCode, Class<?> fragmentClass, Bundle args) {
		if (context == null || context.isFinishing()) {
			return;
		}
		Intent intent = new Intent(context, GSCommonActivity.class);
		intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getCanonicalName());
		intent.putExtra(KEY_FRAGMENT_ARGS, args);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * Started from the fragment, so the result comes back to that fragment's onActivityResult.
	 */
	public static void launchFragmentForResult(Fragment context, int requestCode, Class<?> fragmentClass, Bundle args) {
		if (context == null || context.getActivity() == null || context.getActivity().isFinishing()) {
			return;
		}
		Intent intent = new Intent(context.getActivity(), GSCommonActivity.class);
		intent.putExtra(KEY_FRAGMENT_CLASS, fragmentClass.getCanonicalName());
		intent.putExtra(KEY_FRAGMENT_ARGS, args);
		context.startActivityForResult(intent, requestCode);
	}

	/**
	 * The page shown by the latest GSCommonActivity; a page clears it when it closes itself.
	 */
	private static Fragment mInstancefragment;

	private Fragment hostedFragment;

	@Override
	protected void onResume() {
		super.onResume();
		// Re-pointing the static at this page on every resume keeps it on the foreground activity
		// when several are stacked.
		if (hostedFragment != null) {
			mInstancefragment = hostedFragment;
		}
	}

	public static void setmInstancefragment(Fragment fragment) {
		mInstancefragment = fragment;
	}

	public static void start(Activity context, Class<?> fragmentClass, Bundle args) {
		launchFragment(context, fragmentClass, args);
	}

	public static void startForResult(Activity context, int requestCode, Class<?> fragmentClass, Bundle args) {
		launchFragmentForResult(context, requestCode, fragmentClass, args);
	}

	public static void startForResult(Fragment context, int requestCode, Class<?> fragmentClass, Bundle args) {
		launchFragmentForResult(context, requestCode, fragmentClass, args);
	}

	/**
	 * Each instance registers in onCreate, so one posted Intent may reach the callback once per
	 * live instance; with no callback set, nothing happens.
	 */
	public void onEvent(Intent data) {
		if (finishedCallBack != null) {
			finishedCallBack.onFinished(data, RESULT_OK);
		}
	}

	public static interface FinishedCallBack {
		public void onFinished(Intent intent, int RESULT);
	}

	/**
	 * Static, so it outlives any activity. Each setFinishedCallBack call replaces it, and null
	 * turns it off.
	 */
	private static FinishedCallBack finishedCallBack;

	public static void setFinishedCallBack(FinishedCallBack _finishedCallBack) {
		finishedCallBack = _finishedCallBack;
	}
}
