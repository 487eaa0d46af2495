package com.zalnelix.phone.android.tangniaobing.activitys;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapView;
import com.zalnelix.phone.android.tangniaobing.GlobalContext;
import com.zalnelix.phone.android.tangniaobing.LocationLifecycle;
import com.zalnelix.phone.android.tangniaobing.R;
import com.zalnelix.phone.android.tangniaobing.favorite.MyLocation;
import com.zalnelix.phone.android.tangniaobing.utils.HealthApiClient;
import com.zalnelix.phone.android.tangniaobing.views.LocationLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Map screen that shows the points passed in the "data" extra as markers around the user's
 * location.
 */
public class AroundMap extends MapActivity implements LocationLifecycle {
    protected static final String TAG = "MapActivity";

    MapView mapView;
    com.amap.mapapi.map.c mapController;
    GeoPoint centerPoint;
    HealthApiClient apiClient;

    List pointData = null;
    Location lastLocation = null;
    double range = 5;
    PoiItemOverlay overlay = null;
    int pointCount = 0;
    boolean hasMorePoints = false;

    Drawable markerDrawable = null;
    LocationLayer locationLayer = null;
    ProgressDialog progressDialog = null;
    com.amap.mapapi.map.u myLocationOverlay = null;

    public static final int REQUEST_CODE_SELECT_POINT = 1002;
    public static final int REQUEST_CODE_MAP_POINT = 1002;

    OverlayHolder overlayHolder = null;

    Handler handler = new AroundMapHandler(this);

    private void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    private void initButtons() {
        Button myLocationButton = (Button) this.findViewById(R.id.myLocation);
        Button prevButton = (Button) this.findViewById(R.id.prevPoint);
        final Button nextButton = (Button) this.findViewById(R.id.nextPoint);
        Button listButton = (Button) this.findViewById(R.id.list);

        myLocationButton.setOnClickListener(new AroundMapMyLocationListener(this));
        prevButton.setOnClickListener(new AroundMapPrevPointListener(this));
        nextButton.setOnClickListener(new AroundMapNextPointListener(this,prevButton));
        listButton.setOnClickListener(new AroundMapListListener(this));
    }

    /**
     * Turns each map in pointData into a marker item. A null or empty pointData gives an empty
     * list.
     */
    private List loadPoints() {
        List points = new ArrayList();
        if (pointData != null && pointData.size() > 0) {
            for (HashMap pointItem : (List<HashMap>)pointData) {
                // The "latitude" and "longitude" strings are scaled to integer microdegrees, so
                // "31.2" becomes 31200000. A missing or non-numeric value throws from parseDouble.
                GeoPoint point = new GeoPoint ((int)(Double.parseDouble((String)pointItem.get("latitude")) * 1e6),(int)(Double.parseDouble((String)pointItem.get("longitude")) * 1e6));

                com.amap.mapapi.core.e poiItem = new com.amap.mapapi.core.e((String)pointItem.get("id"),point,(String)pointItem.get("name"),(String)pointItem.get("address"));
                Log.i("qqqqqqqqqqqq", "ttt" + point);
                points.add(poiItem);
                pointCount++;
            }
        }
        // a full page of ten points suggests more can be loaded
        hasMorePoints = pointCount > 0 && (pointCount % 10) == 0;
        return points;
    }

    @SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Build.VERSION.SDK is a string, so it is parsed before being compared with the API level.
        if (Integer.valueOf(Build.VERSION.SDK).intValue() > 4) {
            showToast(a_3);
        }
        com.b.a.a.c(this);
        setContentView(R.layout.map);
        GlobalContext.getInstance().addActivity(this);
        this.apiClient = HealthApiClient.getInstance(AroundMap.this);
        Intent i = this.getIntent();
        // If the "data" extra is absent, pointData is null and loadPoints returns no points.
        this.pointData = (ArrayList)i.getSerializableExtra("data");
        if (i.hasExtra("range")) {
            // range stays 5 unless the intent carries a "range" extra.
            this.range= i.getDoubleExtra("range", 5);
        }
        mapView = (MapView)findViewById(R.id.MapView);
        mapView.setBuiltInZoomControls(true);

        mapController = mapView.h();

        // The center uses the same microdegree scaling as the points.
        centerPoint = new GeoPoint((int)(MyLocation.getLocation().getLatitude() * 1e6),(int)(MyLocation.getLocation().getLongitude() * 1e6));

        mapController.a(centerPoint);
        mapController.c(15);

        MyLocation.getInstance(AroundMap.this).enableLocation();

        locationLayer = new AroundMapLocationListener(AroundMap.this,this,mapView);
        mapView.i().add(locationLayer);

        markerDrawable   = getResources().getDrawable(R.drawable.marker);
        // A drawable draws nothing until its bounds are set. Intrinsic bounds keep the marker at
        // its natural size.
        markerDrawable.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight());

        // loadPoints must run after pointData has been read from the intent above.
        this.overlay = new PoiItemOverlay(markerDrawable, this.loadPoints(),this);
        overlay.a(mapView);

        locationLayer.a(new AroundMapDelayedMessage(this));
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(this.getString(R.string.Button06));
        progressDialog.setMessage("正在加载数据");

        initButtons();
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.b.a.a.a(this);
        locationLayer.f();
        locationLayer.b();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        com.b.a.a.b(this);
        locationLayer.h();
        locationLayer.c();
        if (this.overlay.a() > 0) {
            this.mapController.b(((com.amap.mapapi.core.e) overlay.c(0)).d());
            overlay.g(0);
        }
    }
}
