/*
 * Sets up the process in a fixed order: the static instance, the dependency graph, activity
 * tracking, the upgrade, then the database. After that, the static getters give any code the
 * application, its graph and the current activity.
 */
package com.dralazo.mountainbike;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dralazo.mountainbike.persistence.ApplicationOpenHelper;
import com.dralazo.mountainbike.persistence.UpgradeHelper;
import com.dralazo.mountainbike.utils.ActivityLifecycleService;
import com.dralazo.mountainbike.utils.Version;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import dagger.ObjectGraph;

/**
 * The viewer's start: builds the object graph, runs the upgrade work and opens the database.
 */
public class MainApplication extends Application {
    /**
     * Equal to the manifest's versionName.
     */
    public static final Version VIEWER_VERSION = Version.fromString("31.4.0");

    private static MainApplication _application;

    private ObjectGraph _applicationGraph;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built, so code run during creation, upgrade or later injection
        // can reach getApplication.
        _application = this;
        _applicationGraph = ObjectGraph.create(new ApplicationModule(this));
        registerActivityLifecycleCallbacks(_applicationGraph.get(ActivityLifecycleService.class));
        // The upgrade runs before the database is opened on the next line.
        _applicationGraph.get(UpgradeHelper.class).upgradeViewer();
        _applicationGraph.get(ApplicationOpenHelper.class).getWritableDatabase();
    }

    @Override
    public void onTerminate() {
        OpenHelperManager.releaseHelper();
        super.onTerminate();
    }

    public static MainApplication getApplication() {
        return _application;
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return _application;
    }

    /**
     * Asks the graph's ActivityLifecycleService, the kind registered in onCreate, for its current
     * activity.
     */
    public static Activity getCurrentActivity() {
        return _application._applicationGraph.get(ActivityLifecycleService.class).getCurrentActivity();
    }

    public ObjectGraph getApplicationGraph() {
        return _applicationGraph;
    }
}
