/*
 * Verify-code check response adding one token string, empty by default, to BaseResponseModel.
 */
package com.android.ctrip.gs.model.api.model;

import java.io.Serializable;

public class ValidVerifyCodeResponseModel extends BaseResponseModel implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	* Token
	*/
	 public  String Token ="";
}
