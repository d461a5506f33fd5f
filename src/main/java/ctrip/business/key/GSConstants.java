package ctrip.business.key;

/**
 * Holder of the key the share ids are decrypted with. The key is not part of this build: the
 * value is empty, so RSAUtils.loadPrivateKey refuses it and the caller takes its catch path.
 */
public class GSConstants {
	public static final String value = "";
}
