/*
 * Login screen variant whose onCreate reads the showMemberOrNot flag from the LoginModelBuilder
 * argument. Its onCreateView then switches, on top of the base view, between the non-member order
 * inquiry layout and the non-member order entry. loginAction lets a caller fill the username and
 * password fields and start the base class's doLogin in one step.
 */
package ctrip.business.login.view.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.login.model.CtripLoginModel;

public class CopyOfLoginFragmentForUserInfo extends CtripLoginBaseFragment {
	/**
	 * Set in onCreate, which runs before onCreateView reads it; stays false when no builder was
	 * passed.
	 */
	private boolean showMemberOrNot = false;
	public static CopyOfLoginFragmentForUserInfo getNewInstance(Bundle intent) {
		CopyOfLoginFragmentForUserInfo verifyFragment = new CopyOfLoginFragmentForUserInfo();
		verifyFragment.setArguments(intent);
		return verifyFragment;
	}
	/**
	 * Writes both fields first and only then calls doLogin; the username is logged, the password
	 * is not.
	 */
	public void loginAction(String username,String pwd){
		mUserEdInfoBar.setEditorText(username);
        Log.d("tag","userInfo name:"+username);
		mPasswordButton.setEditorText(pwd);
		doLogin();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			CtripLoginModel.LoginModelBuilder model = (CtripLoginModel.LoginModelBuilder) getArguments()
					.getSerializable("LoginModelBuilder");
			if (model != null) {
				showMemberOrNot = model.creat().isShowMemberOrNot();
			}
		}
	}
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		if(showMemberOrNot){
			mNotMemberOrder.setVisibility(View.GONE);
			mNotMemberOrderInquireLayout.setVisibility(View.VISIBLE);
			mMiddleLayout.setVisibility(View.VISIBLE);
		}else{
			mNotMemberOrderInquireLayout.setVisibility(View.GONE);
		}

		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
}
