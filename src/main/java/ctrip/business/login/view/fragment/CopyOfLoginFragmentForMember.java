/*
 * Member-login screen built on CtripLoginBaseFragment. getNewInstance stores the bundle as the
 * fragment arguments. onCreateView lets the base class build the view, reads the LoginModelBuilder
 * argument, hides the non-member order entry and sets the title. It shows the package tip only
 * when the builder marks the request as coming from the flight list.
 */
package ctrip.business.login.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ctrip.business.login.model.CtripLoginModel;

public class CopyOfLoginFragmentForMember extends CtripLoginBaseFragment {
	/**
	 * Stays false when the arguments or the builder are missing, which hides the package tip.
	 */
	private boolean bFromFlightList = false;

	public static CopyOfLoginFragmentForMember getNewInstance(Bundle bundle) {
		CopyOfLoginFragmentForMember verifyFragment = new CopyOfLoginFragmentForMember();
		verifyFragment.setArguments(bundle);
		return verifyFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Must run after super.onCreateView and before the tip check, because it is what sets
		// bFromFlightList.
		initBundle();
		mNotMemberOrder.setVisibility(View.GONE);
		mCtripTitleView.setTitleText("会员登录");
		if(bFromFlightList){
			mPackageTips.setVisibility(View.VISIBLE);
		}else{
			mPackageTips.setVisibility(View.GONE);
		}
		return view;
	}
	private void initBundle() {
		if (getArguments() == null) {
			return;
		}
		if (getArguments() != null) {
			CtripLoginModel.LoginModelBuilder model = (CtripLoginModel.LoginModelBuilder) getArguments()
					.getSerializable("LoginModelBuilder");
			if (model != null) {
				bFromFlightList = model.creat().isBFromFlightList();
			}
		}
		
	}
}
