/*
 * Checks the library bridge from the page's side. Each test builds LibraryActivity, opens the
 * bridge of its entitlement banner with LibraryAPIReady, and reads what the mediator sends back.
 * The tests cover the initial service list, folio map add, change and remove messages, a settings
 * call that leads to SettingsActivity and its analytics switch, and that destroying the activity
 * cuts the page off from its services.
 */
package com.dralazo.mountainbike.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Switch;

import com.dralazo.mountainbike.LibraryActivity;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.TestSupport;
import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.library.EntitlementBannerView;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.library.settings.SettingsActivity;
import com.dralazo.mountainbike.model.Folio;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LibraryApiMediatorTest {
    private ActivityController<LibraryActivity> _screen;
    private LibraryActivity _activity;
    private EntitlementBannerView _banner;
    private JsApiMediator _mediator;

    @Before
    public void openTheBannerPage() {
        // The controller is kept so a test can destroy the activity later.
        _screen = Robolectric.buildActivity(LibraryActivity.class).setup();
        _activity = _screen.get();
        _banner = _activity.findViewById(R.id.entitlementBannerView);
        _mediator = TestSupport.openBridge(_banner, "LibraryAPIReady");
    }

    @Test
    public void pageIsInitializedWithAllEightServices() throws Exception {
        String input = TestSupport.lastLoaded(_banner);
        // The first message calls window.dpsBridge.input with the service array and the
        // '_initialize' tag as its arguments.
        assertTrue(input, input.startsWith("javascript:window.dpsBridge.input(") && input.endsWith(",'_initialize')"));

        // The text from the opening bracket up to the last comma, less the bracket itself, is the
        // JSON array of services.
        JSONArray services = new JSONArray(input.substring(input.indexOf('('), input.lastIndexOf(',')).substring(1));
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < services.length(); i++) {
            names.add(services.getJSONObject(i).getString("path"));
        }
        assertEquals(List.of("authenticationService", "libraryService", "transactionService", "dialogService",
                "deviceService", "configurationService", "analyticsService", "settingsService"), names);
    }

    @Test
    public void foliosAddedChangedAndRemovedReachThePage() {
        Folio folio = new Folio("trail-2027");
        LibraryModel library = TestSupport.get(LibraryModel.class);

        // Putting a folio into the map is enough to send an add message to the page.
        library.getFolios().put(folio.getId(), folio);
        assertTrue(TestSupport.lastLoaded(_banner).contains("{\"add\":[{\"id\":\"trail-2027\"}],\"path\":\"libraryService.folioMap\"}"));

        folio.setTitle("Trail Guide");
        // A change to a folio already in the map is sent under a path keyed by its id.
        assertTrue(TestSupport.lastLoaded(_banner).contains("\"path\":\"libraryService.folioMap['trail-2027']\""));
        assertTrue(TestSupport.lastLoaded(_banner).contains("\"title\":\"Trail Guide\""));

        library.getFolios().remove(folio.getId());
        assertTrue(TestSupport.lastLoaded(_banner).contains("{\"remove\":[\"trail-2027\"],\"path\":\"libraryService.folioMap\"}"));
        // After removal, renaming the folio sends nothing new, so the last message is still the
        // remove.
        folio.setTitle("Gone");
        assertTrue(TestSupport.lastLoaded(_banner).contains("\"remove\""));
    }

    @Test
    public void settingsOpenFromThePageAndTheAnalyticsSwitchReachesIt() {
        // A page action that calls displaySettingsDialog on settingsService, which starts
        // SettingsActivity.
        _mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"path\":\"settingsService\",\"data\":{\"method\":\"displaySettingsDialog\"}}]}}");
        Intent started = shadowOf(_activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        Switch analytics = settings.findViewById(R.id.analyticsSwitch);
        assertTrue(analytics.isChecked());
        // Analytics start enabled, and flipping the switch sends isEnabled false to the page.
        analytics.performClick();

        assertTrue(TestSupport.lastLoaded(_banner).contains("{\"path\":\"settingsService.analytics\",\"update\":{\"isEnabled\":false}}"));
    }

    @Test
    public void aClosedLibraryPageHearsNoMoreFromItsServices() throws Exception {
        TrackerService tracker = TestSupport.get(TrackerService.class);
        // While the page is open, exactly one handler listens to the tracker's enabled signal.
        assertEquals(1, TestSupport.handlers(tracker.getTrackerEnabledSignal()).size());

        // Destroying the activity removes that handler. After that, neither a tracker change nor a
        // new folio reaches the banner, so the last message sent stays the same.
        _screen.destroy();
        assertTrue(TestSupport.handlers(tracker.getTrackerEnabledSignal()).isEmpty());
        String lastSent = TestSupport.lastLoaded(_banner);
        tracker.setTrackerEnabled(false);
        TestSupport.get(LibraryModel.class).getFolios().put("trail-2027", new Folio("trail-2027"));
        assertEquals(lastSent, TestSupport.lastLoaded(_banner));
    }
}
