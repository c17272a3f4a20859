/*
 * The two screen orientations; DeviceUtils maps landscape, anything else portrait.
 */
package com.dralazo.mountainbike.model;

public enum Orientation {
    PORTRAIT, LANDSCAPE
}
