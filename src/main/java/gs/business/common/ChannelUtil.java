/*
 * Derives two channel values from the channel string that WalleChannelReader reads from the
 * installed APK, and caches each value in its own static field. Both getters run the same parser
 * and keep one element of its two-element result. Parsing strips fixed prefixes, splits on
 * underscores and substitutes fixed fallbacks for missing parts, so neither getter returns an
 * empty string.
 */
package gs.business.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;

import gs.business.utils.GSContextHolder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 渠道信息获取工具类
 *
 */
public class ChannelUtil {
    private static final String LOG_TAG = "channel";
    private static String umengChannel = null;
    private static String ctripChannel = null;

    /**
     * 获取当前运行环境的友盟渠道号
     */
    public static String getUmengChannel() {
        // The isEmpty check treats null and empty alike, and because parsing always yields a
        // non-empty value, the parse runs only once.
        if (TextUtils.isEmpty(umengChannel)) {
            String[] channels = parseChannels();
            umengChannel = channels[0];
        }
        Log.d(LOG_TAG, "umeng-channel: " + umengChannel);
        return umengChannel;
    }

    /**
     * 获取当前运行环境的携程后台渠道号
     */
    public static String getCtripChannel() {
        // Keeps index 1 only; the index 0 value from this separate parse is not cached.
        if (TextUtils.isEmpty(ctripChannel)) {
            String[] channels = parseChannels();
            ctripChannel = channels[1];
        }
        Log.d(LOG_TAG, "ctrip-channel: " + ctripChannel);
        return ctripChannel;
    }

    private static String[] parseChannels() {
        // Needs GSContextHolder to hold a context already, since that context is dereferenced
        // without a check.
        String[] channels = null;

        //从Walle渠道读取
        String quickChannelInfo = WalleChannelReader.getChannel(GSContextHolder.getContext().getApplicationContext());
        Log.v(LOG_TAG, "解析前:channel: " + quickChannelInfo);

        String um_channel = "";
        String ctrip_channel = "";
        if (!TextUtils.isEmpty(quickChannelInfo)) {
            // Every occurrence is removed, not just a leading one, so "PRE_a_b" becomes "a_b" and
            // later splits into "a" and "b".
            quickChannelInfo = quickChannelInfo.replaceAll("META-INF/", "");
            quickChannelInfo = quickChannelInfo.replaceAll("PRE_", "");
            quickChannelInfo = quickChannelInfo.replaceAll("MID_", "");
            // Split drops trailing empty strings, so "a" gives ["a"] and "_b" gives ["", "b"],
            // whose empty first part falls back below.
            quickChannelInfo += "_";
            String[] quickChannelInfoArray = quickChannelInfo.split("_");
            // If stripping left nothing, as for "PRE_", the string is "_" and split returns an
            // empty array, so this guard prevents an index error.
            if (quickChannelInfoArray.length >= 1) {
                um_channel = quickChannelInfoArray[0];
                if (quickChannelInfoArray.length > 1) {
                    ctrip_channel = quickChannelInfoArray[1];
                }
            }
        }

        //设置兜底值
        if (TextUtils.isEmpty(um_channel)) {
            um_channel = "ctrip";
        }
        if (TextUtils.isEmpty(ctrip_channel)) {
            ctrip_channel = "55559836";
        }
        Log.v(LOG_TAG, "解析后: ctrip-channel: " + ctrip_channel + ", umeng-channel: " + um_channel);

        channels = new String[2];
        channels[0] = um_channel;
        channels[1] = ctrip_channel;
        return channels;
    }

    /**
     * 从文件中读取渠道号
     */
    private static String[] readChannelFromApk(String startStr) {
        // Scans zip entries in order and takes the first whose name starts with META-INF/ plus
        // startStr; an IOException is printed and leaves the name empty, which ends in both
        // fallbacks.
        Context context = GSContextHolder.getContext();
        String apk = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        String channel = "";
        try {
            String startMatch = "META-INF/" + startStr;
            zipfile = new ZipFile(apk);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry ze2 = (ZipEntry) entries.nextElement();
                String name = ze2.getName();
                if (name.startsWith(startMatch)) {
                    channel = name;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        String um_channel = "";
        String ctrip_channel = "";
        if (!TextUtils.isEmpty(channel)) {
            channel = channel.replaceAll("META-INF/", "");
            channel = channel.replaceAll("PRE_", "");
            channel = channel.replaceAll("MID_", "");
            // Removes startStr plus an underscore anywhere in the name, so with startStr "x" the
            // entry "META-INF/x_a_b" reduces to "a_b".
            channel = channel.replaceAll(startStr + "_", "");
            channel = channel + "_";
            String[] channelArray = channel.split("_");
            if (channelArray.length >= 1) {
                um_channel = channelArray[0];
                if (channelArray.length > 1) {
                    ctrip_channel = channelArray[1];
                }
            }
        }

        //设置兜底值
        if (TextUtils.isEmpty(um_channel)) {
            um_channel = "ctrip";
        }
        if (TextUtils.isEmpty(ctrip_channel)) {
            ctrip_channel = "55559836";
        }

        // Neither part can contain an underscore, since each came from a split on underscores or
        // is a fixed fallback, so this split always gives exactly two non-empty elements.
        channel = um_channel + "_" + ctrip_channel;
        return channel.split("_");
    }

}
