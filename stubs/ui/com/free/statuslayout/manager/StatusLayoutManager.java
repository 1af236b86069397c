/*
 * Stand-in for the StatusLayoutManager library (com.free.statuslayout, not served by any registry),
 * written from the app's calls: NewsActivity only declares a private field of this type and never
 * creates or uses one, so the class has no members.
 */
package com.free.statuslayout.manager;

public class StatusLayoutManager {
}
