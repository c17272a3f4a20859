/*
 * Drives the reader end to end under Robolectric against a StandInServer. Each test opens the
 * first library cover in FolioActivity, then works the overlay's web view through its client, its
 * chrome client and the object registered as DpsWebView. The checks cover what the page is sent
 * over the bridge, how each link scheme is handled, script injection on page load, calls from the
 * page, tap tracking in the analytics log, and console, alert and storage handling.
 */
package com.dralazo.mountainbike.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.HeaderViewListAdapter;

import com.dralazo.mountainbike.LibraryActivity;
import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.TestSupport;
import com.dralazo.mountainbike.WebViewActivity;
import com.dralazo.mountainbike.content.overlays.web.WebOverlayView;
import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.library.CoverAdapter;
import com.dralazo.mountainbike.library.CoverGridView;
import com.dralazo.mountainbike.library.CoverGroup;
import com.dralazo.mountainbike.webview.DpsWebViewJavascriptInterface;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    /**
     * Prefix of the folio page address, with a folio id appended, so the first cover loads this
     * prefix plus autumn-2026.
     */
    private static final String FOLIO_PAGE = "http://127.0.0.1:18080/library/folios/reader.html?folio=";

    private StandInServer _server;
    private FolioActivity _reader;
    private FolioViewModel _folioViewModel;

    /**
     * Opens the first cover of the library, autumn-2026, in the reader.
     */
    @Before
    public void openTheFirstCover() throws Exception {
        // Each test starts its own server and stopServer stops it, so a failing test does not
        // leave it running for the next.
        _server = TestSupport.startServer();
        LibraryActivity library = Robolectric.setupActivity(LibraryActivity.class);
        CoverGridView grid = library.findViewById(R.id.coverGridView);
        CoverAdapter adapter = (CoverAdapter) ((HeaderViewListAdapter) grid.getAdapter()).getWrappedAdapter();
        // The wait ends once the adapter holds three rows, which needs the background catalog load
        // to land while the main looper is idled.
        TestSupport.waitFor("the covers", () -> adapter.getCount() == 3);
        ((CoverGroup) grid.getChildAt(grid.getHeaderViewsCount())).getCoverView(0).performClick();
        // The click only records an intent to start FolioActivity, because Robolectric does not
        // launch it, so the reader is built from that intent here.
        _reader = Robolectric.buildActivity(FolioActivity.class, shadowOf(library).getNextStartedActivity()).setup().get();
        // Read from the application graph, and the tests observe the current folio through it.
        _folioViewModel = TestSupport.get(FolioViewModel.class);
    }

    @After
    public void stopServer() {
        _server.stop();
    }

    /**
     * The content's first child is the page, and its first child is the overlay web view; both
     * casts rest on that layout.
     */
    private ViewGroup page() {
        return (ViewGroup) ((ViewGroup) _reader.findViewById(android.R.id.content)).getChildAt(0);
    }

    private WebOverlayView overlay() {
        return (WebOverlayView) page().getChildAt(0);
    }

    private WebViewClient client() {
        return shadowOf(overlay()).getWebViewClient();
    }

    private DpsWebViewJavascriptInterface pageCalls() {
        // The object the overlay registered under the name DpsWebView, which the page's scripts
        // call.
        return (DpsWebViewJavascriptInterface) shadowOf(overlay()).getJavascriptInterface("DpsWebView");
    }

    @Test
    public void readingPageGetsTheCurrentFolioAndTheOneANavtoLinkOpens() {
        WebOverlayView overlay = overlay();
        // Before any bridge traffic, the overlay has loaded the folio page for autumn-2026.
        assertEquals(FOLIO_PAGE + "autumn-2026", TestSupport.lastLoaded(overlay));
        // Once the page announces ReadingAPIReady, the reading service state, current folio
        // included, is pushed to the page.
        TestSupport.openBridge(overlay, "ReadingAPIReady");
        assertTrue(TestSupport.lastLoaded(overlay).contains("{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"autumn-2026\",\"title\":\"Autumn Mud\""));

        // A navto link is taken by the viewer, returning true, and switches folio by id.
        assertTrue(client().shouldOverrideUrlLoading(overlay, "navto://gear-2027"));

        assertEquals("gear-2027", _folioViewModel.getCurrentFolio().getId());
        assertTrue(TestSupport.lastLoaded(overlay).contains("{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"gear-2027\""));
        // overlay() is called again so the check reads the overlay shown after the switch.
        assertEquals(FOLIO_PAGE + "gear-2027", TestSupport.lastLoaded(overlay()));
        assertEquals("Gear Guide 2027", _reader.getTitle());
    }

    @Test
    public void linksAreFollowedBlockedOrLeftToThePage() {
        WebViewClient client = client();
        WebView view = overlay();
        // An unknown folio id is still taken over, but the current folio stays autumn-2026.
        assertTrue(client.shouldOverrideUrlLoading(view, "navto://no-such-folio"));
        assertEquals("autumn-2026", _folioViewModel.getCurrentFolio().getId());
        assertTrue(client.shouldOverrideUrlLoading(view, "goto://library"));
        assertEquals(LibraryActivity.class.getName(), shadowOf(_reader).getNextStartedActivity().getComponent().getClassName());
        // With a network, an ordinary web link returns false and is left to the web view.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://trails.example.com/map"));
        // A market link is taken over, returning true.
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details?id=trails"));

        ConnectivityManager connectivity = (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the same web link is now taken over instead of loaded.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertTrue(client.shouldOverrideUrlLoading(view, "https://trails.example.com/map"));
    }

    @Test
    public void finishedPageGetsTheScriptsAndShowsTheOverlay() {
        WebOverlayView overlay = overlay();
        assertTrue(overlay.getSettings().getJavaScriptEnabled() && overlay.getSettings().getDomStorageEnabled());
        // The overlay stays invisible until its own page finishes.
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        client().onPageStarted(overlay, FOLIO_PAGE + "autumn-2026", null);
        // Starting the page injects the touch-reporting script that calls DpsWebView.jsEvent.
        assertTrue(shadowOf(overlay).getLastEvaluatedJavascript().contains("DpsWebView.jsEvent("));
        // A finish for about:blank leaves the overlay hidden, and only the folio page's finish
        // shows it.
        client().onPageFinished(overlay, "about:blank");
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        client().onPageFinished(overlay, FOLIO_PAGE + "autumn-2026");

        // That finish injects the script that routes window openings through
        // DpsWebView.openInNewWindow, and the overlay becomes visible.
        assertTrue(shadowOf(overlay).getLastEvaluatedJavascript().contains("DpsWebView.openInNewWindow(String(url))"));
        assertEquals(View.VISIBLE, overlay.getVisibility());
    }

    @Test
    public void pageCallsOpenWindowsAndReportTouches() {
        DpsWebViewJavascriptInterface pageCalls = pageCalls();
        // Page calls arrive as plain method calls on the interface; a navto address switches folio
        // as a link would.
        pageCalls.openInNewWindow("navto://winter-2026");
        assertEquals("winter-2026", _folioViewModel.getCurrentFolio().getId());

        // A web address opens WebViewActivity, whose own client then keeps further links inside
        // its web view.
        pageCalls.openInNewWindow("https://trails.example.com/map");
        Intent browser = shadowOf(_reader).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        WebViewActivity browserActivity = Robolectric.buildActivity(WebViewActivity.class, browser).setup().get();
        WebView browserView = (WebView) ((ViewGroup) browserActivity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://trails.example.com/map", TestSupport.lastLoaded(browserView));
        assertTrue(shadowOf(browserView).getWebViewClient().shouldOverrideUrlLoading(browserView, "https://trails.example.com/next"));
        assertEquals("https://trails.example.com/next", TestSupport.lastLoaded(browserView));

        pageCalls.openInNewWindow("market://details?id=trails");
        assertNull(shadowOf(_reader).getNextStartedActivity());

        // A touch reported with isConsumed true lets api15CanScroll answer true, and false turns
        // it off again.
        pageCalls.jsEvent("touchstart", 10, 20, 0, 0, true);
        assertTrue(pageCalls.api15CanScroll(10, 20, 0, 5));
        pageCalls.jsEvent("touchstart", 10, 20, 0, 0, false);
        assertFalse(pageCalls.api15CanScroll(10, 20, 0, 5));
    }

    @Test
    public void tapOnTheOverlayNotYetShownLoadsItAndTracksTheClick() {
        WebOverlayView overlay = overlay();
        TestSupport.openBridge(overlay, "ReadingAPIReady");
        // Both events share one down time, as a single gesture needs, and the up comes 50 ms after
        // the down, making a tap.
        long now = SystemClock.uptimeMillis();

        page().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
        page().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // Idling one second of looper time lets messages posted with a delay, such as gesture
        // timeouts, run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(FOLIO_PAGE + "autumn-2026", TestSupport.lastLoaded(overlay));
        String analytics = ShadowLog.getLogsForTag("ANALYTICS").toString();
        assertTrue(analytics, analytics.contains("overlay start: WEBVIEW autumn-2026, auto start false"));
        assertTrue(analytics, analytics.contains("url click: " + FOLIO_PAGE + "autumn-2026 to IN_WEB_VIEWER from WEBVIEW autumn-2026"));
    }

    @Test
    public void consoleErrorsAreLoggedAlertsConfirmedAndStorageGrown() {
        WebChromeClient chrome = shadowOf(overlay()).getWebChromeClient();
        // An error message is handled, returning true, and logged under WEBVIEW at error level,
        // with source and line on a second line.
        assertTrue(chrome.onConsoleMessage(new ConsoleMessage("boom", "page.js", 3, ConsoleMessage.MessageLevel.ERROR)));
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("WEBVIEW").get(ShadowLog.getLogsForTag("WEBVIEW").size() - 1);
        assertEquals(android.util.Log.ERROR, logged.type);
        assertEquals("boom\n    at page.js:3", logged.msg);

        boolean[] confirmed = { false };
        // The callback stores the result, so confirmed turns true only if the alert is confirmed.
        JsResult alert = new JsResult(result -> confirmed[0] = result.getResult());
        assertTrue(chrome.onJsAlert(overlay(), FOLIO_PAGE, "hello", alert));
        assertTrue(confirmed[0]);

        long[] quota = { 0 };
        // With a quota of 100, an estimated size of 1000 and a total of 100, the updater is handed
        // 2000.
        chrome.onExceededDatabaseQuota(FOLIO_PAGE, "db", 100, 1000, 100, newQuota -> quota[0] = newQuota);
        assertEquals(2000, quota[0]);
    }
}
