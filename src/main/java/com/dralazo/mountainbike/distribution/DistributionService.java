package com.dralazo.mountainbike.distribution;

import com.dralazo.mountainbike.auth.AuthenticationProvider;

/** The content viewer's AuthenticationProvider; this app is not the content viewer, so it is never chosen. */
public class DistributionService implements AuthenticationProvider {
}
