/*
 * Scans QR codes with the camera and acts on the first code read each time the screen is shown.
 * onResume starts the preview and arms the isScanning flag, onQRCodeRead handles one result and
 * disarms it, and onPause stops the preview. A looping animation slides a red line over the
 * viewfinder.
 */
package com.android.ctrip.gs.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.GSBootActivity;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

import gs.business.view.widget.GSTitleView;

public class DecoderActivity extends Activity implements QRCodeReaderView.OnQRCodeReadListener {
    private QRCodeReaderView qrReaderView;
    private TextView resultText;
    private GSTitleView titleView;
    private TextView redLineView;
    /**
     * Guards against the reader's repeated callbacks, so only the first decode after onResume is
     * handled.
     */
    private boolean isScanning = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoder);

        qrReaderView = (QRCodeReaderView) findViewById(R.id.qrdecoderview);
        qrReaderView.setOnQRCodeReadListener(this);

        resultText = (TextView)findViewById(R.id.exampleTextView);
        titleView = (GSTitleView) findViewById(R.id.titleview);
        redLineView = (TextView) findViewById(R.id.red_line_image);
        titleView.setOnLeftBtnClickListener(new DecoderBackListener(this));

        // Moves the line from the top of its parent down to half the parent's height. Each pass
        // takes 1 s, and the motion reverses forever at constant speed.
        TranslateAnimation lineAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0f,
                Animation.ABSOLUTE, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0.5f);
        lineAnimation.setDuration(1000);
        lineAnimation.setRepeatCount(Animation.INFINITE);
        lineAnimation.setRepeatMode(Animation.REVERSE);
        lineAnimation.setInterpolator(new LinearInterpolator());
        redLineView.setAnimation(lineAnimation);
    }

    // Called when a QR is decoded
    // "text" : the text encoded in QR
    // "points" : points where QR control points are placed
    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (!isScanning) {
            return;
        }

        resultText.setText(text);
        if(text.startsWith("ctrip-ubt://"))
        {
            UBTMobileAgent.getInstance().processURL(text);
        }
        else
        {
            Intent intent = new Intent(DecoderActivity.this, GSBootActivity.class);
            intent.setData(Uri.parse(text));
            startActivity(intent);
        }
        // The flag stays off until the next onResume sets it again.
        isScanning = false;
    }

    @Override
    public void cameraNotFound() {

    }

    @Override
    public void QRCodeNotFoundOnCamImage() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        qrReaderView.getCameraManager().startPreview();
        isScanning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        qrReaderView.getCameraManager().stopPreview();
    }
}
