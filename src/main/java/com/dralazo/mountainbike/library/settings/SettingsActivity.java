/*
 * Shows one switch bound to the tracker service's enabled flag: the switch starts from the stored
 * value and writes back every toggle.
 */
package com.dralazo.mountainbike.library.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.R;
import com.dralazo.mountainbike.analytics.TrackerService;

import javax.inject.Inject;

/**
 * The viewer's settings: whether analytics are on.
 */
public class SettingsActivity extends Activity {
    @Inject TrackerService _trackerService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills _trackerService from the application graph, which must happen before the switch is
        // set up because the switch reads it.
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setContentView(R.layout.settings_activity);

        Switch analytics = (Switch) findViewById(R.id.analyticsSwitch);
        // The switch is set before the listener is attached, so showing the stored value does not
        // write it back.
        analytics.setChecked(_trackerService.getTrackerEnabled());
        analytics.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                _trackerService.setTrackerEnabled(isChecked);
            }
        });
    }
}
