/*
 * Posts a geo address to the city lookup endpoint and turns the answer into a city model for the
 * callback. buildRequestJson shapes the body from the address and the manager's request head, and
 * syncRequest performs the blocking POST and returns the raw body. start hands the work to
 * CityRequestThread. ResponseHandler, built on the main looper, parses a what-0 message carrying
 * the body and invokes the callback.
 */
package ctrip.android.location;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

class CityRequest {
    private GeoAddress geoAddress;
    CityCallback callback;
    /**
     * Bound to the main looper in the constructor, so messages it handles reach the callback on
     * the main thread.
     */
    Handler handler;

    public CityRequest(GeoAddress geoAddress) {
        this.handler = new ResponseHandler(this, Looper.getMainLooper());
        this.geoAddress = geoAddress;
    }

    public void setCallback(CityCallback callback) {
        this.callback = callback;
    }

    /**
     * With a null geoAddress the body is an empty JSON object. Language is fixed to "CN" and
     * TownName is always empty. A JSON error is printed and whatever was put so far is still
     * returned.
     */
    private JSONObject buildRequestJson() {
        JSONObject param = new JSONObject();
        try {
            if (null != geoAddress) {
                param.put("Longitude", geoAddress.coordinate.longitude);
                param.put("Latitude", geoAddress.coordinate.latitude);
                param.put("Language", "CN");
                param.put("CountryName", geoAddress.countryName);
                param.put("ProvinceName", geoAddress.provinceName);
                param.put("L1CityName", geoAddress.l1CityName);
                param.put("L2CityName", geoAddress.l2CityName);
                param.put("TownName", "");
                // Reads the singleton without a context, so the manager must already exist through
                // getInstance(Context).
                param.put("head", CTLocationManager.getInstance().getRequestHead());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return param;
    }

    public void start() {
        new CityRequestThread(this).start();
    }

    /**
     * Blocking network call, which Android does not allow on the main thread. Returns null if any
     * step throws before reading starts; if an error happens mid-read, the lines read so far are
     * returned.
     */
    final String syncRequest() {
        String result = null;
        OutputStream outputStream = null;
        BufferedReader reader = null;
        String body = this.buildRequestJson().toString();

        try {
            String url = CTLocationManager.getInstance().getCityUrl();
            LogUtil2.log("syncRequest url:" + url);
            URL cityServerUrl = new URL(url);
            URLConnection connection = cityServerUrl.openConnection();
            // Only the connect timeout is set; reads use the connection's default.
            connection.setConnectTimeout(20000);
            connection.setRequestProperty("Content-Type",
                    "application/json;charset=utf-8");
            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("request_version", "Android_CTSDKVer_" +
                    LocationUtil.getVersion());
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            outputStream = connection.getOutputStream();
            outputStream.write(body.getBytes("utf-8"));
            outputStream.flush();
            // The response is decoded with the platform default charset, while the request body is
            // sent as UTF-8.
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            result = "";

            // Lines are concatenated without separators, so "a" and "b" become "ab".
            for (String line = reader.readLine(); line != null; line =
                    reader.readLine()) {
                result = result + line;
            }
        } catch (Exception e) {
            LogUtil2.log("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        }
        return result;
    }

    interface CityCallback {
        public void onCityModel(CityModel city);
    }
}
