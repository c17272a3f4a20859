/*
 * Checked exception that wraps the read, XML or number error raised while parsing a sign-in
 * response.
 */
package com.dralazo.mountainbike.entitlement;

public class DirectEntitlementParserException extends Exception {
    private static final long serialVersionUID = 1L;

    public DirectEntitlementParserException(Throwable cause) {
        super(cause);
    }
}
