/*
 * Covers signing in against a StandInServer. DirectEntitlementService is first called directly
 * under both endpoint versions. Then the banner page signs in through its bridge, and the banner
 * hides or stays according to the AutoHideEntitlementBanner setting.
 */
package com.dralazo.mountainbike.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.dralazo.mountainbike.LibraryActivity;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.TestSupport;
import com.dralazo.mountainbike.entitlement.DirectEntitlementResponse;
import com.dralazo.mountainbike.entitlement.DirectEntitlementService;
import com.dralazo.mountainbike.jsapi.JsApiMediator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class EntitlementBannerTest {
    private StandInServer _server;

    @Before
    public void startServer() throws Exception {
        _server = TestSupport.startServer();
    }

    @After
    public void stopServer() {
        _server.stop();
    }

    /**
     * Sends the page's login action to authenticationService. The password is placed in the JSON
     * as it is, so it must hold no quote or backslash.
     */
    private static void signInFromThePage(JsApiMediator page, String password) {
        page.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"authenticationService\","
                + "\"data\":{\"method\":\"login\",\"emailAddress\":\"rider@example.com\",\"password\":\"" + password + "\"}}]}}");
    }

    @Test
    public void signInWithQueryArgumentsAndWithXml() throws Exception {
        DirectEntitlementService service = TestSupport.get(DirectEntitlementService.class);
        for (String version : new String[] { "1", "2" }) {
            // The setting is changed in place, so each pass runs the same service under another
            // version.
            TestSupport.setting("Endpoints/DirectEntitlementVersion", version);

            DirectEntitlementResponse signedIn = service.getToken("rider@example.com", "singletrack");
            assertEquals(200, signedIn.httpResponseCode);
            assertTrue(signedIn.token.length() > 0);

            // A wrong password holding XML and query special characters yields 401, the
            // InvalidCredentials code and no token.
            DirectEntitlementResponse refused = service.getToken("rider@example.com", "<wrong & bad>");
            assertEquals(401, refused.httpResponseCode);
            assertEquals("InvalidCredentials", refused.errorCode);
            assertNull(refused.token);

            // An empty password ends with code -1 and no token, rather than an HTTP status.
            DirectEntitlementResponse empty = service.getToken("rider@example.com", "");
            assertEquals(-1, empty.httpResponseCode);
            assertNull(empty.token);
        }
    }

    @Test
    public void bannerHidesOnceSignedInWhenAutoHideIsSet() throws Exception {
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        EntitlementBannerView banner = activity.findViewById(R.id.entitlementBannerView);
        assertEquals(View.VISIBLE, banner.getVisibility());

        signInFromThePage(TestSupport.openBridge(banner, "LibraryAPIReady"), "singletrack");

        // The sign-in state reaches the page at once, but the banner hides later, so the test
        // waits for that.
        assertTrue(TestSupport.lastLoaded(banner).contains("{\"update\":{\"isSignedIn\":true},\"path\":\"authenticationService\"}"));
        TestSupport.waitFor("the banner hidden", () -> banner.getVisibility() == View.GONE);
    }

    @Test
    public void bannerStaysWhenAutoHideIsOffAndAWrongPasswordReachesThePage() throws Exception {
        // Auto hide is turned off before the activity starts.
        TestSupport.setting("AutoHideEntitlementBanner", "false");
        LibraryActivity activity = Robolectric.setupActivity(LibraryActivity.class);
        EntitlementBannerView banner = activity.findViewById(R.id.entitlementBannerView);
        JsApiMediator page = TestSupport.openBridge(banner, "LibraryAPIReady");

        signInFromThePage(page, "downhill");
        // A wrong password reaches the page as signInError carrying the error code.
        assertTrue(TestSupport.lastLoaded(banner).contains("{\"update\":{\"signInError\":\"InvalidCredentials\"},\"path\":\"authenticationService\"}"));

        signInFromThePage(page, "singletrack");
        assertTrue(TestSupport.lastLoaded(banner).contains("\"isSignedIn\":true"));
        // Pending main-looper work runs first, so the banner has had every chance to hide before
        // it is checked as still visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
