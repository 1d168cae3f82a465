// Stand-in for the Facebook Audience Network SDK (not available here): public SDK names, only the members this app calls.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50, RECTANGLE_HEIGHT_250
}
