/*
 * Decides whether a new location fix should replace the current one, weighing how much newer it is
 * against how accurate it is.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.location.Location;

/**
 * Picks the better of two location fixes.
 */
public class LocationUtils {
    private static final long TWO_MINUTES = 2 * 60 * 1000;

    /**
     * A fix is better when there is none yet, when it is more than two minutes newer, or when it is
     * not older and not less accurate; an older fix is better only when it is more accurate and no
     * more than two minutes older.
     */
    public static boolean isBetterLocation(Location location, Location current) {
        if (current == null) {
            return true;
        }
        // Positive when location is newer. For example, a fix 3 minutes newer (180000 ms) passes
        // the 120000 ms test below and wins regardless of accuracy.
        long timeDelta = location.getTime() - current.getTime();
        if (timeDelta > TWO_MINUTES) {
            return true;
        }
        if (timeDelta < -TWO_MINUTES) {
            return false;
        }
        // Accuracy is a radius, so a negative delta means the new fix is tighter.
        float accuracyDelta = location.getAccuracy() - current.getAccuracy();
        if (accuracyDelta < 0) {
            return true;
        }
        return timeDelta >= 0 && accuracyDelta == 0;
    }
}
