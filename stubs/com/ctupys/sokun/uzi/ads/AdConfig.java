/*
 * Stand-in for the maker's ad SDK's settings, which no registry serves.
 */
package com.ctupys.sokun.uzi.ads;

public class AdConfig {

    /**
     * Seconds between two native ad loads, as a String, as the pages read it.
     */
    public static String getNativeRefreshSeconds() {
        return "60";
    }
}
