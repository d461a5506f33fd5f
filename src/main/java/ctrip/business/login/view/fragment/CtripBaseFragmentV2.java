/*
 * Base fragment for these pages. onCreate unpacks an optional business exchange model and its
 * extra bundle from the arguments, and onActivityCreated keeps the host activity when it is a
 * CtripBaseActivity. showDialogFragment turns a dialog model into the matching dialog fragment,
 * with this fragment as its target. A saved-record flag is cleared on every resume and set by
 * saveUserRecordFromActivity, so that call saves at most once per resume, while onPause calls the
 * save hook every time.
 */
package ctrip.business.login.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import ctrip.business.base.cachebean.CacheBean;
import ctrip.business.base.view.manager.CtripBaseDialogFragmentV2;
import ctrip.business.login.model.CtripBussinessExchangeModel;
import ctrip.business.login.model.CtripDialogExchangeModel;
import ctrip.business.login.model.CtripDialogType;
import ctrip.business.login.model.CtripPageExchangeModel;
import ctrip.business.login.util.LogUtil;
import ctrip.business.login.view.CtripBaseActivity;
import ctrip.business.login.view.fragment.dialog.CtripCustomerDialogFragmentV2;
import ctrip.business.login.view.fragment.dialog.CtripExcuteInfoDialogFragmentV2;
import ctrip.business.login.view.fragment.dialog.CtripProcessDialogFragmentV2;
import ctrip.business.login.view.fragment.dialog.CtripSingleInfoDialogFragmentV2;
import ctrip.business.login.view.fragment.helper.CtripFragmentExchangeController;
import ctrip.business.login.view.interfaces.CtripLoginInterface;

import java.util.HashMap;
import java.util.Map;

public class CtripBaseFragmentV2 extends Fragment
{
    /**
     * 当前Fragment页面的名称
     **/
    public static String PageDescription = "";
    /**
     * Request code attached to every dialog that showDialogFragment targets at this fragment.
     */
    public static final int DIALOG_REQUEST_CODE = 0x00001001;
    public static final int LOGIN_REQUEST_CODE = 0x00001002;
    /**
     * Filled in onCreate from the arguments and null when none were passed; CtripServiceFragment
     * sets it back to null after dispatching it.
     */
    public CtripBussinessExchangeModel mCtripBussinessExchangeModel = null;
    public CtripPageExchangeModel mBaseExchangeModel = null;
    protected String PageCode = "";
    protected CtripBaseActivity mCtripBaseActivityV2;
    /**
     * Written into the instance state by onSaveInstanceState.
     */
    protected CacheBean mViewData = null;
    protected Bundle mExtraData = null;
    private boolean bIsUserRecordSaved = false;


    public static CtripBaseFragmentV2 getInstance(Bundle param) {
        CtripBaseFragmentV2 fragment = new CtripBaseFragmentV2();
        fragment.setArguments(param);
        return fragment;
    }

