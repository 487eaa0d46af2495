package com.zalnelix.phone.android.tangniaobing.activitys;

import android.widget.Toast;

import java.util.ArrayList;

/**
 * Appends loaded favorites to the owning list and tells the user when there are none.
 */
class FavoriteListLoader extends com.zalnelix.phone.android.tangniaobing.utils.ListLoadTask {

	final FavoriteList owner;
	
	FavoriteListLoader(FavoriteList activity, String title) {
		super(title);
		
		this.owner = activity;
	}

	/**
	 * A null or empty result sets hasMore to false. A null result still refreshes the adapter and
	 * can trigger the empty-list toast.
	 */
	@Override
	public void onLoaded(ArrayList result) {
		owner.hideLoading();
		owner.hasMore = result!=null && result.size()>0;
		if(result!=null){
			owner.items.addAll(result);
		}
		owner.adapter.notifyDataSetChanged();
		
		if(owner.items.size()==0){
			Toast.makeText(owner, "您还没有收藏此类信息", Toast.LENGTH_SHORT).show();
		}
	}
	
}
