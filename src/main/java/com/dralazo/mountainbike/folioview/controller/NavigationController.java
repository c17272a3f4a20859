package com.dralazo.mountainbike.folioview.controller;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dralazo.mountainbike.LibraryActivity;
import com.dralazo.mountainbike.MainApplication;
import com.dralazo.mountainbike.WebViewActivity;
import com.dralazo.mountainbike.debug.log.DpsLog;
import com.dralazo.mountainbike.debug.log.DpsLogCategory;
import com.dralazo.mountainbike.folioview.model.FolioViewModel;
import com.dralazo.mountainbike.library.model.LibraryModel;
import com.dralazo.mountainbike.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Follows the viewer's own links: navto://&lt;folio id&gt; opens that folio, goto://library goes back to
 * the library, and web and file links open in the in-app browser.
 */
@Singleton
public class NavigationController {
    private final FolioViewModel _folioViewModel;
    private final LibraryModel _libraryModel;

    @Inject
    public NavigationController(FolioViewModel folioViewModel, LibraryModel libraryModel) {
        _folioViewModel = folioViewModel;
        _libraryModel = libraryModel;
    }

    public void handleNavToUri(Uri uri) {
        Folio folio = _libraryModel.getFolios().get(uri.getHost());
        if (folio != null) {
            _folioViewModel.setCurrentFolio(folio);
        } else {
            DpsLog.w(DpsLogCategory.WEBVIEW, "No folio for %s", uri);
        }
    }

    public void handleGoToUri(Uri uri) {
        if ("library".equalsIgnoreCase(uri.getHost())) {
            Activity activity = MainApplication.getCurrentActivity();
            activity.startActivity(new Intent(activity, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            DpsLog.w(DpsLogCategory.WEBVIEW, "Unknown destination %s", uri);
        }
    }

    /**
     * @param inNewWindow whether the page asked for a new window; the in-app browser is one.
     */
    public void handleUri(Uri uri, boolean inNewWindow) {
        Activity activity = MainApplication.getCurrentActivity();
        activity.startActivity(new Intent(activity, WebViewActivity.class).setData(uri));
    }
}
