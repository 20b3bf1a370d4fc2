/*
 * Plain data holder with accessor pairs for charging-related strings, an eligibility flag, a
 * transaction id and three error fields, plus three inner classes with accessors of their own. No
 * field is filled here; callers set them through the setters and read them back.
 */
package in.bribebex.common.pojo;

import net.minidev.json.JSONObject;

public class SubscriptionInitPojo {
	private String chargingUrl;
	private String wcfProductId;
	/**
	 * Both setSeEligible and setIsSeEligible write this one field, so either setter name sets the
	 * same value.
	 */
	private boolean isSeEligible;
	private String tid;
	private String errorcode;
	private String errortitle;
	private String error;
	
	
	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getErrortitle() {
		return errortitle;
	}

	public void setErrortitle(String errortitle) {
		this.errortitle = errortitle;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setSeEligible(boolean isSeEligible) {
		this.isSeEligible = isSeEligible;
	}
		

	public String getChargingUrl() {
		return chargingUrl;
	}

	public void setChargingUrl(String chargingUrl) {
		this.chargingUrl = chargingUrl;
	}

	public String getWcfProductId() {
		return wcfProductId;
	}

	public void setWcfProductId(String wcfProductId) {
		this.wcfProductId = wcfProductId;
	}

	/**
	 * Named with an "Is" prefix instead of the usual boolean "is" accessor, so tools that derive
	 * property names from accessors see it as isSeEligible.
	 */
	public boolean getIsSeEligible() {
		return isSeEligible;
	}

	public void setIsSeEligible(boolean isSeEligible) {
		this.isSeEligible = isSeEligible;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	/**
	 * Non-static inner class, so each instance needs an enclosing SubscriptionInitPojo to be
	 * created, as in outer.new otpRequiredPojo(); the same holds for the two classes below.
	 */
	public class otpRequiredPojo {
		int otpLength;
		boolean isOTPRequired;
		int otpStartIndex;

		public int getOtpLength() {
			return otpLength;
		}

		public void setOtpLength(int otpLength) {
			this.otpLength = otpLength;
		}

		public boolean getIsOTPRequired() {
			return isOTPRequired;
		}

		public void setIsOTPRequired(boolean isOTPRequired) {
			this.isOTPRequired = isOTPRequired;
		}

		public int getOtpStartIndex() {
			return otpStartIndex;
		}

		public void setOtpStartIndex(int otpStartIndex) {
			this.otpStartIndex = otpStartIndex;
		}
	}

	/**
	 * Holds a message and a status string with plain accessors.
	 */
	public class ValidateOtpPojo {
		String message;
		String status;

		public String getMessage() {
			return message;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

	}

	public class paymentMethod {
		/**
		 * Keeps its nested JSON as a minidev JSONObject, which is a map of keys to values, not as
		 * typed fields.
		 */
		JSONObject packMeta;
		/**
		 * Separate from the outer chargingUrl; setting one does not change the other.
		 */
		String chargingUrl;
		String defaultMethod;

		public String getDefaultMethod() {
			return defaultMethod;
		}

		public void setDefaultMethod(String defaultMethod) {
			this.defaultMethod = defaultMethod;
		}

		public JSONObject getPackMeta() {
			return packMeta;
		}

		public void setPackMeta(JSONObject packMeta) {
			this.packMeta = packMeta;
		}

		public String getChargingUrl() {
			return chargingUrl;
		}

		public void setChargingUrl(String chargingUrl) {
			this.chargingUrl = chargingUrl;
		}

	}

}
