/*
 * Tracks the device location through LocationManagerProxy and keeps the latest fix and the
 * resolved address in static fields. A single instance, made by getInstance, registers itself as
 * the listener in enableLocation. Each update in onLocationChanged may replace the stored fix and
 * starts an AddressParseTask, which geocodes through parseAddress and later writes currentAddress.
 * Callers read both through the static getLocation and getAddress, which return null until a fix
 * or address has arrived, and disableLocation stops the updates.
 */
package com.zalnelix.phone.android.tangniaobing.favorite;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.amap.mapapi.core.AMapException;
import com.amap.mapapi.geocoder.Geocoder;
import com.amap.mapapi.location.LocationManagerProxy;
import com.zalnelix.phone.android.tangniaobing.utils.LocationUtils;
import com.zalnelix.phone.android.tangniaobing.utils.Logger;

import java.util.List;

public class MyLocation implements LocationListener{
	/**
	 * Written by AddressParseTask after geocoding succeeds.
	 */
	static Address currentAddress = null;
	private static Location lastLocation = null;
	private static MyLocation instance = null;
	private Context context = null;
	private boolean listening = false;

	private MyLocation(Context context){
		super();
		this.context = context;
	}

	public static Address getAddress(){
		if(currentAddress != null)
		Logger.debug(
				(new StringBuilder())
				.append("get myaddress ... getAdminArea() is :")
				.append(currentAddress.getAdminArea())
				.append(", the getSubLocality is :")
				.append(currentAddress.getSubLocality())
				.toString()
		);
		return currentAddress;
	}

	public static MyLocation getInstance(Context context){
		// The first context passed is kept for the life of the instance; later calls ignore their
		// context.
		if(instance == null)
		instance = new MyLocation(context);
		return instance;
	}

	public static void setLocation(Location location){
		lastLocation = location;
	}
	
	/**
	 * Runs on the AsyncTask worker thread. Only the first entry is used; an empty list gives null.
	 */
	final Address parseAddress(Location location)
		throws AMapException{
		
		Geocoder geocoder;
		List address;
		geocoder = new Geocoder(this.context);
		// Asks for at most one result for the fix's latitude and longitude.
		address = geocoder.getFromLocation(
				location.getLatitude(),
				location.getLongitude(), 
				1);
		return (address == null || address.isEmpty()) ? null : (Address)address.get(0);
	}
	
	public static Location getLocation(){
		if(lastLocation != null)
		Logger.debug((new StringBuilder()).append("get myLocation ... getLatitude() is :")
				.append(lastLocation.getLatitude())
				.append(", the getLongitude is :")
				.append(lastLocation.getLongitude()).toString());
		return lastLocation;
	}
	
	private void destroy(){
		LocationManagerProxy.getInstance(this.context).destroy();
		// Clearing instance makes the next getInstance build a fresh object.
		instance = null;
		Logger.debug("locationManagerProxy is destory...");
	}
	
	public boolean enableLocation(){
		boolean enabled;
		Logger.debug("check the location provider is available");
		if(!isProviderAvailable()){
			Logger.debug("all the providers are bad, return.");
			enabled = false;
		}else{
			String provider;
			enabled = true;
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(false);
			
			// The provider is the best enabled one for coarse accuracy, with no altitude, bearing
			// or cost.
			provider = LocationManagerProxy.getInstance(this.context).getBestProvider(criteria, true);
			// Requests updates for this listener with a minimum interval of 2000 ms and a minimum
			// distance of 10 m.
			LocationManagerProxy.getInstance(this.context).requestLocationUpdates(provider, 2000L, 10.0F, this);
			this.listening = true;
			Logger.debug(
				(new StringBuilder())
				.append("get the best provider :")
				.append(provider)
				.append(", enable my location...")
				.toString()
			);
		}
		return enabled;
	}
	
	public void disableLocation(){
		// removeUpdates is only called once enableLocation has registered this listener.
		if(this.listening){
			Logger.debug("disable my location...");
			LocationManagerProxy.getInstance(this.context).removeUpdates(this);
		}
	}
	
	public boolean isProviderAvailable(){
		boolean rt = false;
		
		// GPS is checked first; network is checked only when GPS is off.
		if(LocationManagerProxy.getInstance(this.context).isProviderEnabled("gps")){
			rt = true;
		}else if(LocationManagerProxy.getInstance(this.context).isProviderEnabled("network")){
			rt = true;
		}else{
			rt = false;
		}
		return rt;
	}
	
	@Override
	public void onLocationChanged(Location location){
		if(location != null){
			// only keep the new fix when it is better than the stored one
			if(LocationUtils.isBetterLocation(location, lastLocation))
			lastLocation = location;
			Logger.debug("Location is changed...");
			AddressParseTask parser = new AddressParseTask(this);
			// The task geocodes the stored fix, so when the new fix is not better, the previous
			// location is parsed again.
			parser.execute(new Location[]{lastLocation});
			// The logged coordinates are those of the incoming fix, which may differ from the
			// stored one.
			Double latitude = Double.valueOf(location.getLatitude());
			Double longitude = Double.valueOf(location.getLongitude());
			Logger.debug(
				(new StringBuilder())
				.append("the new location, latitude is :")
				.append(latitude)
				.append(", longitude is :")
				.append(longitude)
				.toString()
			);
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
