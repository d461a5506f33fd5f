/*
 * Builds a map from the parameter names to the values of a Uri's query, and appends any fragment
 * after a '#' so that pairs in the fragment are parsed as well. The combined string is split on
 * '&' and '=' by hand. Values come straight from that string when a '#' is present. Otherwise they
 * come from Uri.getQueryParameter.
 */
package ctrip.foundation.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class CtripURLUtil
{
	public static HashMap<String, String> getValueMap(Uri uri) {
		HashMap<String, String> result = new HashMap<String, String>();
		if(uri != null) {
			String query = uri.getEncodedQuery();
			String fragment = uri.getEncodedFragment();
			// The literal text "null" counts as an absent query or fragment, the same as null or
			// empty.
			query = StringUtil.emptyOrNull(query) || query.equals("null") ? "" : query;
			fragment = StringUtil.emptyOrNull(fragment) || fragment.equals("null") ? "" : fragment;
			if(!StringUtil.emptyOrNull(fragment) ) {
				query  = query + "#" + fragment;
			}
			if(!StringUtil.emptyOrNull(query)) {
				Set<String> paramNames = new LinkedHashSet<String>();
				int start = 0;
				do {
					int nextAmpersand = query.indexOf('&', start);
					int end = nextAmpersand != -1 ? nextAmpersand : query.length();
					// A pair with no '=' before the next '&' takes the whole segment as its name;
					// for "a&b=1" the first name is "a".
					int separator = query.indexOf('=', start);
					if(separator > end || separator == -1) {
						separator = end;
					}
					String name = query.substring(start, separator);
					paramNames.add(Uri.decode(name));
					String value;
					if(query.contains("#")) {
						// with a fragment appended, values are taken raw from the combined string
						int nextAmpersand2 = query.indexOf('&', separator);
						end = nextAmpersand2 != -1 ? nextAmpersand2 : query.length();
						value = "";
						// When no '=' was found, separator equals end, so this test fails and the
						// value stays "".
						if(separator + 1 <= end) {
							value = query.substring(separator + 1, end);
						}
						result.put(Uri.decode(name), value);
					}else {
						// Only names from an input with no '#' reach this branch, so the value
						// here comes from Uri's own parser.
						value = uri.getQueryParameter(name);
						result.put(Uri.decode(name), value);
					}
					
					// Skips past the '&'; for "a=1&b=2" the first pass ends at 3, so parsing
					// resumes at index 4 with "b".
					start = end + 1;

				}while(start < query.length());
				
			}
		}
		return result;
	}
}
