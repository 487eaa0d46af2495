/*
 * Callback through which the home menu's pager reports its scroll state and current page.
 */
package com.zalnelix.phone.android.tangniaobing.views;

/**
 * Told when the menu's pages change; state 0 means the page has settled on page.
 */
public interface PageChangeListener {
    void onPageChange(int state, int page);
}
