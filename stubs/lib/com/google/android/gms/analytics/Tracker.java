// Stand-in for the analytics library's Tracker: it sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
}
