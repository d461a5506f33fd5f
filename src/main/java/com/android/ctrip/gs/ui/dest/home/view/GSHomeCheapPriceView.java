/*
 * Shows a flash-sale card: a countdown, the sale item's cover, title and prices, plus shortcut
 * links that open web pages. The caller passes the sale data to bindData, which stores the
 * countdown length in totalSeconds, starts a timer and fills the text views; the hours, minutes
 * and seconds fields are the shared state that the split and refresh methods read and write.
 * startTicker and stopTicker drive a separate repeating job on the shared JobDriver, and
 * startTicker does nothing until bindData has stored a countdown. Clicks need setActivity to have
 * been called first with a FragmentActivity.
 */
package com.android.ctrip.gs.ui.dest.home.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;
import com.android.ctrip.gs.ui.common.GSWebFragment;

import gs.business.common.GSCommonUtil;
import gs.business.common.GSH5Url;
import gs.business.utils.image.ImageLoaderHelper;

public class GSHomeCheapPriceView extends RelativeLayout implements View.OnClickListener, CoverLayout.RetryListener {

    public static final String TAG = GSHomeCheapPriceView.class.getCanonicalName();

    /**
     * Sentinel stored in totalSeconds until bindData receives a non-empty url. While it is still
     * set, startTicker will not schedule a job.
     */
    public static final long NO_COUNTDOWN = -10001000;
    private TextView minutesText;
    private TextView hoursText;
    private TextView secondsText;
    private TextView starText;
    private TextView subTitleText;
    private TextView currentPriceText;
    private TextView originPriceText;
    private View grabView;
    private ImageView coverImage;
    private TextView hintText;

    private JobDriver ticker;

    private String targetUrl = "";
    private String departCityName;
    private String departCityCode;
    private Activity activity;
    private int hours;
    private int minutes;
    private int seconds;
    CoverLayout coverLayout;
    long totalSeconds = NO_COUNTDOWN;
    private boolean inSeckill = false;
    RefreshListener refreshListener;

    public GSHomeCheapPriceView(Context context) {
        super(context);
        ticker = new JobDriver();
        initView(context);
    }

