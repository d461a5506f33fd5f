/*
 * Shows a frameless, cancelable dialog with three contact phone numbers. Tapping a number logs a
 * tracking event and opens the dialer with that number; tapping the empty area logs an event and
 * closes the dialog. show creates the fragment and adds it through the activity's support fragment
 * manager. onCreateView inflates the layout and routes clicks from all four views to onClick,
 * which picks the action by view id and passes numbers to dial.
 */
package com.android.ctrip.gs.ui.profile.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSCommonUtil;
import gs.business.utils.GSToastHelper;
import gs.business.view.widget.dialog.GSDialog;

public class ProfileDialogFragment extends GSDialog implements View.OnClickListener {

    private LinearLayout emptyLayout;
    private TextView mobileTv;
    private TextView hkTv;
    private TextView overseaTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View contentView = inflater.inflate(R.layout.gs_dialog_profile_order_layout, container, false);
        emptyLayout = (LinearLayout)contentView.findViewById(R.id.empty_lt);
        mobileTv = (TextView)contentView.findViewById(R.id.tel_mobile_tv);
        hkTv = (TextView)contentView.findViewById(R.id.tel_hk_tv);
        overseaTv = (TextView)contentView.findViewById(R.id.tel_oversea_tv);
        mobileTv.setOnClickListener(this);
        hkTv.setOnClickListener(this);
        overseaTv.setOnClickListener(this);
        emptyLayout.setOnClickListener(this);
        return contentView;
    }

    /**
     * Does nothing when activity is null or finishing. The cast needs a FragmentActivity, so a
     * plain Activity throws ClassCastException. commitAllowingStateLoss lets the add go through
     * after the activity has saved its state, where commit would throw.
     */
    public static void show(Activity activity){
        ProfileDialogFragment dialog = new ProfileDialogFragment();
        if (activity != null && !activity.isFinishing()) {
            dialog.setCancelable(true);
            dialog.setStyle(STYLE_NO_FRAME, android.R.style.Theme_Translucent_NoTitleBar);
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(dialog, "profileDialogFragment");
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.tel_mobile_tv){//大陆电话号码
            GSCommonUtil.trackEventSimple("c_chinatele");
            dial("400-000-0000");
        }else if(view.getId()==R.id.tel_hk_tv){//香港电话号码
            GSCommonUtil.trackEventSimple("c_hongkongtele");
            dial("852-0000-0000");
        }else if(view.getId()==R.id.tel_oversea_tv){//海外电话号码
            GSCommonUtil.trackEventSimple("c_overseastele");
            dial("86-21-0000-0000");
        }else if(view.getId()==R.id.empty_lt){
            dismiss();
            GSCommonUtil.trackEventSimple("c_cscontaceclose");
        }
    }

    /**
     * 执行拨号方法
     */
    private void dial(String phoneNumber){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed. resolveActivity returns null when no app handles tel: URIs, and starting the
        // intent then would throw ActivityNotFoundException, so a toast is shown instead.
        // getActivity() must be non-null, which holds only while the fragment is attached.
        if (intent.resolveActivity(getActivity().getPackageManager()) == null) {
            GSToastHelper.showToastCenter("拨号功能无法启动");
        } else {
            getActivity().startActivity(intent);
        }
    }
}
