package com.android.ctrip.gs.ui;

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
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.dlazaro66.qrcodereaderview.QRCodeReaderView;

public class DecoderActivity extends Activity implements QRCodeReaderView.OnQRCodeReadListener {

    private QRCodeReaderView readerView;
    private TextView resultView;
    private TextView scanLineView;

    // Only the first result after resuming is handled
    private boolean scanEnabled = false;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_decoder);

        readerView =  (QRCodeReaderView) findViewById(R.id.qrdecoderview);
        readerView.setOnQRCodeReadListener(this);
        resultView = (TextView) findViewById(R.id.exampleTextView);
        scanLineView = (TextView) findViewById(R.id.red_line_image);

        // X stays at 0 while Y moves from the top to half the parent's height, so in an 800 px
        // tall parent the line travels from 0 to 400 px.
        TranslateAnimation mAnimation = new TranslateAnimation(
                TranslateAnimation.ABSOLUTE, 0f,TranslateAnimation.ABSOLUTE
                ,0f,TranslateAnimation. RELATIVE_TO_PARENT,0f,TranslateAnimation
                .RELATIVE_TO_PARENT,0.5f);
        mAnimation.setDuration(1000);
        // A repeat count of INFINITE with REVERSE loops forever, 1000 ms down and 1000 ms back.
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);
        mAnimation.setInterpolator(new LinearInterpolator());
        scanLineView.setAnimation(mAnimation);
    }

    @Override
    public void onQRCodeRead(String text, PointF[] points) {
        if (scanEnabled) {
            resultView.setText(text);
            if (text.startsWith("ctrip-ubt://"))
                UBTMobileAgent.getInstance().processURL(text);
            else {
                // Any text without the ubt scheme, even plain words, becomes the intent's data URI
                // for GSBootActivity.
                Intent intent = new Intent(DecoderActivity.this, GSBootActivity.class);
                intent.setData(Uri.parse(text));
                startActivity(intent);
            }
            // Clearing the flag drops further decodes until onResume runs again, for example after
            // returning from GSBootActivity.
            scanEnabled = false;
        }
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

        // The preview must restart on every resume because onPause stops it.
        readerView.getCameraManager().startPreview();
        scanEnabled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        readerView.getCameraManager().stopPreview();
    }
}
