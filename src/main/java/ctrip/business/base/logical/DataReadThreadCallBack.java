package ctrip.business.base.logical;

/**
 * Told by DataReadThread about each finished answer.
 */
public interface DataReadThreadCallBack {
	void onBusinessFinish(ResponseModel responseModel);
}
