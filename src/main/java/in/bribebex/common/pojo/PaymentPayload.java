/*
 * Plain holder of one payment option's strings, flags and parameter map, with a getter and setter
 * for each field. It has no checks, defaults or derived values, so every field is null or false
 * until set.
 */
package in.bribebex.common.pojo;

import java.util.List;
import java.util.Map;

public class PaymentPayload {

	private String paymentName;
	private boolean openPopUp;
	/**
	 * Boolean with an is prefix whose accessors drop it: setNativePayment writes it and
	 * isNativePayment reads it. isAutoRenewal below follows the same pattern.
	 */
	private boolean isNativePayment;
	private String httpMethod;
	private String iconUrl;
	private String buttonColour;
	private String subTitleColour;
	private String url;
	/**
	 * Held as text with no numeric parsing or range check here.
	 */
	private String pricePoint;
	private String subTitle;
	private String title;
	private String titleColour;
	private boolean showOtpScreen;
	private boolean openWebView;
	private boolean isAutoRenewal;
	private String buttonText;
	/**
	 * Maps each parameter name to a list of values, so one name can carry several, e.g. "id" to
	 * ["a","b"]. Stays null until set.
	 */
	private Map<String,List<String>> parameters;

	public String getPaymentName() {
		return paymentName;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public boolean isOpenPopUp() {
		return openPopUp;
	}

	public void setOpenPopUp(boolean openPopUp) {
		this.openPopUp = openPopUp;
	}

	public boolean isNativePayment() {
		return isNativePayment;
	}

	public void setNativePayment(boolean isNativePayment) {
		this.isNativePayment = isNativePayment;
	}

	public String getHttpMethod() {
		return httpMethod;
	}

	public void setHttpMethod(String httpMethod) {
		this.httpMethod = httpMethod;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getButtonColour() {
		return buttonColour;
	}

	public void setButtonColour(String buttonColour) {
		this.buttonColour = buttonColour;
	}

	public String getSubTitleColour() {
		return subTitleColour;
	}

	public void setSubTitleColour(String subTitleColour) {
		this.subTitleColour = subTitleColour;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getPricePoint() {
		return pricePoint;
	}

	public void setPricePoint(String pricePoint) {
		this.pricePoint = pricePoint;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleColour() {
		return titleColour;
	}

	public void setTitleColour(String titleColour) {
		this.titleColour = titleColour;
	}

	public boolean isShowOtpScreen() {
		return showOtpScreen;
	}

	public void setShowOtpScreen(boolean showOtpScreen) {
		this.showOtpScreen = showOtpScreen;
	}

	public boolean isOpenWebView() {
		return openWebView;
	}

	public void setOpenWebView(boolean openWebView) {
		this.openWebView = openWebView;
	}

	public boolean isAutoRenewal() {
		return isAutoRenewal;
	}

	public void setAutoRenewal(boolean isAutoRenewal) {
		this.isAutoRenewal = isAutoRenewal;
	}

	public String getButtonText() {
		return buttonText;
	}

	public void setButtonText(String buttonText) {
		this.buttonText = buttonText;
	}

	/**
	 * Returns the map itself rather than a copy, so edits through it change this payload.
	 */
	public Map<String,List<String>> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String,List<String>> parameters) {
		this.parameters = parameters;
	}

}
