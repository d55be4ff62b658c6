package com.mikepenz.materialdrawer;

/**
 * Stand-in for the short-named drawer callback type; the app's callback declares no methods.
 */
public interface r {
}
