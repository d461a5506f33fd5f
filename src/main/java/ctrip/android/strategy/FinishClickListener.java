/*
 * Finishes the main fragment's host activity when clicked. It needs the fragment to be attached,
 * since getActivity() is null otherwise.
 */
package ctrip.android.strategy;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final GS_StategyMainFragment mainFragment;

    FinishClickListener(GS_StategyMainFragment fragment) {
        super();
        mainFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        mainFragment.getActivity().finish();
    }
}
