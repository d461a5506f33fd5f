/*
 * Debug screen where a tester picks one of three server environments, edits the base address,
 * toggles a location override with latitude and longitude fields, and reads the device id. On
 * create it wires the layout's buttons and check boxes to separate listener objects. It then
 * restores the stored environment index and address from preferences and pushes them into the
 * views through updateCheckBoxes. Static helpers add a single overlay button above other windows
 * once per process and read the status bar height by reflection.
 */
package com.android.ctrip.gs.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.android.ctrip.gs.GSApplication;
import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.GSTitleView;

public class GSDebugActivity extends GSBaseActivity {

    CheckBox fatCheckBox;
    CheckBox uatCheckBox;
    CheckBox proCheckBox;
    EditText addressEditText;

    CheckBox locationCheckBox;
    EditText latEditText;
    EditText lngEditText;

    EditText h5EditText;
    public static Button h5Button;

    int selectedEnv;
    String address;
    private static int statusBarHeight = 0;
    private EditText deviceText;

    public static Button floatingButton;


    /**
     * One listener instance serves all four check boxes wired in onCreate.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new DebugCheckedListener(this);



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_activity_debug);

        final GSTitleView titleView = (GSTitleView) findViewById(R.id.titleview);

        titleView.setOnBackListener(new DebugTitleBackListener(this));

        Button resetBtn = (Button)findViewById(R.id.restore_default_btn);
        Button qrcodeBtn = (Button) findViewById(R.id.qrcode_btn);
        h5Button = (Button) findViewById(R.id.h5_btn);
        h5EditText = (EditText) findViewById(R.id.h5_edit_text);
        h5Button.setOnClickListener(new H5ButtonClickListener(this));

        resetBtn.setOnClickListener(new RestoreDefaultClickListener(this));

        fatCheckBox = (CheckBox)findViewById(R.id.fat_check_box);
        uatCheckBox = (CheckBox)findViewById(R.id.uat_check_box);
        proCheckBox = (CheckBox)findViewById(R.id.pro_check_box);

        fatCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        uatCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        proCheckBox.setOnCheckedChangeListener(checkedChangeListener);

        addressEditText = (EditText)findViewById(R.id.address_edit_text);

        locationCheckBox = (CheckBox) findViewById(R.id.location_check_box);
        latEditText = (EditText) findViewById(R.id.lat_edit_text);
        lngEditText = (EditText) findViewById(R.id.lng_edit_text);

        // The coordinate fields start disabled on every create, whatever location setting may have
        // been stored.
        latEditText.setEnabled(false);
        lngEditText.setEnabled(false);

        locationCheckBox.setOnCheckedChangeListener(this.checkedChangeListener);


        // When nothing is stored, the index defaults to 3, which updateCheckBoxes maps to the
        // third box (proCheckBox).
        this.selectedEnv = GSPreferencesHelper.getInstance(getApplicationContext()).getInt("debug_address_checked", 3);
        this.address = GSPreferencesHelper.getInstance(getApplicationContext()).getString("debug_address");
        // A missing or empty stored address falls back to the built-in default before it is shown.
        if (TextUtils.isEmpty(this.address)){
            this.address = "https://m.ctrip.com/restapi/soa2/";
        }

        // This must run after the check boxes and the address field are looked up above, because
        // it writes into them. Any setChecked call that changes a box's state also fires the
        // shared listener.
        this.updateCheckBoxes();

        this.deviceText = (EditText) findViewById(R.id.device_tv);
        this.deviceText.setText(GSDeviceHelper.getDeviceId(this));

        qrcodeBtn.setOnClickListener(new QrCodeClickListener(this));
    }


    /**
     * For index 1, 2 or 3 exactly one of the three boxes ends up checked. Any other index leaves
     * their states as they were, but the address field is always overwritten.
     */
    final void updateCheckBoxes(){
        if (this.selectedEnv == 1){
            this.fatCheckBox.setChecked(true);
            this.uatCheckBox.setChecked(false);
            this.proCheckBox.setChecked(false);
        }else if (this.selectedEnv == 2){
            this.fatCheckBox.setChecked(false);
            this.uatCheckBox.setChecked(true);
            this.proCheckBox.setChecked(false);
        }else if (this.selectedEnv == 3){
            this.fatCheckBox.setChecked(false);
            this.uatCheckBox.setChecked(false);
            this.proCheckBox.setChecked(true);
        }

        this.addressEditText.setText(this.address);
    }
    public static void showFloatingButton(final Activity activity) {

        // The static field limits this to one overlay per process, so later calls return early,
        // even from other activities.
        if (null != floatingButton) {
            return;
        }

        // The button is built on the application context, so the view is not tied to the calling
        // activity's context.
        floatingButton = new Button(GSApplication.getInstance());
        floatingButton.setBackgroundResource(R.drawable.bug_img);
        final WindowManager windowManager = (WindowManager) GSApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

        // A phone-type window is a system overlay drawn above ordinary application windows.
        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

        layoutParams.format = 1;

        // Not focusable, so key input still reaches the window underneath. Not touch modal, so
        // touches outside the 100 by 100 pixel button pass through.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = 100;
        layoutParams.height = 100;


        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

        // Position is measured from the top left corner: 60 dp converted to pixels across, and
        // flush with the top.
        layoutParams.x = GSDeviceHelper.dpToPx(60.0F);
        layoutParams.y = 0;


        windowManager.addView(floatingButton, layoutParams);


        // The listener receives the same params object and window manager used to add the view,
        // plus the activity passed in.
        floatingButton.setOnTouchListener(new FloatingButtonTouchListener(layoutParams, windowManager, activity));

    }

    // Reads the system status bar height through the internal dimension resource, cached after the first lookup.
    static int getStatusBarHeight() {
        // Zero doubles as "not yet read", so after a failed lookup every call retries and then
        // returns 0.
        if(statusBarHeight==0){
            try {
                Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
                Object o = dimenClass.newInstance();
                int height = (Integer) dimenClass.getField("status_bar_height").get(o);
                statusBarHeight = GSApplication.getInstance().getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }


}
