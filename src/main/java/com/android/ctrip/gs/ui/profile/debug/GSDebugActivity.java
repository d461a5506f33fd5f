/*
 * Debug screen for choosing a backend environment, overriding the server address and the device
 * location, opening a typed web page, and scanning a QR code. onCreate wires the views to separate
 * listener classes. Those listeners read and write this activity's package-private fields, so
 * envIndex, address and the view references are state they share. updateViews pushes envIndex and
 * address back into the check boxes and the address field. Static helpers manage a floating
 * overlay button that opens this screen from elsewhere.
 */
package com.android.ctrip.gs.ui.profile.debug;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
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

import java.lang.reflect.Field;

import gs.business.common.GSDeviceHelper;
import gs.business.common.GSPreferencesHelper;
import gs.business.view.GSBaseActivity;
import gs.business.view.widget.GSTitleView;

public class GSDebugActivity extends GSBaseActivity {

    /**
     * Once this is non-null, showFloatButton skips adding another overlay.
     */
    public static Button floatButton = null;
    public static Button h5Button = null;

    /**
     * Zero means the height has not been read yet; getStatusBarHeight retries the lookup for as
     * long as it stays zero.
     */
    private static int statusBarHeight = 0;

    /**
     * 1, 2 or 3 for the fat, uat and pro boxes. updateViews reads it and DebugSaveListener saves
     * it.
     */
    int envIndex;
    /**
     * Preset address shown by updateViews. The value that gets saved comes from the address field,
     * not from this field.
     */
    String address;

    CheckBox fatCheckBox;
    CheckBox uatCheckBox;
    CheckBox proCheckBox;
    EditText addressEditText;
    CheckBox locationCheckBox;
    EditText latEditText;
    EditText lngEditText;
    EditText h5EditText;

    /**
     * One instance serves the location box and all three environment boxes, and tells them apart
     * by the button passed in.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new EnvCheckChangeListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gs_activity_debug);

        GSTitleView titleView = (GSTitleView) findViewById(R.id.titleview);
        titleView.setTitle("调试");
        Button buttonRes = (Button)findViewById(R.id.restore_default_btn);
        Button qrCodeRes = (Button)findViewById(R.id.qrcode_btn);

        h5Button = (Button)findViewById(R.id.h5_btn);
        h5EditText = (EditText)findViewById(R.id.h5_edit_text);
        h5Button.setOnClickListener(new WebOpenClickListener(this));

        titleView.setOnRightBtnClickListener(new DebugSaveListener(this));

        buttonRes.setOnClickListener(new ResetDefaultClickListener(this));
        fatCheckBox = (CheckBox) findViewById(R.id.fat_check_box);
        uatCheckBox = (CheckBox) findViewById(R.id.uat_check_box);
        proCheckBox = (CheckBox) findViewById(R.id.pro_check_box);

        addressEditText = (EditText) findViewById(R.id.address_edit_text);
        locationCheckBox = (CheckBox) findViewById(R.id.location_check_box);
        latEditText = (EditText) findViewById(R.id.lat_edit_text);
        lngEditText = (EditText) findViewById(R.id.lng_edit_text);
        // The coordinate fields start disabled, and the location box listener enables them when
        // the box is checked.
        latEditText.setEnabled(false);
        lngEditText.setEnabled(false);
        locationCheckBox.setOnCheckedChangeListener(checkChangeListener);

        // The index defaults to 3 when nothing was saved. A missing or empty saved address falls
        // back to that environment's preset.
        envIndex = GSPreferencesHelper.getInstance(getApplicationContext()).getInt("debug_address_checked", 3);
        address = GSPreferencesHelper.getInstance(getApplicationContext()).getString("debug_address");
        if (TextUtils.isEmpty(address))
            address = "https://m.app.example/restapi/soa2/";

        // Must run after the boxes and address field are looked up. The environment boxes get the
        // shared listener only afterwards, so checking the saved one here keeps the saved address
        // (the listener replaces it with that environment's preset).
        updateViews();
        fatCheckBox.setOnCheckedChangeListener(checkChangeListener);
        uatCheckBox.setOnCheckedChangeListener(checkChangeListener);
        proCheckBox.setOnCheckedChangeListener(checkChangeListener);

        deviceText = (EditText) findViewById(R.id.device_tv);
        deviceText.setText(GSDeviceHelper.getDeviceInfo(this));
        
        qrCodeRes.setOnClickListener(new QrCodeClickListener(this));
    }

    /**
     * An envIndex outside 1 to 3 leaves the boxes unchanged but still writes the address.
     */
    final void updateViews() {
        if (envIndex == 1) {
            fatCheckBox.setChecked(true);
            uatCheckBox.setChecked(false);
            proCheckBox.setChecked(false);
        } else if (envIndex == 2) {
            fatCheckBox.setChecked(false);
            uatCheckBox.setChecked(true);
            proCheckBox.setChecked(false);
        } else if (envIndex == 3) {
            fatCheckBox.setChecked(false);
            uatCheckBox.setChecked(false);
            proCheckBox.setChecked(true);
        }
        addressEditText.setText(address);
    }

    /**
     * Shows a draggable overlay button that opens this screen when tapped.
     */
    public static void showFloatButton(final Activity context) {
        if (floatButton == null) {
            // The button is built on the application context; the activity passed in is only used
            // by the touch listener to start the debug screen.
            floatButton = new Button(GSApplication.getInstance());
            floatButton.setBackgroundResource(R.drawable.bug_img);

            WindowManager windowManager = (WindowManager) GSApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            // TYPE_PHONE with these flags makes a window that sits above other content and takes
            // touches on itself only. Touches outside it pass through, and it never takes key
            // focus.
            params.type = WindowManager.LayoutParams.TYPE_PHONE;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

            // The button is 100 by 100 pixels, placed from the top-left corner and 60 dp in from
            // the left edge.
            params.width = 100;
            params.height = 100;

            params.gravity = Gravity.LEFT | Gravity.TOP;
            params.x = GSDeviceHelper.dpToPx(60.0f);
            params.y = 0;

            windowManager.addView(floatButton, params);

            floatButton.setOnTouchListener(new FloatButtonTouchListener(params, windowManager, context));
        }
    }

    /**
     * Reads the status bar height from the internal dimen resource once and caches it.
     */
    static int getStatusBarHeight() {
        // On any failure the stack trace is printed and 0 is returned, so the next call tries the
        // reflection again.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = (Integer) field.get(o);
                statusBarHeight = GSApplication.getInstance().getResources().getDimensionPixelSize(x);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return statusBarHeight;
    }

    private EditText deviceText;
    
}
