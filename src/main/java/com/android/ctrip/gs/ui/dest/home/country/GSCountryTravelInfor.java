/*
 * Builds the country travel-information panel. createView inflates the layout, looks up its views
 * and sizes the three price tiles and twelve month cells from the screen width, and it must run
 * before bind. bind stores the DestimpressResponseModel and calls fillInfo, which splits the
 * national day string at the month character and formats currency, phone code, driving side and
 * time offset. It hides the price section when the water price is not positive and highlights the
 * hot-season months. It also turns the SocketType bit mask into charger icons that ChargerAdapter
 * shows in the grid.
 */
package com.android.ctrip.gs.ui.dest.home.country;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ctrip.gs.R;

import gs.business.common.GSDeviceHelper;
import gs.business.model.api.model.DestimpressResponseModel;

import java.util.ArrayList;

public class GSCountryTravelInfor {

    /**
     * Captured once when the class is initialized, not on each createView.
     */
    private static final int screenWidth = GSDeviceHelper.getScreenWidth();

    /**
     * Holds the twelve month cells in calendar order, so index j stands for month j + 1 in
     * fillInfo.
     */
    private ArrayList<TextView> monthViews = new ArrayList<TextView>();

    /**
     * Backing list for ChargerAdapter, one entry for each socket type that fillInfo matches.
     */
    private ArrayList<ChargerItem> chargers = new ArrayList<ChargerItem>();

    private FragmentActivity activity;

    private DestimpressResponseModel impress;

    private View rootView;

    private final int columnCount = 3;

    private TextView timeSpanText;

    private TextView exchangeRateText;

    private TextView telephoneText;

    private TextView currencyText;

    private TextView languageText;

    private TextView driveOnText;

    private TextView religionsText;

    private TextView nationalDayText;

    private TextView nationalMonthText;

    private TextView waterPriceText;

    private TextView hamburgerPriceText;

    private TextView taxiPriceText;

    private TextView month1Text, month2Text, month3Text, month4Text, month5Text, month6Text,
            month7Text, month8Text, month9Text, month10Text, month11Text, month12Text;

    private LinearLayout waterLayout;

    private LinearLayout hamburgerLayout;

    private LinearLayout taxiLayout;

    private TextView chargerText;

    private GridView chargerGrid;

    public GSCountryTravelInfor(FragmentActivity activity) {
        this.activity = activity;
    }

    public View createView() {

        rootView = activity.getLayoutInflater().inflate(R.layout.gs_country_travel_infor_view,
                null);
        waterLayout = (LinearLayout) rootView.findViewById(R.id.country_water_ly);
        hamburgerLayout = (LinearLayout) rootView.findViewById(R.id.country_hamburger_ly);
        taxiLayout = (LinearLayout) rootView.findViewById(R.id.country_taxi_ly);
        timeSpanText = (TextView) rootView.findViewById(R.id.timeSpan);
        exchangeRateText = (TextView) rootView.findViewById(R.id.exchangeRate);
        telephoneText = (TextView) rootView.findViewById(R.id.telephoneCode);
        currencyText = (TextView) rootView.findViewById(R.id.currency);
        languageText = (TextView) rootView.findViewById(R.id.officialLanguage);
        driveOnText = (TextView) rootView.findViewById(R.id.driveOn);
        religionsText = (TextView) rootView.findViewById(R.id.majorReligions);
        nationalDayText = (TextView) rootView.findViewById(R.id.nationalDay);
        nationalMonthText = (TextView) rootView.findViewById(R.id.nationalMonth);
        waterPriceText = (TextView) rootView.findViewById(R.id.refPrice_Water);
        hamburgerPriceText = (TextView) rootView.findViewById(R.id.refPrice_Hamburger);
        taxiPriceText = (TextView) rootView.findViewById(R.id.refPrice_Taxi);
        chargerText = (TextView) rootView.findViewById(R.id.chargerText);
        chargerGrid = (GridView) rootView.findViewById(R.id.chargerGridView);
        month1Text = (TextView) rootView.findViewById(R.id.month1);
        month2Text = (TextView) rootView.findViewById(R.id.month2);
        month3Text = (TextView) rootView.findViewById(R.id.month3);
        month4Text = (TextView) rootView.findViewById(R.id.month4);
        month5Text = (TextView) rootView.findViewById(R.id.month5);
        month6Text = (TextView) rootView.findViewById(R.id.month6);
        month7Text = (TextView) rootView.findViewById(R.id.month7);
        month8Text = (TextView) rootView.findViewById(R.id.month8);
        month9Text = (TextView) rootView.findViewById(R.id.month9);
        month10Text = (TextView) rootView.findViewById(R.id.month10);
        month11Text = (TextView) rootView.findViewById(R.id.month11);
        month12Text = (TextView) rootView.findViewById(R.id.month12);
        // The order of adding matters: a cell's position here is its month number minus one, which
        // the hot-season highlighting relies on.
        monthViews.add(month1Text);
        monthViews.add(month2Text);
        monthViews.add(month3Text);
        monthViews.add(month4Text);
        monthViews.add(month5Text);
        monthViews.add(month6Text);
        monthViews.add(month7Text);
        monthViews.add(month8Text);
        monthViews.add(month9Text);
        monthViews.add(month10Text);
        monthViews.add(month11Text);
        monthViews.add(month12Text);
        // Runs only after every view has been looked up, since it reads their layout params.
        applySizes();

        return rootView;
    }

