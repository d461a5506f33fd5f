/*
 * A hostname verifier whose verify accepts every hostname and session by always returning true.
 */
package gs.business.retrofit2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

final class TrustAllHostnameVerifier implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession session) {

        return true;
    }
}
