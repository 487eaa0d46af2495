package com.zalnelix.phone.android.share;

/**
 * The share module's constants, which its screens implement.
 */
public interface Constants {
}
