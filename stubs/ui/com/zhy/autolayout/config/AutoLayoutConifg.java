package com.zhy.autolayout.config;

/*
 * Stand-in for the AutoLayout library's configuration (class name spelled as the app imports it),
 * written from the app's calls: MyApplication calls getInstance().useDeviceSize(). The stand-in
 * layouts do not scale px sizes, so the setting is only recorded.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Measure against the whole device screen rather than the area below the status bar. */
    public void useDeviceSize() {
        useDeviceSize = true;
    }
}
