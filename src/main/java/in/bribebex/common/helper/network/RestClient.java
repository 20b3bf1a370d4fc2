/*
 * Wraps a blocking OkHttp client for GET and POST calls that share one set of request headers. The
 * status and body of the latest response are kept in fields, and Constants flags decide what gets
 * logged. Headers added through setHeader apply to every later call on the same instance. Each
 * call overwrites the stored status and body, so read getStatus and getResponse before making the
 * next call. Both calls return null when OkHttp throws an IOException.
 */
package in.bribebex.common.helper.network;

import in.bribebex.common.utils.Constants;
import in.bribebex.common.utils.Context;
import in.bribebex.common.utils.Logger;
import in.bribebex.common.utils.Utils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpStatus;

public class RestClient {
	private OkHttpClient client;
	private HttpHeaders responseHeaders;
	private HttpHeaders requestHeaders;
	private HttpStatus statusCode;
	private String jsonResponse;
	private MediaType type = null;
	public final static String BODY_FORM_URLENCODED = "application/x-www-form-urlencoded";
	private static final MediaType JSON = MediaType
			.parse("application/json; charset=utf-8");
	private static final MediaType FORM_URLENCODED = MediaType
			.parse("application/x-www-form-urlencoded; charset=utf-8");

	public RestClient() {
		// Connect and write time out after 10 seconds and reads after 30; the other constructor
		// keeps OkHttp's defaults.
		client = new OkHttpClient.Builder()
			    .connectTimeout(10, TimeUnit.SECONDS)
			    .writeTimeout(10, TimeUnit.SECONDS)
			    .readTimeout(30, TimeUnit.SECONDS)
			    .build();
		requestHeaders = new HttpHeaders();
		type=JSON;
		requestHeaders.put("Content-Type", "application/json");
		requestHeaders.put("Accept", "*/*");
	}

	public RestClient(String payloadType) {
		client = new OkHttpClient();
		requestHeaders = new HttpHeaders();
		// The body media type is form-urlencoded here, while payloadType only fills the
		// Content-Type header.
		type=FORM_URLENCODED;
		requestHeaders.put("Content-Type", payloadType);
		requestHeaders.put("Accept", "*/*");
	}

	public void setHeader(String key, String value) {
		// Goes through put, so an existing header of the same name is kept alongside the new one.
		requestHeaders.put(key, value);
	}

	public String get(String url) {
		// Stored before the call, so the URL is recorded even when the request fails.
		Context.setParam("requestUrl", url);
		Request request = new Request.Builder()
				.url(url)
				.headers(requestHeaders.getHeaders())
				.build();
		Response responseObj = null;
		try {
			responseObj = client.newCall(request).execute();
			// HttpStatus.valueOf throws IllegalArgumentException for a code Spring does not
			// define, and this method does not catch it.
			this.setStatus(HttpStatus.valueOf(responseObj.code()));
			// string() reads the whole body into memory and closes it, so the response cannot be
			// read again later.
			this.setResponse(responseObj.body().string() );
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}

		// Logging runs only after a successful exchange; a failed call logs only the stack trace.
		Logger.info("REQUEST URL\n" + url, true);
		// Reads the package-private list directly; headers print only when PRINT_REQUEST_HEADERS
		// is also on.
		if (requestHeaders.headers.size() > 0
				&& Constants.PRINT_REQUEST_HEADERS)
			Logger.info(
					"REQUEST HEADERS\n" + Utils.toPrettyJson(requestHeaders),
					true);
		// Response headers need both PRINT_RESPONSE and PRINT_RESPONSE_HEADERS.
		if (Constants.PRINT_RESPONSE && Constants.PRINT_RESPONSE_HEADERS) {
			if (responseObj.headers().size() > 0)
				Logger.info("RESPONSE HEADERS\n"
						+ Utils.toPrettyJson(responseObj.headers()), true);
		}
		if (Constants.PRINT_RESPONSE
				&& StringUtils
						.isNotBlank(this.getResponse()))
			Logger.info("RESPONSE BODY\n"
					+ Utils.toPrettyJson(this.getResponse()), true);
		return this.getResponse();

	}

	public String post(String url, String payload) {
		Logger.info(url, true);
		// Uses the media type chosen by the constructor, JSON or form-urlencoded.
		RequestBody body = RequestBody.create(type,
				payload);
		Context.setParam("requestUrl", url);
		Request request = new Request.Builder().url(url)
				.headers(requestHeaders.getHeaders()).post(body).build();
		Response responseObj = null;
		
			try {
				responseObj = client.newCall(request).execute();
				this.setStatus(HttpStatus.valueOf(responseObj.code()));
				this.setResponse(responseObj.body().string() );
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}

		Logger.info("REQUEST URL\n" + url, true);
		if (body != null)
			Logger.info("REQUEST BODY\n" + Utils.toPrettyJson(payload), true);
		// Unlike get, request headers are logged here whenever any exist, without checking
		// PRINT_REQUEST_HEADERS.
		if (requestHeaders.headers.size() > 0)
			Logger.info("REQUEST HEADERS\n"
					+ Utils.toPrettyJson(requestHeaders), true);
		if (Constants.PRINT_RESPONSE
				&& StringUtils
						.isNotBlank(this.getResponse()))
			Logger.info("RESPONSE BODY\n"
					+ Utils.toPrettyJson(this.getResponse()), true);
		if (Constants.PRINT_RESPONSE && responseObj.headers().size() > 0)
			Logger.info("RESPONSE HEADERS\n"
					+ Utils.toPrettyJson(responseObj.headers()), true);

		return this.getResponse();
	}

	public HttpHeaders getResponseHeaders() {
		return responseHeaders;
	}

	public void setResponseHeaders(HttpHeaders responseHeaders) {
		this.responseHeaders = responseHeaders;
	}

	public HttpHeaders getRequestHeaders() {
		return requestHeaders;
	}

	public void setRequestHeaders(HttpHeaders requestHeaders) {
		this.requestHeaders = requestHeaders;
	}

	public HttpStatus getStatus() {
		return statusCode;
	}

	public void setStatus(HttpStatus statusCode) {
		this.statusCode = statusCode;
	}

	public String getResponse() {
		return jsonResponse;
	}

	/**
	 * Private, so only get and post replace the stored body.
	 */
	private void setResponse(String jsonResponse) {
		this.jsonResponse = jsonResponse;
	}
}