    private void applySizes() {

        // Three square price tiles share the width minus 50 dp, and six square month cells share
        // the width minus 90 dp; on a 1080 px screen at density 3.0 that gives (1080 - 150) / 3 =
        // 310 px tiles and (1080 - 270) / 6 = 135 px cells.
        int width = (screenWidth - GSDeviceHelper.dpToPx(50)) / 3;
        int monthsize = (screenWidth - GSDeviceHelper.dpToPx(90)) / 6;

        ViewGroup.LayoutParams waterLayoutParams = waterLayout.getLayoutParams();
        ViewGroup.LayoutParams hamburgerLayoutParams = hamburgerLayout.getLayoutParams();
        ViewGroup.LayoutParams taxiLayoutParams = taxiLayout.getLayoutParams();

        // The params objects are changed in place, so the new sizes take effect when the views are
        // next laid out.
        waterLayoutParams.height = width;
        waterLayoutParams.width = width;
        hamburgerLayoutParams.height = width;
        hamburgerLayoutParams.width = width;
        taxiLayoutParams.height = width;
        taxiLayoutParams.width = width;

        for (TextView textView : monthViews) {
            ViewGroup.LayoutParams lp = textView.getLayoutParams();
            lp.width = monthsize;
            lp.height = monthsize;
        }

    }

    public void bind(DestimpressResponseModel impress) {
        this.impress = impress;
        fillInfo();
    }

