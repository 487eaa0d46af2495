/*
 * Marker interface carrying one string constant, a_3, which implementing screens inherit.
 */
package com.zalnelix.phone.android.tangniaobing;

/**
 * A screen that follows the device's location. It carries a_3, the notice such a screen shows as
 * it starts: its words are hidden in the first commit, so none are written here.
 */
public interface LocationLifecycle {
    String a_3 = "";
}
