/*
 * Collects SIM entries one call at a time and wraps them into one network-info JSON object. Each
 * addSimInfo call appends a record and counts a slot, and getNetworkInfoObject puts that count and
 * the array together.
 */
package in.bribebex.common.pojo;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class NetworkInfoPojo {

	/**
	 * Goes up by one on each addSimInfo call, so it stays equal to the array size.
	 */
	int slotCount=0;
	JsonArray siminfoArray=new JsonArray();
	
	public void addSimInfo(String mcc,String carrier,boolean roaming,String network,String imsi) {
		JsonObject simInfo = new JsonObject();
		// Null mcc and imsi become empty text, and a null carrier or network gets a fixed default,
		// so every record has all five keys.
		mcc=null==mcc?"":mcc;
		imsi=null==imsi?"":imsi;
		carrier=null==carrier?"airtel":carrier;
		network=null==network?"LTE":network;
		simInfo.addProperty("mcc", mcc);
		simInfo.addProperty("carrier",carrier);
		simInfo.addProperty("roaming",roaming);
		simInfo.addProperty("network", network);
		simInfo.addProperty("imsi", imsi);
		++slotCount;
		siminfoArray.add(simInfo);
	}
	
	public JsonObject getNetworkInfoObject() {
		JsonObject networkInfo = new JsonObject();
		networkInfo.addProperty("slotCount", slotCount);
		// The array added next replaces this number under the same key. The output's siminfo is
		// therefore the shared array, and later addSimInfo calls also show up in objects already
		// returned.
		networkInfo.addProperty("siminfo",1);
		networkInfo.add("siminfo", siminfoArray);
		
		return networkInfo;
	}
	
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
