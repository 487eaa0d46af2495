/*
 * Runs one page fetch of a PageLoader on a background thread and delivers the rows to the
 * subclass's onLoaded on the UI thread. Each createTask call builds a fresh AsyncTask, since an
 * AsyncTask can run only once.
 */
package com.zalnelix.phone.android.tangniaobing.utils;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Loads one page of rows from a PageLoader off the UI thread and hands them to onLoaded.
 * createTask() makes a new AsyncTask each time, run as execute(start, pageLoader).
 */
public abstract class ListLoadTask {
    public static final int PAGE_SIZE = 10;

    protected final String title;

    public ListLoadTask(String title) {
        this.title = title;
    }

    public abstract void onLoaded(ArrayList result);

    public AsyncTask<Object, Void, ArrayList> createTask() {
        return new AsyncTask<Object, Void, ArrayList>() {
            @Override
            protected ArrayList doInBackground(Object... params) {
                // The parameter order is fixed: an Integer offset, then the PageLoader. Other
                // types fail the cast on the background thread.
                int start = (Integer) params[0];
                PageLoader loader = (PageLoader) params[1];
                // With no loader, onLoaded receives null, so implementations must handle a null
                // list as well as an empty one.
                return loader == null ? null : loader.list(start, PAGE_SIZE);
            }

            @Override
            protected void onPostExecute(ArrayList result) {
                onLoaded(result);
            }
        };
    }
}
