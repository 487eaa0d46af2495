package com.amap.mapapi.map;

import android.app.Activity;

/** Stand-in for the map SDK's screen base (the SDK is served by no registry): a plain Activity. */
public class MapActivity extends Activity {
}
