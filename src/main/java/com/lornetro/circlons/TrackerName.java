package com.lornetro.circlons;

/**
 * Custom Tracker names
 * All supported tracker names should be set here.
 */
public enum TrackerName {
    /**
     * Only constant, so every tracker lookup in these callbacks passes APP.
     */
    APP,
}
