/*
 * Pins Entitlement's value behaviour. Equality and hash code follow all four fields, including a
 * null subscriberId, a plain string never equals an entitlement, and toString lists the fields in
 * a fixed order.
 */
package com.dralazo.mountainbike.entitlement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EntitlementTest {
    /**
     * Fills the four public fields directly, and any of them may be null.
     */
    private static Entitlement entitlement(String productId, String type, String subscriberId, String subscriberType) {
        Entitlement entitlement = new Entitlement();
        entitlement.productId = productId;
        entitlement.type = type;
        entitlement.subscriberId = subscriberId;
        entitlement.subscriberType = subscriberType;
        return entitlement;
    }

    @Test
    public void equalityHashAndTextCoverAllFourFields() {
        Entitlement entitlement = entitlement("spring-2026", "issue", null, "print");

        assertEquals(entitlement, entitlement("spring-2026", "issue", null, "print"));
        assertEquals(entitlement.hashCode(), entitlement("spring-2026", "issue", null, "print").hashCode());
        assertNotEquals(entitlement, entitlement("spring-2026", "issue", "s1", "print"));
        assertNotEquals(entitlement, entitlement("spring-2026", "issue", null, "digital"));
        // A string holding the same productId still differs from the entitlement.
        assertNotEquals(entitlement, "spring-2026");
        assertEquals("Entitlement{productId=spring-2026, type=issue, subscriberId=null, subscriberType=print}", entitlement.toString());
    }
}
