package com.syleria.pmwelfareschemes.webservices;

/**
 * Response type of ApiListener's callbacks.
 */
public class NeverSkipHttpResponse {
}
