/*
 * Plain two-field holder pairing a PaymentPayload with a status string.
 */
package in.bribebex.common.pojo;

public class PaymentOtp {
	PaymentPayload payment_payload;
	String status;

	public PaymentPayload getPayment_payload() {
		return payment_payload;
	}

	public void setPayment_payload(PaymentPayload payment_payload) {
		this.payment_payload = payment_payload;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
