/*
 * Holds a code and three text fields, package-private and with no accessors.
 */
package in.bribebex.common.pojo;

public class AuthResponse {
		int code;
		String popup_payload;
		String line1;
		String line2;
}
