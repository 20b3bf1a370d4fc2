package in.bribebex.common.utils;

import in.bribebex.common.helper.network.HttpHeaders;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request signing headers of the subscription service and decryption of what the music back end encrypts.
 */
public class Auth {

	/** the date the last x-bsy-date header carried; the signature is made over it */
	private static String date = String.valueOf(Utils.getCurrentTime());

	public static HttpHeaders getHeader_X_BSY_DATE_WCF() {
		date = String.valueOf(Utils.getCurrentTime());
		return new HttpHeaders("x-bsy-date", date);
	}

	public static HttpHeaders getHeader_X_BSY_ATKN_WCF(String uri) {
		return getHeader_X_BSY_ATKN_WCF(uri, "");
	}

	/** HMAC-SHA256 over uri, payload and date, keyed by WCF_SECRET */
	public static HttpHeaders getHeader_X_BSY_ATKN_WCF(String uri, String payload) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(Constants.WCF_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			byte[] signature = mac.doFinal((uri + payload + date).getBytes(StandardCharsets.UTF_8));
			return new HttpHeaders("x-bsy-atkn", Base64.getEncoder().encodeToString(signature));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static HttpHeaders getHeader_X_APP_VERSION(String appVersion) {
		return new HttpHeaders("x-app-version", appVersion);
	}

	/** the msisdn the account API sends as base64 of AES, keyed by the first 16 bytes of SHA-256 of the uid */
	public static String decryptMsisdn(String encryptedMsisdn, String uid) throws Exception {
		byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(uid.getBytes(StandardCharsets.UTF_8)), 16);
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMsisdn)), StandardCharsets.UTF_8);
	}
}
