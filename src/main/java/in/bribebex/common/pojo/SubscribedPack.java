/*
 * Holds one pack's id, expiry and status as strings, and turns the expiry, read as epoch
 * milliseconds, into whole days left from the current clock; matchValidity and toString both
 * depend on that day count, so expireTimestamp must parse as a long before either is called.
 */
package in.bribebex.common.pojo;

public class SubscribedPack {

	String packId =	null ;
	String expireTimestamp = null ;
	String status = null ;

	public void setPackId(String packId) {
		this.packId = packId;
	}

	public void setExpireTimestamp(String expireTimestamp) {
		this.expireTimestamp = expireTimestamp;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPackId() {
		return packId;
	}

	public String getExpireTimestamp() {
		return expireTimestamp;
	}

	public String getStatus() {
		// Status must already be set; any double quotes are removed on read.
		return status.replace("\"", "");
	}
	
	public int getPackValidity(){
		long   nowMilis = System.currentTimeMillis();
		long   expireMilis = Long.parseLong(getExpireTimestamp());
		long   diff = expireMilis-nowMilis;
		// Integer division truncates toward zero: an expiry 36 hours ahead gives 129,600,000 /
		// 86,400,000 = 1, and a passed expiry gives zero or less.
		return (int) (diff/(24*60*60*1000));
	}
	
	public boolean matchValidity(int days){
		// Accepts a gap under two days: for days 30, a validity of 29 or 31 matches but 28 does
		// not.
		int diff= Math.abs(days-getPackValidity());
		if(diff<2)
			return true;
		else
			return false;
	}

	@Override
	public String toString() {

            return  new StringBuilder().append("offerId - ").append(this.packId) .append(", expiryTimestamp - ")
                .append(this.expireTimestamp).append("(").append(getPackValidity()).append(
                    " days)").append(", and status - ").append(this.status).toString();
	}
}
