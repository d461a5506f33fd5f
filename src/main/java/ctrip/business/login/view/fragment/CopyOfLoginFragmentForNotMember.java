/*
 * Login-and-booking screen: getNewInstance puts the bundle into the fragment arguments, and
 * onCreateView lets CtripLoginBaseFragment build the view, then shows the non-member order entry
 * and sets the title before returning the base view.
 */
package ctrip.business.login.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class CopyOfLoginFragmentForNotMember extends CtripLoginBaseFragment {

	public static CopyOfLoginFragmentForNotMember getNewInstance(Bundle intent) {
		CopyOfLoginFragmentForNotMember verifyFragment = new CopyOfLoginFragmentForNotMember();
		verifyFragment.setArguments(intent);
		return verifyFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		mNotMemberOrder.setVisibility(View.VISIBLE);
		mCtripTitleView.setTitleText("登录/预订");
		return view;
	}
}
