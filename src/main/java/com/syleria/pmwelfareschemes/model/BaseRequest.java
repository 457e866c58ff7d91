package com.syleria.pmwelfareschemes.model;

/**
 * Base Request Class
 */
public class BaseRequest {

	/**
	 * Fields are package-private, so code in this package can read or set them directly, bypassing
	 * the accessors.
	 */
	String api_name;
	String inst_key;
	String app_key;
	/**
	 * All four stay null until their setters are called.
	 */
	String acc_token;

	/**
	 * Get API Name
	 * @return API Name
	 */
	public String getApiName() {
		return api_name;
	}

	/**
	 * Set API Name
	 * @param api_name
	 */
	public void setApiName(String api_name) {
		this.api_name = api_name;
	}

	/**
	 * Get Install Key
	 * @return Install Key
	 */
	public String getInstKey() {
		return inst_key;
	}

	/**
	 * Set Install Key
	 * @param inst_key
	 */
	public void setInstKey(String inst_key) {
		this.inst_key = inst_key;
	}

	/**
	 * Get App Key
	 * @return App Key
	 */
	public String getAppKey() {
		return app_key;
	}

	/**
	 * Set App Key
	 * @param app_key
	 */
	public void setAppKey(String app_key) {
		this.app_key = app_key;
	}

	/**
	 * Get Acc Token
	 * @return Acc Token
	 */
	public String getAccToken() {
		return acc_token;
	}

	/**
	 * Set Acc Token
	 * @param acc_token
	 */
	public void setAccToken(String acc_token) {
		this.acc_token = acc_token;
	}

}
