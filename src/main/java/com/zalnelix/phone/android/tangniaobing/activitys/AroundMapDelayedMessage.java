/*
 * Runnable that, when run, takes a message with code 1002 from the AroundMap handler's pool and
 * sends it to that handler, so the map handles code 1002 on the handler's own thread.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.os.Message;

// 向地图的处理器发送1002消息
class AroundMapDelayedMessage implements Runnable {
    final AroundMap map;

    AroundMapDelayedMessage(AroundMap map) {
        this.map = map;
    }

    @Override
    public void run() {
        Message msg = Message.obtain(map.handler, 1002);
        map.handler.sendMessage(msg);
    }
}
