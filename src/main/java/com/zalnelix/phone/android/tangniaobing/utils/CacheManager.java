/*
 * A process-wide singleton map from string key to any value, never evicted. get and put are
 * synchronized on the one instance, so calls from worker threads and the UI thread never
 * interleave inside the map.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import java.util.HashMap;

/**
 * Keeps answers in memory for the life of the process.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();

    private final HashMap<String, Object> cache = new HashMap<String, Object>();

    public static CacheManager getInstance() {
        return instance;
    }

    public synchronized Object get(String key) {
        // Null means both that nothing was stored under the key and that null was stored.
        return cache.get(key);
    }

    public synchronized void put(String key, Object value) {
        cache.put(key, value);
    }
}
