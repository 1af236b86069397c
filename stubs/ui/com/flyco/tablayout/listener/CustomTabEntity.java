/*
 * Stand-in for FlycoTabLayout's tab entry type (not served by any registry), written from the
 * app's calls: the app's TabEntity implements it and MainActivity passes a list of them to
 * CommonTabLayout.setTabData. Each tab shows a title and a selected or unselected icon.
 */
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
