/*
 * Builds a new list by cloning each business bean; a null input gives an empty list, and any
 * element whose clone throws CloneNotSupportedException is logged and skipped, so the result can
 * be shorter.
 */
package ctrip.business.privateClass;

import ctrip.business.CtripBusinessBean;

import java.util.ArrayList;

public class BusinessListUtil {

	public static <T extends CtripBusinessBean> ArrayList<T> cloneList(ArrayList<T> list)
	{
		ArrayList<T> retValue;
		if (list == null)
		{
			retValue = new ArrayList<T>();
		} 
		else
		{
			retValue = new ArrayList<T>(list.size());
			for(T t:list)
			{
				try {
					CtripBusinessBean c=(CtripBusinessBean) t.clone();
					retValue.add((T) c);
				} catch (CloneNotSupportedException e) {
					BusinessLogUtil.d("Exception", e);
				}
			}
		}
		return retValue;
	}
}
