/*
 * Builds the request header: buildHead fills a new instance from app-wide constants, the device
 * client id, a controller attribute and the stored preference under the key sauth. It reads the
 * application context from GSContextHolder twice, once for the client id and once for the
 * preferences. The remaining fields keep their defaults, so auth stays empty and extension stays
 * an empty list.
 */
package gs.business.model.api.model;

import android.preference.PreferenceManager;

import ctrip.business.base.logical.BusinessController;

import gs.business.common.BusinessCommonParameter;
import gs.business.common.GSDeviceHelper;
import gs.business.utils.GSContextHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Head implements Serializable {
    private static final long serialVersionUID = 1L;
	
	public String syscode = "";
	
	public String lang = "";
	
	public String auth = "";
	
	public String cid = "";
	
	public String ctok = "";
	
	public String cver = "";
	
	public String sid = "";
	
	/**
	 * Has no initializer, so it is null on a plain new Head(); buildHead sets it and falls back to
	 * an empty string when the preference is absent.
	 */
	public String sauth;
	
	public List<Extension_> extension = new ArrayList<Extension_>();

    public static Head buildHead()
    {
        Head head = new Head();
        head.syscode = BusinessCommonParameter.SYSTEM_CODE;
        head.lang = "01";
        head.cid = GSDeviceHelper.getClientId(GSContextHolder.getContext());
        head.ctok = BusinessController.getAttribute();
        head.cver = BusinessCommonParameter.CLIENT_VERSION;
        head.sid = BusinessCommonParameter.SOURCE_ID;
        head.sauth = PreferenceManager.getDefaultSharedPreferences(
                GSContextHolder.getContext()).getString("sauth", "");
        return head;
    }
}
