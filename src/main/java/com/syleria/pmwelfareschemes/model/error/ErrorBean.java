/*
 * Carries an error code and description, read-only; nothing in this class assigns either field.
 */
package com.syleria.pmwelfareschemes.model.error;

/**
 *  Error Bean
 */
public class ErrorBean {

    private String err_code;
    private String err_desc;

    public String getErr_code() {
        return err_code;
    }

    public String getErr_desc() {
        return err_desc;
    }
}
