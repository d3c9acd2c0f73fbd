/*
 * Builds one list of HaInfo entries from two remote requests plus a local database lookup around a
 * GPS point. load resets the shared fields and starts both requests. Each reply stores its list in
 * a field and calls mergeNearby, which does nothing while either field is null, so the callback
 * fires when the second reply is in. Local entries go first, and remote entries that match a local
 * one by name and position are dropped. Passing "isRequest" = "0" in the photo params skips the
 * photo request and the local result for that load.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.HaListNearbyLoader;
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

public class HaListNearbyRepository implements HaListNearbyLoader {
    /**
     * Results of the current load; null means that side has not replied yet, which is what
     * mergeNearby tests to wait for both.
     */
    private ArrayList<HaInfo> haList = null, photoList = null;
    /**
     * Position parsed from the photo params' "gps" value; read only by mergeNearby for the local
     * lookup.
     */
    private double[] gpsCoords = null;
    /**
     * Per-side errors passed to the callback beside the merged list; null when that side
     * succeeded.
     */
    private ErrorInfo haError = null, photoError = null;
    /**
     * The initial value is overwritten at every load by the parsed "distance" photo param, and is
     * the radius given to the local nearby lookup.
     */
    private int searchRadius = 500;

    @Override
    public void load(Map<String, Object> haParams, Map<String, Object> photoParams, HaListCallback callback) {
        // Clearing all four fields first means lists from an earlier load cannot count as replies
        // to this one.
        haList = null;
        photoList = null;
        haError = null;
        photoError = null;
        skipRemote = false;
        // Unless parsing yields a non-null array of length 2, mergeNearby skips the local lookup.
        gpsCoords = Util.parseDoubleArray((String) photoParams.get("gps"));
        searchRadius = Util.parseIntOrZero((String) photoParams.get("distance"));
        // In the "isRequest" = "0" mode the photo side is filled synchronously inside
        // loadPhotoList. Whichever call finds both lists set runs after skipRemote is already
        // true.
        loadHaList(haParams, callback);
        loadPhotoList(photoParams, callback);
    }
    /**
     * Set to true when the "isRequest" mode is taken, and reset at the start of each load, so only
     * that load skips the local lookup.
     */
    boolean skipRemote;
    public void loadHaList(Map<String, Object> params, final HaListCallback callback) {

        new HaListPhotoApi().fetchHaListPhoto(params, new DataCallback<HaListInfo>() {
            @Override
            public void onSuccess(HaListInfo result) {
                // If result is null, haList keeps its reset value of null and the next line
                // replaces it with an empty list so the merge can proceed.
                if (result != null) haList = result.getItems();
                if (haList == null) haList = new ArrayList<>();
                mergeNearby(haList, photoList, callback, skipRemote);
            }

            @Override
            public void onError(ErrorInfo error) {
                // A failed request counts as an empty list, so the other side's entries are still
                // delivered, with the error passed alongside.
                haList = new ArrayList<>();
                haError = error;
                mergeNearby(haList, photoList, callback, skipRemote);
            }
        });
    }

    public void loadPhotoList(Map<String, Object> params, final HaListCallback callback) {

        // The mode is taken only when the value equals the String "0"; an Integer 0 or any other
        // value makes the remote request.
        if ((params.get("isRequest")!=null) && (params.get("isRequest").equals("0"))){
            // no photo request and no local lookup in this mode

            photoList = new ArrayList<>();
            // A fresh ErrorInfo is reported as photoError in this mode, so the callback sees a
            // non-null photo error although no request was made.
            photoError = new ErrorInfo();
            skipRemote = true;
            mergeNearby(haList, photoList, callback, true);

        }else{

            new PhotoHaApi().fetchPhotoHa(params, new DataCallback<HaListInfo>() {
                @Override
                public void onSuccess(HaListInfo result) {
                    if (result != null) photoList = result.getItems();
                    if (photoList == null) photoList = new ArrayList<>();
                    mergeNearby(haList, photoList, callback, false);
                }

                @Override
                public void onError(ErrorInfo error) {
                    photoList = new ArrayList<>();
                    photoError = error;
                    mergeNearby(haList, photoList, callback, false);
                }
            });

        }
    }

    /**
     * Called with the field lists, so haList.addAll grows the field itself. Worked example: 2
     * local entries, 3 ha and 2 photo entries, and one remote entry matching a local one give the
     * callback 2 + 4 = 6 entries, locals first.
     */
    public void mergeNearby(ArrayList<HaInfo> haList, ArrayList<HaInfo> photoList, HaListCallback callback, boolean skip) {
        if (haList != null && photoList != null) {
            haList.addAll(photoList);
            ArrayList<HaInfo> localHas = null;
            if (gpsCoords != null && gpsCoords.length == 2) {
                // gpsCoords index 1 and then index 0 go through wgs84ToBd09, and the converted
                // longitude and latitude are what the database lookup uses.
                CoordTransform.LatLngPoint pt = CoordTransform.wgs84ToBd09(gpsCoords[1], gpsCoords[0]);
                // The lookup needs a current user from UserSession. It runs even when skipRemote
                // is set, and the following check then discards its result.
                localHas = (ArrayList<HaInfo>) HaInfoDao.getInstance().findNearby(
                        UserSession.getInstance().getCurrentUser().getUserId(),
                        pt.getLongitude(), pt.getLatitude(), searchRadius);
            }
            if (skipRemote){
                localHas = null;
            }
            if (localHas != null && localHas.size() != 0) {
                // An empty merged remote list means both sides returned nothing, so the local
                // entries alone are delivered.
                if (haList.size() == 0) {
                    callback.onResult(localHas, haError, photoError);
                } else {
                    // drop remote entries that match a local one by name and rounded position
                    ArrayList<HaInfo> need2remove = new ArrayList<>();
                    // Every local entry is compared with every remote entry. Names are compared
                    // with equals, and both coordinates are compared with exact == after
                    // Util.roundFourDecimals.
                    for (int i = 0;i < localHas.size();i++){
                        for (int j = 0;j < haList.size();j++){
                            String name1 = localHas.get(i).getHaName();
                            String name2 = haList.get(j).getHaName();
                            double logngit1 = Util.roundFourDecimals(localHas.get(i).getLongitude());
                            double logngit2 = Util.roundFourDecimals(haList.get(j).getLongitude());
                            double lat1 = Util.roundFourDecimals(localHas.get(i).getLatitude());
                            double lat2 = Util.roundFourDecimals(haList.get(j).getLatitude());
                            if (name1.equals(name2) && logngit1==logngit2 && lat1==lat2){
                                need2remove.add(haList.get(j));
                            }
                        }
                    }

                    if (need2remove.size()>0){
                        // removeAll removes by equals, so a remote entry collected twice (matching
                        // two locals) is still removed correctly.
                        haList.removeAll(need2remove);
                    }
                    if (haList != null) {
                        // localHas is the list from the DAO and is extended in place, with
                        // surviving remote entries after the local ones.
                        localHas.addAll(haList);
                    }
                    callback.onResult(localHas, haError, photoError);
                }
            } else {
                // No local entries (none found, lookup skipped, or no valid gps) means the merged
                // remote list is delivered as it is.
                callback.onResult(haList, haError, photoError);
            }
        }
    }
}
