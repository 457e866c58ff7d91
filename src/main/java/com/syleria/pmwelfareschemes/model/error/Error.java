/*
 * Wraps an ErrorBean payload that is exposed read-only.
 */
package com.syleria.pmwelfareschemes.model.error;

/**
 *Error
 */
public class Error {

  private ErrorBean  res_data;

    public ErrorBean getRes_data() {
        return res_data;
    }
}
