/*
 * Resolves a Location to an Address off the main thread and publishes it for MyLocation.
 * doInBackground hands the first location to MyLocation.parseAddress, and onPostExecute stores a
 * non-null result in the static MyLocation.currentAddress, where MyLocation.getAddress reads it.
 */
package com.zalnelix.phone.android.tangniaobing.favorite;

import android.location.Address;
import android.location.Location;
import android.os.AsyncTask;

import com.amap.mapapi.core.AMapException;
import com.zalnelix.phone.android.tangniaobing.utils.Logger;

class AddressParseTask extends AsyncTask{
	final MyLocation owner;
	
	AddressParseTask(MyLocation owner){
		super();
		this.owner = owner;
	}

	protected Address parseLocation(Location... locations){
		Address result = null;
		
		Logger.debug("begin to parser location ...");
		
		if(locations == null || locations.length == 0){
			Logger.debug("the location is badly...");
		}else{
			try {
				// Only the first location is geocoded; an AMapException is logged and leaves
				// result null.
				result = this.owner.parseAddress(locations[0]);
			} catch (AMapException e) {
				Logger.debug("parser failure... and the error info is:");
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	protected void showAddress(Address result){
		super.onPostExecute(result);
		if(result != null){
			Logger.debug("parser successful... save my address into the global variable...");
			// A null result leaves the previously stored address in place.
			MyLocation.currentAddress = result;
		}else{
			Logger.debug("parser failure... ");
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return parseLocation((Location[])params);
	}
	
	@Override
	protected void onPostExecute(Object result){
		showAddress((Address) result);
	}

}
