/*
 * Image getter that Html.fromHtml calls for each image in the article. It records the URL in
 * detail.imageUrls, adding a _big variant for _small ones. It loads the bitmap from the network
 * when detail.flag is null, or from the local cache when the flag is fav.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

import com.zalnelix.phone.android.tangniaobing.adapters.HtmlImageLoader;

// 設置HTML文檔的圖片加载
class ShareinfoImageGetter implements Html.ImageGetter {
    final ShareinfoHtmlTask task;
    
    ShareinfoImageGetter(ShareinfoHtmlTask task){
        this.task = task;
    }

    @Override
    public Drawable getDrawable(String url) {
        Drawable temp = null;
        Bitmap bmp = null;  //獲取網路圖片
        task.detail.imageUrls.add(url);
        Log.e("quitryu", url);
        if (url.contains("_small")) {
            // For example, a_small.jpg also adds a_big.jpg, so the list can hold two entries per
            // image.
            task.detail.imageUrls.add(url.replace("_small", "_big"));  //url存放圖片
        }
        if(task.detail.flag == null){
            bmp = HtmlImageLoader.fetchBitmap(url, 1);  //流加載圖片
        }
        if(task.detail.flag != null){
            if(task.detail.flag.equals("fav")){
                String cachename = url.replace("/", "").replace(":", ""); 
                bmp = task.detail.loadBitmap(cachename);  //本地加載圖片
            }
        }
        // When the flag is neither null nor fav, no load runs and bmp is still null here.
        temp = new BitmapDrawable(bmp);  //生成Drawable對象以便加載
        // Bounds use the image's own size, so it is shown at its intrinsic dimensions.
        temp.setBounds(0, 0, temp.getIntrinsicWidth(), temp.getIntrinsicHeight());  //設置加載大小
        task.drawable = temp;
        return temp;
    }
}
