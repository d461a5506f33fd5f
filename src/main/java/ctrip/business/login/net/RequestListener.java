package ctrip.business.login.net;

/**
 * Told the body of an AsyncHttpRunner request, or its failure.
 */
public abstract class RequestListener {

    public abstract void onComplete(String response);

    public abstract void onError(Exception e);
}
