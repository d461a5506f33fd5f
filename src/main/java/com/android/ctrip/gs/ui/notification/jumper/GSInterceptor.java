/*
 * Turns an incoming link Intent into a GSJumper target and dispatches it at once. The first path
 * segment names the action, and the decoded query keys with their values become the parameters. A
 * link with no path becomes a webView action carrying only its url parameter.
 */
package com.android.ctrip.gs.ui.notification.jumper;

import android.content.Intent;
import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GSInterceptor {
    private String target;
    private List<String> pathSegments;

    /**
     * 用intent传来的h5连接里面拆分出请求参数
     */
    public void handleIntent(Intent intent) {
        Map<String, String> paramMap= new HashMap<>();
        GSJumper jumper = new GSJumper();
        String url = intent.getDataString();
        // getData() must be non-null here; the segments are kept in a field, and the first one
        // chooses the action.
        pathSegments = intent.getData().getPathSegments();
        if (pathSegments.isEmpty()) {
            // A page address comes from the link's url parameter alone: the link itself is no
            // page, and a page handed it would send it back here.
            target = "webView";
            paramMap.put("url", intent.getData().getQueryParameter("url"));
        } else {
            target = pathSegments.get(0);

            Uri u = Uri.parse(url);
            // Keys are collected first and then each value is read by name, so a key that appears
            // twice keeps a single entry.
            Set<String> queryKeys = getQueryKeys(u);
            for (String str:queryKeys) {
                String val= u.getQueryParameter(str);
                paramMap.put(str, val);
            }
        }
        GSJumper.TargetClass targetClass = new GSJumper.TargetClass(target, paramMap);
        jumper.jump(targetClass);
    }

    private Set<String> getQueryKeys(Uri uri) {
        if (uri.isOpaque()) {
            // Only hierarchical URIs are accepted; an opaque URI such as a mailto link has no
            // query to split.
            throw new UnsupportedOperationException("Please help me...");
        }
        String query = uri.getEncodedQuery();
        if (query == null) {
            return Collections.emptySet();
        }
        Set<String> names = new LinkedHashSet<String>();
        int start = 0;
        do {
            int next = query.indexOf('&', start);
            int end = (next == -1) ? query.length() : next;

            int separator = query.indexOf('=', start);
            // A key with no '=' before the next '&' ends at that '&', so for "a=1&b&c=3" the keys
            // are a, b and c, in that order.
            if (separator > end || separator == -1) {
                separator = end;
            }
            String name = query.substring(start, separator);
            names.add(Uri.decode(name));
            start = end + 1;
        } while (start < query.length());
        return Collections.unmodifiableSet(names);
    }

}
