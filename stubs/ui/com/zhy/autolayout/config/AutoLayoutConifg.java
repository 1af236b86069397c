/*
 * Stand-in for the AutoLayout library's configuration (class name spelled as the app imports it),
 * written from the app's calls: MyApplication calls getInstance().useDeviceSize(). The stand-in
 * layouts do not scale px sizes, so the setting changes nothing and is not kept.
 */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure against the whole device screen rather than the area below the status bar. */
    public void useDeviceSize() {
    }
}
