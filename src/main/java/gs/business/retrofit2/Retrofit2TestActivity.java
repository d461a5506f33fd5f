/*
 * Test screen that inflates its layout and wires the test button to a listener that sends the
 * hotel-coupon request.
 */
package gs.business.retrofit2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.TextView;

import gs.business.R;

/**
 * Activity for testing the Retrofit service
 */
public class Retrofit2TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.retrofit2_test_activity_layout);

        Button testBtn = (Button)findViewById(R.id.test_retrofit);
        TextView probeRes = (TextView)findViewById(R.id.result);

        // Skips wiring when the inflated layout has no view with the test_retrofit id.
        if (testBtn != null)
            testBtn.setOnClickListener(new RetrofitTestClickListener(this));
    }
}
