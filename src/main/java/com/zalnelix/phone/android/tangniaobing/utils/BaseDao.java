/*
 * Subclasses supply the row operations for one table and, through PageLoader, its paging. close
 * does nothing here, so a subclass that opens a database releases it only by overriding close.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A table of favourites, read a page at a time.
 */
public abstract class BaseDao implements PageLoader {

    public abstract ArrayList list(int start, int limit);

    public abstract boolean insert(HashMap data);

    public abstract boolean delete(String id);

    public abstract boolean exists(String id);

    public void close() {
    }
}
