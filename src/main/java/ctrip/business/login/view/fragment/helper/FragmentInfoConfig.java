/*
 * Builds a single shared map from fragment id to FragmentInfoModel by parsing a raw XML resource
 * with android.sax. The parsing runs on the first getInstance call. Each Fragment child of the
 * FragmentsInfo root gives an id and className attribute. getFragmentInfoModel finds a model by
 * id, and getFramgmentCode looks up the id for a class. The fragmentInfoModel field passes the
 * current element from the start listener to the end listener, and is reset to null after parsing.
 */
package ctrip.business.login.view.fragment.helper;

import android.sax.Element;
import android.sax.EndElementListener;
import android.sax.RootElement;
import android.sax.StartElementListener;
import android.util.Xml;

import ctrip.business.login.R;
import ctrip.business.login.model.FragmentInfoModel;
import ctrip.foundation.FoundationContextHolder;

import org.xml.sax.Attributes;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class FragmentInfoConfig {
    /**
     * Created at the first Fragment end tag, so it stays null if none is parsed;
     * getFragmentInfoModel then returns null.
     */
    HashMap<String, FragmentInfoModel> activityInfos;
    FragmentInfoModel fragmentInfoModel;

    private FragmentInfoConfig() {
        try {
            // FoundationContextHolder.context must be set before the first getInstance call.
            InputStream inputStream = FoundationContextHolder.context.getResources()
                    .openRawResource(R.raw.fragmentsinfoconfig);
            saxXMLActivityInfo(inputStream);
            fragmentInfoModel = null;
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static FragmentInfoConfig activityInfoConfig;

    /**
     * The first call builds the instance and parses the resource; later calls return the same
     * object.
     */
    public static FragmentInfoConfig getInstance() {
        if (activityInfoConfig == null) {
            activityInfoConfig = new FragmentInfoConfig();
        }
        return activityInfoConfig;
    }

    public FragmentInfoModel getFragmentInfoModel(String id) {
        if (activityInfos != null) {
            return activityInfos.get(id);
        }
        return null;
    }

    /**
     * Entries are added as each element ends. If parsing fails part way, the error is printed and
     * the entries read before it stay in the map.
     */
    public void saxXMLActivityInfo(InputStream filepath) {
        RootElement rootElement = new RootElement("FragmentsInfo");
        Element fragmentElement = rootElement.getChild("Fragment");
        fragmentElement.setStartElementListener(new StartElementListener() {
            public void start(Attributes attributes) {
                // A missing attribute gives null for that value.
                String id = attributes.getValue("id");
                String className = attributes.getValue("className");
                fragmentInfoModel = new FragmentInfoModel(id);
                fragmentInfoModel.className = className;
            }
        });
        fragmentElement.setEndElementListener(new EndElementListener() {
            @Override
            public void end() {
                if (activityInfos == null) {
                    activityInfos = new HashMap<String, FragmentInfoModel>();
                }
                // A repeated id replaces the earlier entry, so the last one in the file wins.
                activityInfos.put(fragmentInfoModel.id, fragmentInfoModel);
            }
        });
        try {
            Xml.parse(filepath, Xml.Encoding.UTF_8, rootElement.getContentHandler());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Scans every entry and compares className with the full class name, such as "a.b.MyFragment".
     * If two ids share a class, HashMap order decides which id is returned; if none match, it
     * returns "".
     */
    public String getFramgmentCode(Class<?> cl) {
        Set<String> key = activityInfos.keySet();
        Iterator<String> it = key.iterator();
        while (it.hasNext()) {
            String keyStr = it.next();

            FragmentInfoModel fragmentInfoModel = activityInfos.get(keyStr);
            if (fragmentInfoModel.className.equals(cl.getName())) {
                return keyStr;
            }
        }
        return "";
    }
}
