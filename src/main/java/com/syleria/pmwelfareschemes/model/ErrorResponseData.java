/*
 * Holds the action, code and description of a failed response in three fields set one by one;
 * toString joins them into a single brace-wrapped line, which ErrorResponse.toString embeds.
 */
package com.syleria.pmwelfareschemes.model;

/**
 * Error Response Data
 */
public class ErrorResponseData {
		
	 String err_action;
	 String err_code;
	 String err_desc;

    /**
     * Set Error Action
     * @param errAction
     */
    public void setErrAction(String errAction) {
        this.err_action = errAction;
    }
    
    /**
     * Set Error Code
     * @param errorCode
     */
    public void setErrCode(String errorCode) {
        this.err_code = errorCode;
    }
    
    /**
     * Set Error Description
     * @param errDesc
     */
    public void setErrDesc(String errDesc) {
        this.err_desc = errDesc;
    }

    public String getErrAction() {
        return this.err_action;
    }
    
    public String getErrcode() {
        return this.err_code;
    }

    public String getErrDesc() {
        return this.err_desc;
    }

    @Override
	public String toString() {
		// Fields print in the order code, description, action, and an unset field prints as
		// "null", e.g. only code 404 set gives "{ err_code:404 err_desc:null err_action:null}".
		String responseData = "{ err_code:"
				+ getErrcode() + " err_desc:"
				+ getErrDesc() + " err_action:" + getErrAction() + "}";
		return responseData;
	}
}
