/*
 * Converts between JSON text and Java objects using a new Jackson ObjectMapper on each call, and
 * rethrows any IOException as an unchecked RuntimeException that carries only the message.
 */
package in.bribebex.analytics;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class JSONParserUtil {
	public <T> T readjson(String jsonString, Class<T> classs) {

		ObjectMapper mapper = new ObjectMapper();
		// Ignoring unknown properties lets a record with extra fields map onto a POJO that
		// declares only some of them.
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		T data = null;
		System.out.println(jsonString);
		try {
			data = mapper.readValue(jsonString, classs);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());		}
		return data;
	}
	
	public <T> String writejson(T data ) {

		ObjectMapper mapper = new ObjectMapper();
		String jsonResult = null;
		try {
			jsonResult = mapper.writeValueAsString(data);

		} catch (IOException e) {
			throw new RuntimeException(e.getMessage());		}
		return jsonResult;
	}
}
