/*
 * Callback pair for a request outcome, each receiving a NeverSkipHttpResponse.
 */
package com.syleria.pmwelfareschemes.webservices;

public interface ApiListener {
	public void onSuccess(NeverSkipHttpResponse response);
	public void onFailure(NeverSkipHttpResponse response);
}
