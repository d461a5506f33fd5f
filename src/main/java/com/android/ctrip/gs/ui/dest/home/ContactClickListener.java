/*
 * Records the contact tap as a simple event, then shows the profile dialog over the V2 home
 * fragment's activity.
 */
package com.android.ctrip.gs.ui.dest.home;

import android.view.View;

import com.android.ctrip.gs.ui.profile.view.ProfileDialogFragment;

import gs.business.common.GSCommonUtil;

class ContactClickListener implements View.OnClickListener {
  final GSHomeFragmentV2 fragment;
  ContactClickListener(GSHomeFragmentV2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    GSCommonUtil.trackEventSimple("c_cscontact");
    ProfileDialogFragment.show(fragment.getActivity());
  }
}
