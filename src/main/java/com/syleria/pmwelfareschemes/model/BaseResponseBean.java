package com.syleria.pmwelfareschemes.model;

/**
 * Base Response Bean Class
 */
public class BaseResponseBean {

	/**
	 * No setter exists; getRes_stat returns null unless the field is filled by reflection.
	 */
	private String res_stat;

	/**
	 * Get Response Status
	 *
	 * @return res_stat
	 */
	public String getRes_stat() {
		return res_stat;
	}
}
