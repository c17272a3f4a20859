package com.dralazo.mountainbike.content.overlays.binding;

/** Named by ApplicationModule; nothing in this part of the viewer uses it yet. */
public class OverlayActionTasks {
    public static class OpenLinkActionTask {
    }

    public static class ParallelActionTask {
    }
}
