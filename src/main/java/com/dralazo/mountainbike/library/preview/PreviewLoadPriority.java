package com.dralazo.mountainbike.library.preview;

/**
 * Why a preview is loaded. The image loader serves the newest request first, so covers load in the
 * order they come into view, whatever the reason.
 */
public class PreviewLoadPriority {
    public enum LoadReason {
        IN_VIEW
    }

    public static class PreviewLoadPriorityGenerator {
        public PreviewLoadPriorityGenerator(LoadReason reason) {
        }
    }
}
