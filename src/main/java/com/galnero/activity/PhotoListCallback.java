/*
 * Handles one photo-list response for MyPhotoActivity. A 200 body is parsed by the activity's
 * photoParser into a PhotoListParseCallback, which carries the filter so follow-up pages use it. A
 * failure or a parse exception only stops the refresh spinner.
 */
package com.galnero.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

class PhotoListCallback extends AsyncHttpResponseHandler {
    final MyPhotoActivity activity;
    final int filter;

    PhotoListCallback(MyPhotoActivity activity, int filter) {
        this.activity = activity;
        this.filter = filter;
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        if (i == 200) {
            try {
                activity.photoParser.parse(new String(bytes), new PhotoListParseCallback(this));
            } catch (Exception e) {
                e.printStackTrace();
                activity.refreshLayout.setRefreshing(false);
            }
        }
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.refreshLayout.setRefreshing(false);
    }
}
