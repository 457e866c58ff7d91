package com.syleria.pmwelfareschemes.model;

/**
 * Error Response Handling
 */
public class ErrorResponse {

	String res_stat;
	ErrorResponseData res_data;

	/**
	 * Set Response Data
	 * @param data
	 */
	public void setResData(ErrorResponseData data) {
		this.res_data = data;
	}

	/**
	 * Set Response Status
	 * @param status
	 */
	public void setResStat(String status) {
		this.res_stat = status;
	}

	/**
	 * Get Response Status
	 * @return res_stat
	 */
	public String getResStat() {
		return res_stat;
	}

	/**
	 * Get Response Data
	 * @return res_data
	 */
	public ErrorResponseData getResData() {
		return res_data;
	}

	/**
	 * Requires res_data to be set first, since toString is called on it; a null status prints as
	 * "null".
	 */
	@Override
	public String toString() {
		return "res_status:" + getResStat() + " response data:" + getResData().toString();
	}
}
