package com.galnero.activity;

import com.galnero.entity.SettingMyPhotoEntity;
import com.ixlezo.util.Util;
import com.lib.parser.BaseParser;

import java.util.ArrayList;

/**
 * Appends a parsed page to the activity's list and starts fetching the pages that follow.
 */
class PhotoListParseCallback implements BaseParser.ParseCallback<SettingMyPhotoEntity> {
    final PhotoListCallback callback;

    PhotoListParseCallback(PhotoListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailed() {
    }

    @Override
    public void onParsed(ArrayList<SettingMyPhotoEntity> photoItems) {
        int pages = 0;
        // The total count is read from the parser's last parse. Empty or "0" means no further
        // pages.
        String countStr = callback.activity.photoParser.getTotalCount();
        if (!Util.isEmpty(countStr) && !countStr.equalsIgnoreCase("0"))
            pages = Integer.parseInt(countStr);
        // Requests the next page, at most up to page 100; its response requests the one after.
        while (pages > 0) {
            int countPerPage = callback.activity.pageSize;
            // Example: 45 items at 20 per page give ceil(2.25) = 3 pages.
            int totalPages = (int) Math.ceil(1.0f * pages / countPerPage);
            // Increments page and fires a single request; the next page is requested only when
            // this one responds.
            if (callback.activity.page < totalPages && callback.activity.page < 100) {
                callback.activity.page++;
                callback.activity.loadPhotos(callback.filter);
                break;
            } else break;
        }
        // Pages are requested one at a time, so items are appended in page order.
        callback.activity.photoList.addAll(photoItems);
        callback.activity.photoAdapter.notifyDataSetChanged();
        callback.activity.refreshLayout.setRefreshing(false);
    }
}