    /**
     * Reads the views set by createView and the model set by bind, so both must have run.
     */
    private void fillInfo() {

        String nationaDay = impress.Impress.NationalDay;
        char[] chars = nationaDay.toCharArray();
        // dayPosition ends at the last '月' and stays 0 when there is none. For "10月1日", '月' is at
        // index 2, so the month text is "10月" and the day is substring(3, 4) = "1", dropping the
        // final character. The value must be non-empty, or the day substring's end index falls
        // below its start.
        int dayPosition = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '月') {
                dayPosition = i;
            }
        }
        nationalMonthText.setText(nationaDay.substring(0, dayPosition + 1));
        nationalDayText.setText(nationaDay.substring(dayPosition + 1, nationaDay.length() - 1));

        exchangeRateText.setText(impress.Impress.ExchangeRate);
        // The "+" is added here, so TelephoneCode is shown as given after it; a value of 81
        // displays as "+81".
        telephoneText.setText("+" + impress.Impress.TelephoneCode);
        currencyText.setText(impress.Impress.Currency + "(" + impress.Impress.CountryCode + ")");
        languageText.setText(impress.Impress.OfficialLanguage);
        religionsText.setText(impress.Impress.MajorReligions);
        // Only an exact "L" selects the left-side label; any other value, null included, gets the
        // right-side label.
        if ("L".equals(impress.Impress.DriveOn)) {
            driveOnText.setText("靠左行驶");
        } else {
            driveOnText.setText("靠右行驶");
        }

        // A water price of zero or less hides the price heading, the price row and the divider
        // together; the hamburger and taxi prices are not checked on their own.
        if (impress.Impress.RefPrice_Water <= 0) {
            rootView.findViewById(R.id.country_prices_tv).setVisibility(View.GONE);
            rootView.findViewById(R.id.country_prices_ly).setVisibility(View.GONE);
            rootView.findViewById(R.id.view_divide).setVisibility(View.GONE);
        } else {
            waterPriceText.setText(impress.Impress.RefPrice_Water + "RMB");
            hamburgerPriceText.setText(impress.Impress.RefPrice_Hamburger + "RMB");
            taxiPriceText.setText(impress.Impress.RefPrice_Taxi + "RMB");
        }

        String timeSpan = impress.Impress.TimeSpan;
        int length = timeSpan.length();
        // Any value other than "0" gets a space after its first character, so "+8" becomes "+ 8"
        // and a one-character value such as "5" becomes "5 "; an empty string throws at
        // substring(0, 1).
        if (timeSpan.equals("0")) {
            timeSpanText.setText(timeSpan);
        } else {
            timeSpanText.setText(timeSpan.substring(0, 1) + " "
                    + timeSpan.substring(1, length));
        }

        // HotSeason is a comma-separated list of month numbers: "6,7,8" paints cells at indices 5
        // to 7 red. Entries with spaces throw in parseInt, and numbers outside 1 to 12 match no
        // cell.
        String[] split = impress.Impress.HotSeason.split(",");

        for (int i = 0; i < split.length; i++) {
            for (int j = 0; j < monthViews.size(); j++) {
                if (Integer.parseInt(split[i]) == j + 1) {
                    monthViews.get(j).setBackgroundResource(
                            R.drawable.gs_recgangle_shape_red);
                }
            }
        }

        // SocketType is a bit mask, and a charger type is kept when all of its bits are set: with
        // a mask of 5, a type valued 4 matches and one valued 2 does not. A type valued 0 would
        // always match.
        long chargertype = impress.Impress.SocketType;
        ArrayList<GSCountryChargerType> countryChargerList = new ArrayList<GSCountryChargerType>();
        // Types are looked up by index from 0 to values().length - 1, and null lookups are
        // skipped.
        for (int i = 0; i < GSCountryChargerType.values().length; i++) {
            GSCountryChargerType chargerType = GSCountryChargerType.getChargerType(i);
            if (chargerType != null) {
                long type = chargerType.type;
                if ((chargertype & type) == type) {
                    countryChargerList.add(chargerType);
                }
            }
        }

        // With no match, only chargerText is hidden and the grid gets no adapter.
        if (countryChargerList.isEmpty()) {
            chargerText.setVisibility(View.GONE);
        } else {
            // The model's Socket text replaces the label's text only when it is non-empty.
            if (!TextUtils.isEmpty(impress.Impress.Socket)) {
                chargerText.setText(impress.Impress.Socket);
            }
            for (int i = 0; i < countryChargerList.size(); i++) {
                ChargerItem chargerItem =
                        new ChargerItem(countryChargerList.get(i).chargerRes);
                chargers.add(chargerItem);
            }
            ViewGroup.LayoutParams layoutParams = chargerGrid.getLayoutParams();
            // Grid height grows with the icon count: more than 6 icons gives 110 dp, 4 to 6 gives
            // 75 dp, and 3 or fewer keep the layout height, in steps of rows of three.
            if (chargers.size() > 6) {
                layoutParams.height = GSDeviceHelper.dpToPx(110);
            } else if (chargers.size() > 3) {
                layoutParams.height = GSDeviceHelper.dpToPx(75);
            }
            ChargerAdapter adapter = new ChargerAdapter();
            chargerGrid.setAdapter(adapter);
        }

    }

    private class ChargerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return chargers.size();
        }

        @Override
        public Object getItem(int position) {
            return chargers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a new item view for the position and sets its icon from the ChargerItem's
         * drawable resource.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChargerItem item = (ChargerItem) getItem(position);
            View chargerView =
                    activity.getLayoutInflater().inflate(
                            R.layout.gs_country_charger_gridview_item, null);
            ImageView img = (ImageView) chargerView.findViewById(R.id.chargerIv);
            img.setImageResource(item.iconRes);
            return chargerView;
        }

    }

    /**
     * Holds only the drawable resource id of one charger icon.
     */
    private class ChargerItem {
        public ChargerItem(int res) {
            this.iconRes = res;
        }

        public int iconRes;
    }

}
