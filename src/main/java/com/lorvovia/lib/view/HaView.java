/*
 * Screen callbacks that HaPresenter uses to deliver results; several can receive null, such as
 * showMergedHa for an empty merge.
 */
package com.lorvovia.lib.view;

import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.GpsToHaResult;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.entity.TrendResultWrapper;

import java.util.ArrayList;
import java.util.List;

public interface HaView extends MessageView {
    void showAroundSummary(List<AroundSummaryItem> data);

    void showGpsToHa(GpsToHaResult result);

    void showNearbyHa(List<HaInfo> result);

    void showAddSuccess(boolean success);

    /**
     * HaPresenter passes the uploaded photo's path here, or null when that upload failed.
     */
    void showUploadedPhoto(String taskId);

    void showImages(ArrayList<ImageInfo> imageList);

    void showNewHa(NewHaResult result);

    void showMergedHa(ArrayList<HaInfo> mergedList);

    void showTrend(TrendResultWrapper result);
}
