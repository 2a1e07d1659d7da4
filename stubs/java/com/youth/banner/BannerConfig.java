// Stand-in for Youth Banner 1.4 (not the real library): indicator styles of a Banner.
package com.youth.banner;

/**
 * The library's title styles are absent here.
 */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    /** A row of dots, the current page's dot filled. */
    public static final int CIRCLE_INDICATOR = 1;
    /** "n/total" text. */
    public static final int NUM_INDICATOR = 2;
}
