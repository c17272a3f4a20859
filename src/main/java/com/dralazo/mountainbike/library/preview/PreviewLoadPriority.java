package com.dralazo.mountainbike.library.preview;

/**
 * Why a preview is loaded. The image loader serves the newest request first, so the reason only
 * travels with the request.
 */
public class PreviewLoadPriority {
    public enum LoadReason {
        IN_VIEW
    }

    public static class PreviewLoadPriorityGenerator {
        private final LoadReason _reason;

        public PreviewLoadPriorityGenerator(LoadReason reason) {
            _reason = reason;
        }

        public LoadReason getReason() {
            return _reason;
        }
    }
}
