package com.zalnelix.phone.android.tangniaobing.utils;

/**
 * Marks the app's account screens.
 */
public interface AppConstants {
}
