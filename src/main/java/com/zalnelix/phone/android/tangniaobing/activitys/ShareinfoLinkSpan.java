/*
 * Click span that stands in for a plain link in article text. URLs containing .jpg open in
 * ImageActivyty with the detail's flag and a fade transition; every other URL opens in
 * WebViewActivity.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.zalnelix.phone.android.tangniaobing.R;

//重写的点击事件
class ShareinfoLinkSpan extends ClickableSpan{
    private final URLSpan span;
    final ShareinfoHtmlTask task;
        
    ShareinfoLinkSpan(ShareinfoHtmlTask task, URLSpan span) {
        this.task = task;
       this.span = span;
    }

    @Override
    public void onClick(View widget) {
        // This is a substring test, so .jpg anywhere in the URL, even in a query, counts as an
        // image.
        if(span.getURL().contains(".jpg")){
            Intent i = new Intent(task.detail, ImageActivyty.class);
            i.putExtra("url", span.getURL());
            i.putExtra("flag", task.detail.flag);
            task.detail.startActivity(i);
            // Called right after startActivity so the fade and hold animations apply to this
            // transition.
            task.detail.overridePendingTransition(R.anim.fade, R.anim.hold);
            }else{
            Intent i = new Intent(task.detail, WebViewActivity.class);
            i.putExtra("url", span.getURL());
            task.detail.startActivity(i);
        }
     }
}
