package com.dralazo.mountainbike.entitlement;

/**
 * Wrapper class for Direct Entitlement response elements from the API.
 */
public class DirectEntitlementResponse {
    /**
     * -1 means no response code was recorded, e.g. a null stream.
     */
    public int httpResponseCode = -1;
    public String token = null;
    public String errorCode = null;
}
