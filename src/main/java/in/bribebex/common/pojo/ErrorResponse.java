/*
 * Pulls four top-level error fields out of a JSON reply with JsonPath. Reads stop at the first
 * missing key, and the fields not yet read stay null. hasContent reports whether any field was
 * found, and reset clears all four.
 */
package in.bribebex.common.pojo;

import com.jayway.jsonpath.JsonPath;
import com.jayway.jsonpath.PathNotFoundException;

import in.bribebex.common.utils.Logger;

public class ErrorResponse {
	String errorcode = null;
	String errortitle = null;
	String error = null;
	String transactionid = null;

	public ErrorResponse(String _response) {
		// Order matters: if "error" is missing, errorcode and errortitle keep their values, while
		// error and transactionid stay null.
		try {
			errorcode = JsonPath.read(_response, "errorcode");
			errortitle = JsonPath.read(_response, "errortitle");
			error = JsonPath.read(_response, "error");
			transactionid = JsonPath.read(_response, "transactionid");
		} catch (PathNotFoundException e) {
			Logger.info("Error Response is not well formed.");
		}
	}

	public void reset() {
		errorcode = null;
		errortitle = null;
		error = null;
		transactionid = null;
	}

	public boolean hasContent() {
		// Returns true as soon as any one field is non-null, so a partly read reply still counts
		// as having content.
		if (errorcode == null && errortitle == null && error == null && transactionid == null) {
			return false;
		}
		return true;
	}

	@Override
	public String toString() {
		return new StringBuilder("errorcode - ").append(errorcode).append(", title - ").append(errortitle).append(", errordescription - ")
				.append(error).append(", tid - ").append(transactionid).toString();
	}
}
