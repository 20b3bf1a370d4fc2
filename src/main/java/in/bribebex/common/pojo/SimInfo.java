package in.bribebex.common.pojo;

/**
 * A SIM of a device, as the user document holds it
 */
public class SimInfo {
	private String mcc;
	private String carrier;
	private boolean roaming;
	private String network;
	private String imsi;

	public String getCarrier() {
		return carrier;
	}

	public boolean getRoaming() {
		return roaming;
	}

	public String getNetwork() {
		return network;
	}

	public String getImsi() {
		return imsi;
	}
}
