/*
 * Exposes a settings service to the JavaScript bridge under the name settingsService: it opens the
 * native settings screen on request and reports whether analytics tracking is enabled. getInitJson
 * sends the starting analytics state. onActivate subscribes to the tracker's enabled signal so
 * that each later change is pushed to the page. deactivate unsubscribes once the last mediator is
 * gone.
 */
package com.dralazo.mountainbike.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.analytics.TrackerService;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.library.settings.SettingsActivity;
import com.dralazo.mountainbike.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript Settings API.
 */
public class SettingsApi extends JsApiService
{    
    private TrackerService _trackerService;
        
    /**
     * Holds the handler added in onActivate so that deactivate can remove that same instance from
     * the tracker signal; it is null before the first activation.
     */
    private Signal.Handler<Boolean> _changeHandler = null;
    
    @Inject
    public SettingsApi(TrackerService trackerService)
    {
        _trackerService = trackerService;
    }

    @Override
    public String getName()
    {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        // Result shape: {path: settingsService, update: {analytics: {update: {isEnabled: tracker
        // flag, isSupported: true}}}}. A JSONException yields null instead of a partial object.
        JSONObject initJson = null;
        try
        {
            initJson = new JSONObject();
            JSONObject updateJson = new JSONObject();
            initJson.put("path", getName());          

            JSONObject analyticsInitJson = new JSONObject();
            analyticsInitJson.put("isEnabled", _trackerService.getTrackerEnabled());
            analyticsInitJson.put("isSupported", true);
            
            JSONObject analyticsInitJsonUpdate = new JSONObject();
            analyticsInitJsonUpdate.put("update", analyticsInitJson);
            updateJson.put("analytics", analyticsInitJsonUpdate);
            initJson.put("update", updateJson);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            initJson = null;
        }

        return initJson;
    }

    @Override
    protected void call(JsApiAction action)
    {
        try
        {
            // getString throws JSONException when the method key is absent, which lands in the
            // catch below; any other method name only logs a warning.
            if(action.data.getString("method").equals("displaySettingsDialog"))
            {
                Activity currentActivity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(currentActivity, SettingsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                // The activity is started for a result with request code 0, and REORDER_TO_FRONT
                // brings an existing settings screen in the task forward rather than stacking a
                // new one.
                currentActivity.startActivityForResult(intent, 0);
            }
            else
            {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e)
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    @Override
    public JSONObject onActivate()
    {
     
        _changeHandler = new Signal.Handler<Boolean>()
        {
            @Override
            public void onDispatch(Boolean enabled)
            {
                JSONObject updateJson = new JSONObject();
                JSONObject dataJson = new JSONObject();
                try
                {
                    updateJson.put("path", SettingsApi.this.getName());
                    dataJson.put("isEnabled", enabled);
                    updateJson.put("update", dataJson);
                    // Updates carry only isEnabled under the analytics section, unlike the init
                    // payload, which also sends isSupported.
                    SettingsApi.this.sendUpdate(updateJson, "analytics");
                }
                catch (JSONException e)
                {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        
        // A new handler is created and added on every call to onActivate; deactivate removes it.
        _trackerService.getTrackerEnabledSignal().add(_changeHandler);
        
        return super.onActivate();
    }

    /**
     * Once no page is left, the handler leaves the tracker service and a later activation
     * subscribes anew.
     */
    @Override
    public void deactivate(JsApiMediator mediator)
    {
        // The emptiness check below runs after the parent's deactivate, so it sees the mediator
        // list as the parent leaves it.
        super.deactivate(mediator);
        if (_active && _mediators.isEmpty())
        {
            _trackerService.getTrackerEnabledSignal().remove(_changeHandler);
            _active = false;
        }
    }
    
    
}
