/*
 * Static fields, so every grid reads and writes the same two values; they start at page 0 with no
 * change under way.
 */
package com.zalnelix.phone.android.tangniaobing.beans;

/**
 * State of Home's paged menu shared by its grids: the page a dragged cell comes from, and whether
 * a page change is under way.
 */
public class IndexConfig {
    public static int curentPage = 0;
    public static boolean isChangingPage = false;
}
