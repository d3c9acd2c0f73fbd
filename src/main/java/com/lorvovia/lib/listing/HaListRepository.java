/*
 * Combines two remote lists of HaInfo and a local database lookup into one list for a
 * HaListCallback. load resets the fields and starts both requests. Each reply stores its list and
 * calls mergeNearby, which waits until both fields are non-null, so the callback runs once the
 * second reply arrives. Unlike HaListNearbyRepository, nothing is de-duplicated and photo entries
 * come before ha entries.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.HaListLoader;
import com.lorvovia.lib.util.DataCallback;
import com.lorvovia.lib.util.HaListCallback;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;

import java.util.ArrayList;
import java.util.Map;

public class HaListRepository implements HaListLoader {

    /**
     * null marks a side that has not replied in the current load.
     */
    private ArrayList<HaInfo> haList = null, photoList = null;
    private double[] gpsCoords = null;
    private ErrorInfo haError = null, photoError = null;
    /**
     * Replaced at every load by the parsed "distance" photo param before it is used.
     */
    private int searchRadius = 350;


    @Override
    public void load(Map<String, Object> haParams, Map<String, Object> photoParams, HaListCallback callback) {
        haList = null;
        photoList = null;
        haError = null;
        photoError = null;
        searchRadius = Util.parseIntOrZero((String) photoParams.get("distance"));
        // Unless this yields a non-null array of length 2, mergeNearby skips the local lookup.
        gpsCoords = Util.parseDoubleArray((String) photoParams.get("gps"));
        loadHaList(haParams, callback);
        loadPhotoList(photoParams, callback);
    }

    public void loadHaList(Map<String, Object> params, final HaListCallback callback) {

        new HaListPhotoApi().fetchHaListPhoto(params, new DataCallback<HaListInfo>() {
            @Override
            public void onSuccess(HaListInfo result) {
                if (result != null) haList = result.getItems();
                if (haList == null) haList = new ArrayList<>();
                mergeNearby(haList, photoList, callback);
            }

            @Override
            public void onError(ErrorInfo error) {
                // A failed request counts as an empty list so the other side is still delivered,
                // with the error passed alongside.
                haList = new ArrayList<>();
                haError = error;
                mergeNearby(haList, photoList, callback);
            }
        });
    }

    public void loadPhotoList(Map<String, Object> params, final HaListCallback callback) {
        new PhotoHaApi().fetchPhotoHa(params, new DataCallback<HaListInfo>() {
            @Override
            public void onSuccess(HaListInfo result) {
                if (result != null) photoList = result.getItems();
                if (photoList == null) photoList = new ArrayList<>();
                mergeNearby(haList, photoList, callback);
            }

            @Override
            public void onError(ErrorInfo error) {
                photoList = new ArrayList<>();
                photoError = error;
                mergeNearby(haList, photoList, callback);
            }
        });
    }

    /**
     * Grows the photoList field in place with the ha entries. Worked example: 3 local, 2 photo and
     * 4 ha entries give the callback 9 entries: locals, then the 2 photo entries, then the 4 ha
     * entries.
     */
    public void mergeNearby(ArrayList<HaInfo> haList, ArrayList<HaInfo> photoList, HaListCallback callback) {
        if (haList != null && photoList != null) {
            photoList.addAll(haList);
            ArrayList<HaInfo> localHas = null;
            if (gpsCoords != null && gpsCoords.length == 2) {
                CoordTransform.LatLngPoint pt = CoordTransform.wgs84ToBd09(gpsCoords[1], gpsCoords[0]);
                // Needs a current user from UserSession; findNearbyFiltered is called with false
                // as its last argument.
                localHas = (ArrayList<HaInfo>) HaInfoDao.getInstance().findNearbyFiltered(
                        UserSession.getInstance().getCurrentUser().getUserId(),
                        pt.getLongitude(), pt.getLatitude(), searchRadius, false);
            }
            if (localHas != null && localHas.size() != 0) {
                // An empty merged list means both remote sides gave nothing, so only the local
                // entries are sent.
                if (photoList.size() == 0) {
                    callback.onResult(localHas, haError, photoError);
                } else {
                    if (photoList != null) {
                        localHas.addAll(photoList);
                    }
                    callback.onResult(localHas, haError, photoError);
                }
            } else {
                // With no local entries, or no valid gps, the merged remote list is sent as it is.
                callback.onResult(photoList, haError, photoError);
            }
        }
    }
}
