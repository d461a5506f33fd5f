/*
 * Serializable response extending BaseResponseModel whose Impress object is created with the
 * instance, so it is not null until a caller replaces it.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class DestimpressResponseModel extends BaseResponseModel implements Serializable {

	private static final long	serialVersionUID	= 1L;

	public Impress Impress = new Impress();
}
