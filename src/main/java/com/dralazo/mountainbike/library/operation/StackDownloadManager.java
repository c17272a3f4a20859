package com.dralazo.mountainbike.library.operation;

import com.dralazo.mountainbike.MainApplication;

/** ApplicationModule's DownloadManager; nothing in this part of the viewer queues downloads yet. */
public class StackDownloadManager implements DownloadManager {
    public StackDownloadManager(MainApplication application) {
    }
}
