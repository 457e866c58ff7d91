/*
 * Pairs a response status string with an AboutData payload through plain getters and setters,
 * neither of which checks for null.
 */
package com.syleria.pmwelfareschemes.model.about;

/**
 * About Data Bean
 */
public class AboutDataBean {

	private String res_stat;
	private AboutData res_data;


	public String getRes_stat() {
		return res_stat;
	}

	public void setRes_stat(String res_stat) {
		this.res_stat = res_stat;
	}

	public AboutData getRes_data() {
		return res_data;
	}

	public void setRes_data(AboutData res_data) {
		this.res_data = res_data;
	}
}
