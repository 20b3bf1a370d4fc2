/*
 * Builds a subscription record from one DataStax Cassandra driver Row. The only constructor copies
 * each column by name into a field, then takes offerId out of the payment_meta_data map rather
 * than from a column of its own. The getters for the two int ids and for the map return strings,
 * while toString prints the raw values, each on its own line between separator rows. Fields can be
 * changed afterwards through the setters, except payment_meta_data, which only the constructor
 * fills.
 */
package in.bribebex.common.pojo;

import com.datastax.driver.core.Row;

import java.util.Date;
import java.util.Map;

public class SubscriptionCassandra{
    
	String service;
	String uid;
	String pack_group;
	boolean active; 
	boolean auto_renewal_off;
	String deactivation_channel;
	Date next_charging_date;
	int partner_product_id;
	 /**
	  * Text-to-text map column; offerId is read from its "offerId" entry, and getPayment_meta_data
	  * returns it only as text.
	  */
	 Map<String,String> payment_meta_data;
	String payment_method;
	int product_id;
	boolean renewal_under_process;
	Date subscription_date;
	Date subscription_end_date;
	boolean subscription_in_progress;
	Date unsubscription_date;
	Date valid_till_date;
	/**
	 * Taken from payment_meta_data, not from a column, so setting it later does not change the
	 * map.
	 */
	String offerId;

	public String getOfferId() {
		return offerId;
	}

	public void setOfferId(String offerId) {
		this.offerId = offerId;
	}

	public String getService() {
		return service;
	}
	public void setService(String service) {
		this.service = service;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getPack_group() {
		return pack_group;
	}
	public void setPack_group(String pack_group) {
		this.pack_group = pack_group;
	}
	public boolean isActive() {
		return active;
	} 
	public void setActive(boolean active) {
		this.active = active;
	} 

	public boolean isAuto_renewal_off() {
		return auto_renewal_off;
	}
	public void setAuto_renewal_off(boolean auto_renewal_off) {
		this.auto_renewal_off = auto_renewal_off;
	}
	public String getDeactivation_channel() {
		return deactivation_channel;
	}
	public void setDeactivation_channel(String deactivation_channel) {
		this.deactivation_channel = deactivation_channel;
	}
	public Date getNext_charging_date() {
		return next_charging_date;
	}
	public void setNext_charging_date(Date next_charging_date) {
		this.next_charging_date = next_charging_date;
	}
	/**
	 * The int is turned into decimal text, so 0 becomes "0".
	 */
	public String getPartner_product_id() {
		return String.valueOf(partner_product_id);
	}
	public void setPartner_product_id(int partner_product_id) {
		this.partner_product_id = partner_product_id;
	}
	public String getPayment_meta_data() {
		// Returns the map's own text form, not a copy of the map, so callers cannot change the
		// entries through it.
		return payment_meta_data.toString();
	}
	public String getPayment_method() {
		return payment_method;
	}
	public void setPayment_method(String payment_method) {
		this.payment_method = payment_method;
	}
	public String getProduct_id() {
		return String.valueOf(product_id);
	}
	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
	public boolean isRenewal_under_process() {
		return renewal_under_process;
	}
	public void setRenewal_under_process(boolean renewal_under_process) {
		this.renewal_under_process = renewal_under_process;
	}
	public Date getSubscription_date() {
		return subscription_date;
	}
	public void setSubscription_date(Date subscription_date) {
		this.subscription_date = subscription_date;
	}
	public Date getSubscription_end_date() {
		return subscription_end_date;
	}
	public void setSubscription_end_date(Date subscription_end_date) {
		this.subscription_end_date = subscription_end_date;
	}
	public boolean isSubscription_in_progress() {
		return subscription_in_progress;
	}
	public void setSubscription_in_progress(boolean subscription_in_progress) {
		this.subscription_in_progress = subscription_in_progress;
	}
	public Date getUnsubscription_date() {
		return unsubscription_date;
	}
	public void setUnsubscription_date(Date unsubscription_date) {
		this.unsubscription_date = unsubscription_date;
	}
	public Date getValid_till_date() {
		return valid_till_date;
	}
	public void setValid_till_date(Date valid_till_date) {
		this.valid_till_date = valid_till_date;
	}
	
	//constructor
	public SubscriptionCassandra(Row r) {
		
		// Each column is looked up by name, so the query behind the Row must select every column
		// read here, or the driver throws.
		this.service = r.getString("service");
		this.uid = r.getString("uid");
		this.pack_group = r.getString("pack_group");
		// For a NULL column the driver's getBool gives false and getInt gives 0, and getTimestamp
		// gives null, so these fields never tell an unset value apart from false or 0.
		this.active = r.getBool("active");
		this.auto_renewal_off = r.getBool("auto_renewal_off");
		this.deactivation_channel = r.getString("deactivation_channel");
		this.next_charging_date = r.getTimestamp("next_charging_date");
		this.partner_product_id = r.getInt("partner_product_id");
		// The driver returns an empty map for a NULL map column, not null.
		this.payment_meta_data= r.getMap("payment_meta_data", String.class, String.class);
		// Must follow the map assignment above; with an empty map or no "offerId" entry, offerId
		// becomes null.
		this.offerId = this.payment_meta_data.get("offerId");
		this.payment_method = r.getString("payment_method");
		this.product_id = r.getInt("product_id");
		this.renewal_under_process = r.getBool("renewal_under_process");
		this.subscription_date = r.getTimestamp("subscription_date");
		this.subscription_end_date = r.getTimestamp("subscription_end_date");		
		this.subscription_in_progress = r.getBool("subscription_in_progress");
		this.unsubscription_date = r.getTimestamp("unsubscription_date");
		this.valid_till_date = r.getTimestamp("valid_till_date");		
	}

	@Override
	public String toString() {

        // Prints partner_product_id and product_id as raw ints and the map directly, bypassing the
        // string-returning getters.
        return new StringBuilder().append("\n==========\n").append("service ").append(service).append("\nuid ").append(uid)
            .append("\npack_group ").append(pack_group).append("\n").append("boolean active ").append(active)
            .append("\n").append("boolean auto_renewal_off ").append(auto_renewal_off).append("\n")
            .append("deactivation_channel ").append(deactivation_channel).append("\n").append("next_charging_date ")
            .append(next_charging_date).append("\n").append("partner_product_id ").append(partner_product_id)
            .append("\n").append("payment_meta_data ").append(payment_meta_data).append("\n").append(
                "payment_method ").append(payment_method).append("\n").append("product_id ").append(product_id)
            .append(
                "\n").append("renewal_under_process ").append(renewal_under_process).append("\n").append(
                "subscription_date ").append(subscription_date).append("\n").append("subscription_end_date ")
            .append(subscription_end_date).append("\n").append("subscription_in_progress ").append(
                subscription_in_progress).append("\n").append("unsubscription_date ").append(unsubscription_date)
            .append("\n").append("valid_till_date ").append(valid_till_date).append("\n==========\n").toString();

		}	

}
