package com.syleria.pmwelfareschemes.model;

/**
 * Base Response Class
 */
public class BaseResponse {

	 /**
	  * Package-private, so same-package code may set it directly; null until setResStat is called.
	  */
	 String res_stat;

	    /**
	     * Get Response Status
	     * @return response status
	     */
	    public String getResStat() {
	        return this.res_stat;
	    }
	    
	    /**
	     * Set Response Status
	     * @param resStat
	     */
	    public void setResStat(String resStat) {
	        this.res_stat = resStat;
	    }
	
}
