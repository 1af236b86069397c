/*
 * Stand-in for FlycoTabLayout's tab listener (not served by any registry), written from the app's
 * calls: MainActivity implements it anonymously. onTabSelect is called when another tab is tapped,
 * onTabReselect when the current tab is tapped again.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
