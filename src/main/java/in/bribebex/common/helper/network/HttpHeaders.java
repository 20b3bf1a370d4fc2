/*
 * Keeps HTTP headers as one flat list of alternating names and values. put appends to it, and
 * getHeaders turns it into an OkHttp Headers object that RestClient attaches to each request.
 */
package in.bribebex.common.helper.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

public class HttpHeaders {
	List<String> headers=new ArrayList<String>(2);
	public HttpHeaders() {

	}
	/**
	 * Entries are copied in the given order, so callers must pass name, value, name, value;
	 * Headers.of rejects an odd count.
	 */
	public HttpHeaders(String... headerArray) {
		int hLen = headerArray.length;
		for (int i = 0; i < hLen; i++) {
			headers.add(headerArray[i]);
		}
	}

	public String[] getArray() {
		String[] hs = new String[headers.size()];
		for (int i = 0; i < headers.size(); i++) {
			hs[i] = headers.get(i);
		}
		return hs;
	}

	public Headers getHeaders() {

		return Headers.of(getArray());

	}

	public void add(String key, String value) {

		this.put(key, value);

	}

	/**
	 * Appends rather than replaces, so putting the same name twice sends both values.
	 */
	public void put(String key, String value) {
		headers.add(key);
		headers.add(value);
	}

	public void addAll(HttpHeaders _headers) {

		this.putAll(_headers);
	}

	public void putAll(HttpHeaders _headers) {
		for (String e : _headers.getArray()) {
			this.headers.add(e);
		}
	}
}
