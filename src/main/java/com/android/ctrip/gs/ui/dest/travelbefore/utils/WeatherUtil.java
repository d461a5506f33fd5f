/*
 * Maps a zero-based weather icon code to a drawable resource id through a fixed switch. Each code
 * from 0 to 28 picks the drawable whose number is one higher, and any other code yields 0.
 */
package com.android.ctrip.gs.ui.dest.travelbefore.utils;

import com.android.ctrip.gs.R;

public class WeatherUtil {
    
    public static int getWeatherIcon(int iconType) {
        // Starts at 0 so that any code outside 0–28, including negative values, falls through the
        // empty default and returns 0; callers should treat 0 as "no icon" before passing it to an
        // image view.
        int res = 0;
        
        switch(iconType) {
            // Worked example: code 0 returns weather_01 and code 28 returns weather_29, so the
            // drawable suffix is always the code plus one.
            case 0   :    res = R.drawable.weather_01;  break;
            case 1   :    res = R.drawable.weather_02;  break;
            case 2   :    res = R.drawable.weather_03;  break;
            case 3   :    res = R.drawable.weather_04;  break;
            case 4   :    res = R.drawable.weather_05;  break;
            case 5   :    res = R.drawable.weather_06;  break;
            case 6   :    res = R.drawable.weather_07;  break;
            case 7   :    res = R.drawable.weather_08;  break;
            case 8   :    res = R.drawable.weather_09;  break;
            case 9   :    res = R.drawable.weather_10;  break;
            case 10  :    res = R.drawable.weather_11;  break;
            case 11  :    res = R.drawable.weather_12;  break;
            case 12  :    res = R.drawable.weather_13;  break;
            case 13  :    res = R.drawable.weather_14;  break;
            case 14  :    res = R.drawable.weather_15;  break;
            case 15  :    res = R.drawable.weather_16;  break;
            case 16  :    res = R.drawable.weather_17;  break;
            case 17  :    res = R.drawable.weather_18;  break;
            case 18  :    res = R.drawable.weather_19;  break;
            case 19  :    res = R.drawable.weather_20;  break;
            case 20  :    res = R.drawable.weather_21;  break;
            case 21  :    res = R.drawable.weather_22;  break;
            case 22  :    res = R.drawable.weather_23;  break;
            case 23  :    res = R.drawable.weather_24;  break;
            case 24  :    res = R.drawable.weather_25;  break;
            case 25  :    res = R.drawable.weather_26;  break;
            case 26  :    res = R.drawable.weather_27;  break;
            case 27  :    res = R.drawable.weather_28;  break;
            case 28  :    res = R.drawable.weather_29;  break;
            default:
        }
        return res;
    }
}