    public GSHomeCheapPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ticker = new JobDriver();
        initView(context);
    }

    public GSHomeCheapPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ticker = new JobDriver();
        initView(context);
    }

    public void bindData(String coverImageUrl, long beginAt, long endAt, String star,
                         String subTitle, String currentPrice, String origPrice, String url,
                         boolean inSeckill, String departCityName, String departCityCode) {
        this.inSeckill = inSeckill;
        if (!TextUtils.isEmpty(url)) {
            // A running sale counts down to endAt and an upcoming one counts down to beginAt. With
            // no url, no countdown starts and totalSeconds keeps its previous value.
            setTotalSeconds(inSeckill ? endAt : beginAt);
        }
        else {
            coverLayout.setVisibility(GONE);
        }

        this.targetUrl = url;
        ImageLoaderHelper.displayImage(coverImage, coverImageUrl);
        // These fields are written without splitting totalSeconds first and without zero padding;
        // refreshCountdownViews writes the padded form.
        hoursText.setText(String.valueOf(hours));
        minutesText.setText(String.valueOf(minutes));
        secondsText.setText(String.valueOf(seconds));
        starText.setText(star);
        subTitleText.setText(subTitle);
        this.departCityCode = departCityCode;
        this.departCityName = departCityName;

        // Both prices must parse as floats. If either one is unparseable or null, the exception is
        // caught and the original price keeps its previous visibility. Example: "299" over "199"
        // shows "￥299" struck through, while "199" over "199" or "0" hides it.
        try {
            float orig = Float.parseFloat(origPrice);
            float cur = Float.parseFloat(currentPrice);
            if (origPrice.equals("0") || orig <= cur) {
                originPriceText.setVisibility(GONE);
            }
            else {
                originPriceText.setVisibility(VISIBLE);
                originPriceText.setText(formatPrice(origPrice));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        currentPriceText.setText(formatPrice(currentPrice));
        // The button background and the hint text both switch on inSeckill, so the card shows
        // either an active or an inactive state.
        grabView.setBackgroundResource(inSeckill ? R.drawable.corner_ed361e_4 : R.drawable.corner_e3e3e3_4);
        hintText.setText(inSeckill ? "距秒杀结束" : "距秒杀开始");
        coverLayout.setState(CoverLayout.State.SUCCESS);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private String formatPrice(String price) {
        // Adds the currency sign only once: "99" becomes "￥99" and "￥99" stays unchanged. price
        // must not be null.
        return price.contains("￥") ? price : "￥" + price;
    }

    private void initView(Context context) {
        // Because attachToRoot is true, inflate returns this view, so v.findViewById and
        // findViewById search the same tree.
        View v = LayoutInflater.from(context).inflate(R.layout.layout_home_cheap_price, this, true);
        this.hoursText = (TextView) v.findViewById(R.id.hours);
        this.minutesText = (TextView) v.findViewById(R.id.minutes);
        this.secondsText = (TextView) v.findViewById(R.id.seconds);
        this.starText = (TextView) v.findViewById(R.id.star);
        this.subTitleText = (TextView) v.findViewById(R.id.sub_title);
        this.currentPriceText = (TextView) v.findViewById(R.id.current_price);
        this.originPriceText = (TextView) v.findViewById(R.id.origin_price);
        // setFlags replaces every paint flag with the strike-through flag, so anti-aliasing has to
        // be turned back on afterwards.
        this.originPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        this.originPriceText.getPaint().setAntiAlias(true);
        this.coverImage = (ImageView) v.findViewById(R.id.cov_image);
        this.grabView = v.findViewById(R.id.grab);
        View hotelDiscountView = v.findViewById(R.id.hotel_discount);
        View flightDiscountView = v.findViewById(R.id.flight_discount);
        this.hintText = (TextView) v.findViewById(R.id.hint);
        View favoriteSaleView = v.findViewById(R.id.favourite_sale);
        this.coverLayout = (CoverLayout) v.findViewById(R.id.cover_layout);
        grabView.setOnClickListener(this);
        flightDiscountView.setOnClickListener(this);
        hotelDiscountView.setOnClickListener(this);
        favoriteSaleView.setOnClickListener(this);
        coverLayout.setRetryListener(this);
        v.findViewById(R.id.anchor_0).setOnClickListener(this);
        findViewById(R.id.more).setOnClickListener(this);
        findViewById(R.id.anchor_0).setOnClickListener(this);
    }

    private void setTotalSeconds(long _totalSeconds) {
        totalSeconds = _totalSeconds;
        // Each call starts a new timer with a 1000 interval, and this view keeps no reference to
        // it.
        startCountdown(totalSeconds);
    }

    private void recomputeTotalSeconds() {
        // Rebuilds the total from the split fields. Example: 1 h 2 m 3 s gives 3 + 120 + 3600 =
        // 3723.
        totalSeconds = seconds + minutes * 60 + hours * 3600;
    }

    final void splitTotalSeconds() {
        // Hours are not wrapped at 24: 90000 s gives 25 h 0 m 0 s, and 3723 gives 1, 2, 3. For a
        // negative total, Java division and remainder keep the sign, so all three fields come out
        // negative.
        this.hours = (int) (totalSeconds / (3600));
        this.minutes = (int) ((totalSeconds % 3600) / 60);
        this.seconds = (int) ((totalSeconds % 3600) % 60);
    }

    /**
     * Same split as splitTotalSeconds, but it takes its argument and leaves totalSeconds
     * untouched.
     */
    final void splitSeconds(long seconds) {
        this.hours = (int) (seconds / (3600));
        this.minutes = (int) ((seconds % 3600) / 60);
        this.seconds = (int) ((seconds % 3600) % 60);
    }

    private void startCountdown(long seconds) {
        new HomeCheapPriceTimer(this, seconds, 1000).start();
    }

    final void refreshCountdownViews() {
        // Pads values to two digits: 5 shows as "05" and 12 as "12". Values of 100 or more print
        // in full.
        this.hoursText.setText(this.hours < 10 ? "0" + this.hours : "" + this.hours);
        this.minutesText.setText(this.minutes < 10 ? "0" + this.minutes : "" + this.minutes);
        this.secondsText.setText(this.seconds < 10 ? "0" + this.seconds : "" + this.seconds);
    }

    public void showException() {
        this.coverLayout.setState(CoverLayout.State.EXCEPTION);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.grab) {
            // Before the sale starts, the button only records an event. Once the sale runs, it
            // opens the url passed to bindData.
            if (!inSeckill) {
                GSCommonUtil.trackEventSimple("c_seckill_graybutton");
            }
            else {
                GSCommonUtil.trackEventSimple("c_buy");
                // activity must be a FragmentActivity set through setActivity, or this cast fails.
                GSWebFragment.start(((FragmentActivity) activity), targetUrl, "");
            }
        }
        else if (v.getId() == R.id.hotel_discount) {
            GSCommonUtil.trackEventSimple("c_lowpricehotel");
            String url = GSH5Url.getFullUrl("/webapp/hotel/salehotellist?listtag=2");
            GSWebFragment.start(((FragmentActivity) activity), url, "");
        }
        else if (v.getId() == R.id.flight_discount){
            GSCommonUtil.trackEventSimple("c_lowpriceflight");
            // The departure city name and code are inserted by %s as they are, and a null value
            // prints as "null".
            String url = GSH5Url.getFullUrl(String.format("/webapp/flightactivity/assets/preciseLowprice/preciseLowprice.html?" +
                            "dcityName=%s&dcityCode=%s",
                    departCityName, departCityCode));
            GSWebFragment.start((FragmentActivity) activity, url, "");
        }
        else if (v.getId() == R.id.favourite_sale) {
            GSCommonUtil.trackEventSimple("c_topline");
            String url = GSH5Url.getFullUrl("/webapp/tours/marketing/index?pageid=649");
            GSWebFragment.start(((FragmentActivity) activity), url, "");
        }
        else if (v.getId() == R.id.more) {
            GSCommonUtil.trackEventSimple("c_buylowprice");
            String url = GSH5Url.getFullUrl("/webapp/deals/index?coupon=true&from=ctrip_home");
            GSWebFragment.start((FragmentActivity) activity, url, "");
        }
        else if (v.getId() == R.id.anchor_0) {
            GSCommonUtil.trackEventSimple("c_seckill_cell");
        }
    }

    public void startTicker() {
        // Stopping first keeps at most one job on the shared JobDriver when startTicker is called
        // again.
        if (totalSeconds != NO_COUNTDOWN) {
            ticker.stop();
            ticker.setJob(new HomeCheapPriceJob(this), 1000).start();
        }
    }

    public void stopTicker() {
        ticker.stop();
    }

    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(RefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void onRetry() {
        // The cover stays in LOADING until the listener's refresh leads back to bindData or
        // showException. With no listener, it stays in LOADING.
        coverLayout.setState(CoverLayout.State.LOADING);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }
}
