/*
 * Polls ports 80 and 443 every 200 ms, with a 500 ms connect timeout each, for up to 30 seconds,
 * and caches success in a static flag so later calls return at once.
 */
package com.zalnelix.phone.android.tangniaobing;

import java.net.InetSocketAddress;
import java.net.Socket;

/** Waits until the stand-in server that the build started answers on 127.0.0.1:80 and :443. */
public final class StubServerRule {
    private static boolean up;

    public static synchronized void await() {
        long end = System.currentTimeMillis() + 30000;
        while (!up) {
            try (Socket s = new Socket(); Socket tls = new Socket()) {
                s.connect(new InetSocketAddress("127.0.0.1", 80), 500);
                tls.connect(new InetSocketAddress("127.0.0.1", 443), 500);
                up = true;
            } catch (Exception e) {
                // Past the deadline, a failed attempt throws IllegalStateException instead of
                // retrying.
                if (System.currentTimeMillis() > end) throw new IllegalStateException("stand-in server not up");
                try { Thread.sleep(200); } catch (InterruptedException ignored) { }
            }
        }
    }
}
