package com.dralazo.mountainbike;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dralazo.mountainbike.configuration.SettingsService;
import com.dralazo.mountainbike.jsapi.JsApiMediator;
import com.dralazo.mountainbike.signal.Signal;
import com.dralazo.mountainbike.webview.DpsAbstractWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * What the tests share: the application's graph, its settings, the stand-in server, and waiting
 * for background work while the main looper runs.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static <T> T get(Class<T> type) {
        return MainApplication.getApplication().getApplicationGraph().get(type);
    }

    /**
     * Starts the application again over what the last start left: graph, upgrade work, database.
     */
    public static void restart() {
        MainApplication application = MainApplication.getApplication();
        application.onTerminate();
        application.onCreate();
    }

    public static void setting(String key, String value) throws Exception {
        Field settings = SettingsService.class.getDeclaredField("_settings");
        settings.setAccessible(true);
        ((Properties) settings.get(get(SettingsService.class))).setProperty(key, value);
    }

    public static StandInServer startServer(File dataFolder) throws Exception {
        return new StandInServer(dataFolder);
    }

    public static StandInServer startServer() throws Exception {
        return startServer(new File("stubs/data"));
    }

    /**
     * Speaks for the page in the web view: the bridge is set up and the API declared ready.
     */
    public static JsApiMediator openBridge(WebView view, String readyEvent) {
        JsApiMediator mediator = (JsApiMediator) shadowOf(view).getJavascriptInterface(DpsAbstractWebView.API_BRIDGE_NAME);
        mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"window.dpsBridge\"}}");
        mediator.out("{\"event\":{\"type\":\"" + readyEvent + "\",\"version\":\"1.0\",\"id\":\"page\"}}");
        return mediator;
    }

    /**
     * What the page was last sent, or the last address the view was told to load.
     */
    public static String lastLoaded(WebView view) {
        return shadowOf(view).getLastLoadedUrl();
    }

    /**
     * The handlers that the signal reaches now.
     */
    public static List<?> handlers(Signal<?> signal) throws Exception {
        Field handlers = Signal.class.getDeclaredField("_handlers");
        handlers.setAccessible(true);
        return (List<?>) handlers.get(signal);
    }

    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
