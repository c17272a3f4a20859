/*
 * Checked exception that is built only from an underlying cause and has no message of its own.
 */
package com.dralazo.mountainbike.entitlement;

public class EntitlementParserException extends Exception {
    private static final long serialVersionUID = 1L;

    public EntitlementParserException(Throwable cause) {
        super(cause);
    }
}
