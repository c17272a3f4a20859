package com.dralazo.mountainbike.library.operation;

/** The download queue that ApplicationModule binds; nothing in this part of the viewer uses it yet. */
public interface DownloadManager {
}
