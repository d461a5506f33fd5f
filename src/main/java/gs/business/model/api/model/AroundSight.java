/*
 * Holds only the TotalCount long, which is zero until assigned.
 */
package gs.business.model.api.model;

import java.io.Serializable;

// 泛对象
public class AroundSight implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public long TotalCount;
	
}
