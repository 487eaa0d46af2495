/*
 * Renders one HTML section of a ShareinfoDetail article. doInBackground parses the HTML with a
 * ShareinfoImageGetter, so image loading happens off the UI thread. onPostExecute swaps every link
 * for a ShareinfoLinkSpan and puts the text into the TextView chosen by the section code. The
 * image getter and link spans reach detail and drawable back through this task.
 */
package com.zalnelix.phone.android.tangniaobing.activitys;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;

//資訊的頁面加載
class ShareinfoHtmlTask extends AsyncTask<String, Void, Void> {
    /**
     * Parsed result, written in doInBackground and read in onPostExecute.
     */
    Spanned html = null;
    /**
     * Last drawable set by ShareinfoImageGetter; with several images only the final one stays
     * here.
     */
    Drawable drawable = null;
    SpannableStringBuilder text = null;
    String type = null;

    final ShareinfoDetail detail;
    
    ShareinfoHtmlTask(ShareinfoDetail detail){
        this.detail = detail;
    }

    @Override
    protected Void doInBackground(String... params) {
        // params[0] is the HTML and params[1] the section code, so execute must be given both
        // arguments.
        type = params[1];  //標示文章部位
        html = Html.fromHtml(params[0].toString(), new ShareinfoImageGetter(this), null);  //htmltext, imageget, tagheadle 顯示text及圖片
        return null;
    }

    @Override
    protected void onPostExecute(Void params) {
        super.onPostExecute(params);
        
        // A mutable copy is needed because spans are replaced in the loop below.
        text = new SpannableStringBuilder(html);  //將取到的html轉化為textview  string
        URLSpan[] urls = text.getSpans(0, text.length(), URLSpan.class);  //獲取text中的link
        int start,end;
        // Each URLSpan is replaced by a ShareinfoLinkSpan over the same start and end, so a tap
        // runs the app's own handler instead of the default URL action.
        for (URLSpan span : urls) {
            start = text.getSpanStart(span);
            end = text.getSpanEnd(span);
            text.setSpan(new ShareinfoLinkSpan(this, span), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.removeSpan(span);
        }  //取出link並設置點擊事件
        
        // Codes 1 to 5 pick intro, problems, feeling, suggestion and source text; any other code
        // leaves every view unchanged. LinkMovementMethod is what makes the spans react to taps.
        if(type.equals("1")){  //按文章部位選擇textview
            detail.introText.setText(text);  //為text設置顯示文本
            detail.introText.setMovementMethod(LinkMovementMethod.getInstance());  //設置text可點擊
        }else if(type.equals("2")){
            detail.problemsText.setText(text);
            detail.problemsText.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(type.equals("3")){
            detail.feelingText.setText(text);
            detail.feelingText.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(type.equals("4")){
            detail.suggestionText.setText(text);
            detail.suggestionText.setMovementMethod(LinkMovementMethod.getInstance());
        }else if(type.equals("5")){
            detail.sourceText.setText(text);
            detail.sourceText.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }
}
