/*
 * Holds the one popup TextView that PoiItemOverlay creates lazily and then reuses.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.widget.TextView;

// 地图上选中医院的弹出框，所有标记共用一个
class OverlayHolder {
    TextView popup;
}
