/*
 * Lets list screens and stores fetch rows by offset and page size.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import java.util.ArrayList;

/**
 * A source of rows read one page at a time.
 */
public interface PageLoader {
    ArrayList list(int start, int limit);
}
