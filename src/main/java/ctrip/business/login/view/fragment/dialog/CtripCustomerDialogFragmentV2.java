/*
 * Shows a dialog whose content is a view supplied by the caller, wrapped in a clickable
 * FrameLayout. onCreate takes the dialog tag from a serialized builder in the arguments.
 * onCreateView then picks the content in this order: the customView field, then the target
 * fragment, then the activity. The last two are used only if they implement
 * CtripCustomerFragmentCallBack, and each is asked for a view by that tag.
 */
package ctrip.business.login.view.fragment.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ctrip.business.base.view.manager.CtripBaseDialogFragmentV2;
import ctrip.business.login.model.CtripDialogExchangeModel;

/**
 * @功能:自定义View对话框
 */
public class CtripCustomerDialogFragmentV2 extends CtripBaseDialogFragmentV2 {

    /**
     * If set before the view is created, this view is used as is and the callbacks are not asked.
     */
    public View customView;

    public CtripCustomerDialogFragmentV2() {

    }

    /**
     * @param bundle 公用 参数bundle
     * @return CtripCustomerDialogFragmentV2的实例
     * @功能：返回CtripCustomerDialogFragmentV2的实例
     */
    public static CtripCustomerDialogFragmentV2 getInstance(Bundle bundle) {
        CtripCustomerDialogFragmentV2 fragment = new CtripCustomerDialogFragmentV2();
        // Fragment arguments are kept when Android recreates the fragment, so onCreate can read
        // the tag again after a restore.
        fragment.setArguments(bundle);
        return fragment;
    }

    //获取dialogTag
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The bundle must hold the builder under this key. The model is rebuilt each time
            // onCreate runs, and only its tag is kept, for the callback lookup in onCreateView.
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder
                    = (CtripDialogExchangeModel.CtripDialogExchangeModelBuilder) getArguments()
                    .getSerializable("CtripHDBaseDialogFragment");
            CtripDialogExchangeModel exchange = builder.creat();
            if (exchange != null) {
                mDialogTag = exchange.getTag();
            }
        }
    }

    /**
     * 加载自定义界面
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = null;
        if (customView != null) {
            view = customView;
        } else if (getTargetFragment() != null
                && getTargetFragment() instanceof CtripCustomerFragmentCallBack) {
            view = ((CtripCustomerFragmentCallBack) getTargetFragment())
                    .getCustomerView(mDialogTag);
        } else if (getActivity() != null
                && getActivity() instanceof CtripCustomerFragmentCallBack) {
            view = ((CtripCustomerFragmentCallBack) getActivity())
                    .getCustomerView(mDialogTag);
        }
        FrameLayout Frame = new FrameLayout(getActivity());
        // A clickable frame sends taps on the space around the content to mSpaceClickListener.
        Frame.setClickable(true);
        Frame.setOnClickListener(mSpaceClickListener);
        // A view without layout params is left out, so the frame is returned empty. A view that
        // already has a parent is not added again, but it is still made clickable.
        if (view != null && view.getLayoutParams() != null) {
            if (view.getParent() == null) {
                Frame.addView(view, view.getLayoutParams());
            }
            // A clickable child takes its own touches, so taps on the content do not reach the
            // frame's listener.
            view.setClickable(true);
        }
        return Frame;
    }
}
