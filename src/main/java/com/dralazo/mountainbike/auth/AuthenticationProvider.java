package com.dralazo.mountainbike.auth;

/** What ApplicationModule hands out for signing in: EntitlementService, or DistributionService in the content viewer. */
public interface AuthenticationProvider {
}
