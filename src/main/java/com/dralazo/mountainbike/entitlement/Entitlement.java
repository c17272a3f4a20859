/*
 * Value object holding four nullable strings from an entitlement response. equals and hashCode
 * both cover all four fields. This lets entitlements be compared or placed in hash-based
 * collections, though changing a field after insertion changes the hash.
 */
package com.dralazo.mountainbike.entitlement;

import com.google.common.base.MoreObjects;
import com.google.common.base.Objects;

/**
 * Class to store properties from an entitlement response.
 */
public class Entitlement {
    public String productId = null;
    public String type = null;
    public String subscriberId = null;
    public String subscriberType = null;

    public Entitlement() {
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
            .add("productId", productId)
            .add("type", type)
            .add("subscriberId", subscriberId)
            .add("subscriberType", subscriberType)
            .toString();
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal entitlements always produce equal hashes.
        // Null fields are allowed.
        return Objects.hashCode(productId, type, subscriberId, subscriberType);
    }

    @Override
    public boolean equals(Object obj) {
        boolean ret = false;
        // The instanceof test makes a null argument return false. It also lets a subclass instance
        // equal an Entitlement whose fields match.
        if (obj instanceof Entitlement) {
            Entitlement other = (Entitlement)obj;
            // Objects.equal treats two nulls as equal, so two empty entitlements compare equal.
            if (Objects.equal(productId, other.productId) &&
                Objects.equal(type, other.type) &&
                Objects.equal(subscriberId, other.subscriberId) &&
                Objects.equal(subscriberType, other.subscriberType)) {
                ret = true;
            }
        }
        return ret;
    }
}