    /**
     * Android 生命周期
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments before super.onCreate; the stored parcelable is the builder, not the
        // model, so create() must run before the model and its extra bundle exist.
        if (getArguments() != null) {
            if (getArguments().getParcelable("CtripBussinessExchangeModel") != null) {
                CtripBussinessExchangeModel.BussinessSendModelBuilder builder = (CtripBussinessExchangeModel.BussinessSendModelBuilder) getArguments().getParcelable("CtripBussinessExchangeModel");
                if (builder != null) {
                    mCtripBussinessExchangeModel = builder.create();
                    if (mCtripBussinessExchangeModel != null) {
                        mExtraData = mCtripBussinessExchangeModel.getExtraBundle();
                    }
                }
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // For request code 1, a successful result without data or a data URI returns
                    // early and skips the super call.
                    if (data == null || data.getData() == null){
                        return;
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Wraps mViewData in a page exchange model under the key CtripBaseExchangeModel.
        if (outState != null) {
            CtripPageExchangeModel exchangeModel = new CtripPageExchangeModel();
            exchangeModel.setViewData(mViewData);
            outState.putParcelable("CtripBaseExchangeModel", exchangeModel);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A host of another type throws ClassCastException here, which is only logged, so
        // mCtripBaseActivityV2 is not set.
        try {
            mCtripBaseActivityV2 = (CtripBaseActivity) getActivity();
        } catch (Exception e) {
            LogUtil.e("not instance of CtripBaseActivityV2*****" + e);
        }
    }

    @Override
    public void onResume() {
        if (!isHidden()) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("Description", PageDescription);
        }
        // Clearing the flag lets saveUserRecordFromActivity save again after each return to the
        // page.
        bIsUserRecordSaved = false;
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            Map<String, String> data = new HashMap<String, String>();
            data.put("Description", PageDescription);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Exceptions from the save hook are printed so they cannot break pausing.
        try {
            onSaveUserRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null and shows nothing when the model is null or its type has no matching dialog
     * class.
     */
    public CtripBaseDialogFragmentV2 showDialogFragment(CtripDialogExchangeModel ctripDialogExchangeModel) {
        CtripBaseDialogFragmentV2 dialogFragment = null;
        if (null != ctripDialogExchangeModel) {
            Bundle args = new Bundle();
            args.putSerializable("CtripHDBaseDialogFragment",ctripDialogExchangeModel.ctripDialogExchangeModelBuilder);
            CtripDialogType dialogType = ctripDialogExchangeModel
                    .getDialogType();
            String dialogContext = ctripDialogExchangeModel.getDialogContext();
            // 内容含有客服电话时改为可拨打的对话框
            if (dialogContext.contains("4001234567") || dialogContext.contains("400-123-4567")) {
                ctripDialogExchangeModel.ctripDialogExchangeModelBuilder.setOldCtripDialogType(dialogType);
                dialogType = CtripDialogType.EXCUTE;
                ctripDialogExchangeModel.ctripDialogExchangeModelBuilder.setDialogType(CtripDialogType.EXCUTE);
                ctripDialogExchangeModel.ctripDialogExchangeModelBuilder.setPostiveText("呼叫").setNegativeText("知道了");
                ctripDialogExchangeModel.ctripDialogExchangeModelBuilder.setTag("content has number");
                ctripDialogExchangeModel.ctripDialogExchangeModelBuilder.setOldTag(ctripDialogExchangeModel.getTag());
            }
            // The type picks the class: SINGLE, EXCUTE, CUSTOMER and PROGRESS each have their own
            // dialog fragment, all built from the same args bundle holding the builder.
            if (dialogType == CtripDialogType.SINGLE) {
                dialogFragment = CtripSingleInfoDialogFragmentV2.getInstance(args);
            } else if (dialogType == CtripDialogType.EXCUTE) {
                dialogFragment = CtripExcuteInfoDialogFragmentV2
                        .getInstance(args);
            } else if (dialogType == CtripDialogType.CUSTOMER) {
                dialogFragment = CtripCustomerDialogFragmentV2.getInstance(args);
            } else if (dialogType == CtripDialogType.PROGRESS) {
                dialogFragment = CtripProcessDialogFragmentV2.getInstance(args);
            }
        }
        if (dialogFragment != null) {
            // Lets the dialog reach this fragment through getTargetFragment.
            dialogFragment.setTargetFragment(this, DIALOG_REQUEST_CODE);
            // The tag is also recorded in the host's dialogFragmentTags list when the host is a
            // CtripBaseActivity.
            if (getActivity()!=null&&getActivity() instanceof CtripBaseActivity){
                ((CtripBaseActivity)getActivity()).dialogFragmentTags.add(ctripDialogExchangeModel.getTag());
            }
            FragmentTransaction fragmentTransaction = getFragmentManager()
                    .beginTransaction();
            fragmentTransaction.add(dialogFragment,
                    ctripDialogExchangeModel.getTag());
            // Allows the dialog to be added even after the activity saved its state, at the cost
            // of it not being restored from that state.
            fragmentTransaction.commitAllowingStateLoss();
        }
        return dialogFragment;
    }

    /**
     * 删除自己
     */
    public void dismissSelf() {
        CtripFragmentExchangeController.removeFragment(getFragmentManager(),
                this);
    }

    // ///////////////////////////public method//////////////////////////////

    /**
     * 获取Tag标签
     */
    public String getTagName() {
        // The fully qualified class name, for example
        // ctrip.business.login.view.fragment.CtripBaseFragmentV2 for this class.
        return getClass().getName();
    }

    public CtripLoginInterface getLoginCallBackByTag(String responseTag) {
        // No callback for any tag at this level.
        return null;
    }

    public boolean onSaveUserRecord() {
        // The base hook saves nothing and only reports the flag.
        return bIsUserRecordSaved;
    }

    public void saveUserRecordFromActivity() {

        // Saves at most once until the next onResume; the flag is set even when the hook throws,
        // so a failed save is not retried.
        if (!bIsUserRecordSaved) {
            try {
                onSaveUserRecord();
            } catch (Exception e) {
                e.printStackTrace();
            }
            bIsUserRecordSaved = true;
        }
    }
}
