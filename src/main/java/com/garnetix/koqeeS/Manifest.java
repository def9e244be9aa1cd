/*
 * Holds the app's custom permission name as a string constant.
 */
package com.garnetix.koqeeS;

public final class Manifest {
    public static final class permission {
        public static final String koqeeS=
                "getui.permission.GetuiService" +
                ".com.garnetix.koqeeS";
    }
}
