/*
 * Drives an HaView: it calls the trend, around and ha APIs, turns their callbacks into view calls,
 * and reads and writes saved HaInfo records for the current user through HaInfoDao. Trend lookups
 * retry at a wider search level before giving up. loadAround stores its response and the request's
 * gps in fields that mergeHaLists reads when it blends the server list with saved records.
 * uploadPhotos sends photos one at a time by calling itself from each callback, collects server
 * ids in uploadedPhotos, and ends with addHaInfo, which posts them.
 */
package com.lorvovia.lib.presenter;

import android.text.TextUtils;

import com.lorvovia.lib.api.AroundApi;
import com.lorvovia.lib.api.HaListNearbyLoader;
import com.lorvovia.lib.api.HaApi;
import com.lorvovia.lib.api.PriceTrendService;
import com.lorvovia.lib.listing.AroundApiImpl;
import com.lorvovia.lib.listing.HaListNearbyRepository;
import com.lorvovia.lib.listing.ImageListRepository;
import com.lorvovia.lib.listing.NewHaApi;
import com.lorvovia.lib.listing.PriceTrendApi;
import com.lorvovia.lib.util.DataCallback;
import com.lorvovia.lib.util.FileNameFactory;
import com.lorvovia.lib.util.HaListCallback;
import com.lorvovia.lib.util.ImageListCallback;
import com.lorvovia.lib.view.HaView;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.AroundInfo;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.GpsToHaResult;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.entity.TrendResult;
import com.ixlezo.entity.TrendResultWrapper;
import com.ixlezo.location.CoordTransform;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.mivenia.module.net.HttpManager;

import org.apache.commons.lang3.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HaPresenter {
    private HaView view = null;
    private PriceTrendService trendApi = new PriceTrendApi();
    private AroundApi aroundApi = new AroundApiImpl();
    private HaApi haApi = new NewHaApi();

    private int distance;
    /**
     * Coordinates parsed from loadAround's gps parameter; mergeHaLists queries saved records only
     * when this holds exactly two values.
     */
    private double[] gps = null;
    /**
     * Server-side photo ids gathered by uploadPhotos and later joined into the "pic" field by
     * addHaInfo, which clears the list once the ids are joined.
     */
    ArrayList<String> uploadedPhotos = new ArrayList<String>();

    public HaPresenter(HaView view)
    {
        this.view = view;
    }

    /**
     * Retries by calling itself from its own callbacks. Below level 1000, a request without haCode
     * retries at searchKmLevel + 500, and one with haCode jumps straight to 1000; at 1000 or
     * above, the view gets the outcome. From refreshTrend (level 500, no code), an error or empty
     * trend leads to one more try at 1000.
     */
    private void fetchTrend(final String city, final int zoomLevel, final String haCode, final double lng, final double lat, final int searchKmLevel){
        trendApi.fetchTrend(Util.getApiKey(), city, zoomLevel, "forsale_history,lease_history", haCode, lng + "", lat + "", "bd09ll", searchKmLevel, new DataCallback<TrendResult>() {
            @Override
            public void onError(ErrorInfo error) {
                if(searchKmLevel < 1000){
                    if(TextUtils.isEmpty(haCode)){
                        fetchTrend(city, zoomLevel, haCode, lng, lat, searchKmLevel + 500);
                    }
                    else{
                        fetchTrend(city, zoomLevel, haCode, lng, lat,1000);
                    }
                }
                else {
                    // After the last try, an error is shown as a wrapper with a null result that
                    // carries the level reached.
                    view.showTrend(new TrendResultWrapper(null, searchKmLevel, haCode));
                }
            }

            @Override
            public void onSuccess(TrendResult result) {
                if(FileNameFactory.isTrendEmpty(result)){
                    if(searchKmLevel < 1000){
                        if(TextUtils.isEmpty(haCode)){
                            fetchTrend(city, zoomLevel, haCode, lng, lat, searchKmLevel + 500);
                        }
                        else{
                            fetchTrend(city, zoomLevel, haCode, lng, lat,1000);
                        }
                    }
                    else {
                        // Unlike an error, an empty trend at the last level is passed on as the
                        // empty result rather than as null.
                        view.showTrend(new TrendResultWrapper(result, searchKmLevel, haCode));
                    }
                }
                else{
                    view.showTrend(new TrendResultWrapper(result, searchKmLevel, haCode));
                }
            }
        });
    }

    /**
     * Called by uploadPhotos after its last photo; an empty uploadedPhotos list sends an empty pic
     * value.
     */
    void addHaInfo(String city, HaInfo info) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("apiKey", Util.getApiKey());
        // Needs a logged-in user, because getCurrentUser() is dereferenced without a check.
        params.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        params.put("city", city);
        params.put("ha", info.getHaCode());
        params.put("pic", StringUtils.join(uploadedPhotos.toArray(), ","));
        uploadedPhotos.clear();
        // Note and tel are left out of the request unless Util.isNotBlankOrZero accepts them.
        if (Util.isNotBlankOrZero(info.getNote())) {
            params.put("note", info.getNote());
        }

        if (Util.isNotBlankOrZero(info.getTel())) {
            params.put("tel", info.getTel());
        }

        Network.post(Network.RequestID.add_ha_info, params, new Network.Callback() {
            @Override
            public void onResult(int responseCode, Object data) {
                // Any other code shows an error only when data is an ErrorInfo with a usable
                // detail; otherwise the view gets no call.
                if (responseCode == 200) {
                    view.showAddSuccess(true);
                }
                else {
                    if (data != null && (data instanceof  ErrorInfo)) {
                        ErrorInfo errorInfo = (ErrorInfo) data;
                        if (Util.isNotBlankOrZero(errorInfo.getDetail())) {
                            view.showError(errorInfo.getDetail());
                        }
                    }
                }
            }
        });
    }

    /**
     * Called by refreshTrend and fetchTrendByCode before each new trend lookup, passing
     * HttpManager the names gpsToHa and fetchTrend.
     */
    public void cancelRequests(){
        HttpManager.getInstance().cancelRequests("gpsToHa");
        HttpManager.getInstance().cancelRequests("fetchTrend");
    }

    /**
     * The view is called on both paths with the original city and coordinates; a failed lookup is
     * reported as a null HaInfo, not through showError.
     */
    public void gpsToHa(final String city, final double lng, final double lat){
        trendApi.fetchHaByGps(Util.getApiKey(), city, lng, lat, "bd09ll", new DataCallback<HaInfo>() {
            @Override
            public void onError(ErrorInfo error) {
                view.showGpsToHa(new GpsToHaResult(city, lng, lat, null));
            }

            @Override
            public void onSuccess(HaInfo result) {
                view.showGpsToHa(new GpsToHaResult(city, lng, lat, result));
            }
        });
    }

    public void submitNewHa(final String city, String fullName, String shortName, String userCode, String orientation, String del) {
        // The id is made here, sent with the request and written onto a non-null result, so the
        // view receives the same id that went to the server; a null result still reaches
        // showNewHa.
        final String taskId = FileNameFactory.generateRequestId();
        haApi.postPhotoHa(Util.getApiKey(), city, fullName, shortName, userCode, orientation, del, taskId, "", new DataCallback<NewHaResult>() {
            @Override
            public void onError(ErrorInfo error) {
                // Passes error.getError().getMessage() on when both error and its inner error exist.
                if (error != null && error.getError() != null)
                    view.showError(error.getError().getMessage());
            }

            @Override
            public void onSuccess(NewHaResult init) {
                if (init != null) {
                    init.setTaskId(taskId);
                }
                view.showNewHa(init);
            }
        });
    }

    /**
     * Resets aroundItems and localHaList before the request; the callback rebuilds them and hands
     * them to mergeHaLists, which shows the result.
     */
    public void loadAround(final Map<String, Object> reqParams, final Map<String, Object> aroundParams) {
        aroundItems = null;
        localHaList = null;
        aroundApi.getAroundInfo(reqParams, aroundParams, new DataCallback<AroundInfo>() {
            @Override
            public void onError(ErrorInfo error) {
                // After the reset in loadAround, localHaList is null, so mergeHaLists returns at
                // its null check and the view gets no call on error.
                aroundItems = new ArrayList<HaInfo>();
                mergeHaLists(aroundItems, localHaList);
            }

            @Override
            public void onSuccess(AroundInfo result) {
                 // The gps and distance fields come from the parameters sent, not from the
                 // response, and gps is set before mergeHaLists reads it.
                 gps = Util.parseDoubleArray((String) aroundParams.get("gps"));

                distance = Util.parseIntOrZero((String) aroundParams.get("distance"));
                // Only the first group's items are used; a missing or empty response leaves an
                // empty list.
                if (result != null && result.getAroundItems() != null && result.getAroundItems().size() > 0) {
                    aroundItems = result.getAroundItems().get(0).getItems();
                }

                if (aroundItems == null) {
                    aroundItems = new ArrayList<HaInfo>();
                }

                if (localHaList == null) {
                    localHaList = new ArrayList<HaInfo>();
                }

                mergeHaLists(aroundItems, localHaList);
            }
        });
    }

    /**
     * The location is sent as latitude, comma, longitude, each after Util.roundFourDecimals.
     */
    public void loadAroundSummary(String city, double lng, double lat, int radius) {
        String location = Util.joinAll(Util.roundFourDecimals(lat), ",", Util.roundFourDecimals(lng));
        aroundApi.getHaSummary(Util.getApiKey(), city, location, radius, new DataCallback<List<AroundSummaryItem>>() {
            @Override
            public void onSuccess(List<AroundSummaryItem> result) {
                if (result != null && !result.isEmpty()) {
                    Iterator<AroundSummaryItem> itemIterator = result.iterator();
                    while (itemIterator.hasNext()) {
                        AroundSummaryItem next = itemIterator.next();
                        // Entries with total 0 are dropped except those of type pa, which stay
                        // even when empty; a null or empty list reaches the view unchanged.
                        if (!"pa".equals(next.getType()) && next.getTotal() == 0) {
                            itemIterator.remove();
                        }
                    }
                }

                view.showAroundSummary(result);
            }

            // Errors are ignored, so showAroundSummary is not called.
            @Override
            public void onError(ErrorInfo error) {

            }
        });
    }

    /**
     * Starts at zoom 11 and search level 500 with no ha code, so fetchTrend can widen once, to
     * 1000.
     */
    public void refreshTrend(String city, double lng, double lat) {
        cancelRequests();
        fetchTrend(city, 11, null, lng, lat, 500);
    }

    public void loadImages(Map<String, Object> parameters, Map<String, Object> extraParams) {
        ImageListRepository repository = new ImageListRepository();
        repository.load(parameters, extraParams, new ImageListCallback() {
            @Override
            public void onResult(ArrayList<ImageInfo> result) {
                view.showImages(result);
            }
        });
    }

    /**
     * Builds two parameter sets from the same rounded point: reqParams gets location as
     * latitude|longitude|500, and photoParams gets gps as latitude,longitude with distance 500.
     */
    public void loadNearbyHa(String city, double lng, double lat, String userToken) {
        double longitude = Util.roundFourDecimals(lng);
        double latitude = Util.roundFourDecimals(lat);
        Map<String, Object> reqParams = new HashMap<String, Object>();
        reqParams.put("apiKey", Util.getApiKey());
        reqParams.put("haclcode", userToken);
        reqParams.put("city", city);
        reqParams.put("ob", "d1");
        reqParams.put("percount", "200");
        reqParams.put("location", Util.joinAll(latitude, "|", longitude, "|" + 500));

        Map<String, Object> photoParams = new HashMap<String, Object>();
        photoParams.put("apiKey", Util.getApiKey());
        photoParams.put("city", city);
        photoParams.put("gps", Util.joinAll(latitude, ",", longitude));
        photoParams.put("pageSize", "50");
        photoParams.put("distance", String.valueOf(500));
        photoParams.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());
        HaListNearbyLoader listNearbyRepository = new HaListNearbyRepository();
        // userToken must not be null here, and the value ob adds isRequest=0 to the photo request.
        if (userToken.equals("ob")) {
            photoParams.put("isRequest", "0");
        }
        listNearbyRepository.load(reqParams, photoParams, new HaListCallback() {
            @Override
            public void onResult(ArrayList<HaInfo> result, ErrorInfo error, ErrorInfo error1) {
                view.showNearbyHa(result);
            }
        });
    }

    /**
     * Sends coordinates 0, 0 and level 0. With a non-empty code, an empty or failed result
     * triggers one retry at 1000 before the view is told; an empty code instead steps to 500 and
     * then 1000.
     */
    public void fetchTrendByCode(final String city, final String haCode){
        cancelRequests();
        fetchTrend(city, 11, haCode, 0, 0, 0);
    }

    private ArrayList<HaInfo> aroundItems = null;
    private ArrayList<HaInfo> localHaList = null;
    /**
     * Appends localList to arroundHaList in place. If records saved for the current user lie near
     * gps, each list entry whose name and rounded coordinates match a saved record is replaced by
     * that record. Example: list [A, B] with saved record S matching A yields [B, S], because
     * replacements are appended at the end. A saved record matching several entries is added once
     * per match.
     */
    public void mergeHaLists(ArrayList<HaInfo> arroundHaList, ArrayList<HaInfo> localList) {
        if (arroundHaList == null || localList == null)
            return;

        arroundHaList.addAll(localList);
        ArrayList<HaInfo> saveList = null;
        if (gps != null && gps.length == 2) {
            // gps[1] and gps[0] are handed to the WGS-84 to BD-09 conversion, and the converted
            // point drives a saved-record query with a distance argument of 2000.
            CoordTransform.LatLngPoint baiduPoint = CoordTransform.wgs84ToBd09(gps[1], gps[0]);
            saveList = (ArrayList<HaInfo>) HaInfoDao.getInstance().findNearbyFiltered(UserSession.getInstance().getCurrentUser().getUserId(), baiduPoint.getLongitude(), baiduPoint.getLatitude(), 2000, true);
        }
        // With no saved records nearby, or no usable gps, the appended list is shown as is, even
        // when empty.
        if (saveList == null || saveList.size() == 0) {
            view.showMergedHa(arroundHaList);
            return;
        }

        // An empty list with saved records present is shown as null, not as an empty list.
        if (arroundHaList.size() == 0) {
            view.showMergedHa(null);
            return;
        }

        ArrayList<HaInfo> forRemove = new ArrayList<HaInfo>();
        ArrayList<HaInfo> forInsert = new ArrayList<HaInfo>();

        // 名称与坐标相同的小区用本地保存的记录替换
        for (int i = 0; i < saveList.size(); i++) {
            for (int j = 0; j < arroundHaList.size(); j++) {
                // getHaName on each saved record must be non-null; coordinates are compared as
                // exact doubles after Util.roundFourDecimals on both sides.
                if (saveList.get(i).getHaName().equals(arroundHaList.get(j).getHaName()) &&
                        Util.roundFourDecimals(saveList.get(i).getLongitude()) == Util.roundFourDecimals(arroundHaList.get(j).getLongitude()) &&
                        Util.roundFourDecimals(saveList.get(i).getLatitude()) == Util.roundFourDecimals(arroundHaList.get(j).getLatitude())
                        ) {
                    forRemove.add(arroundHaList.get(j));
                    forInsert.add(saveList.get(i));
                }
            }
        }

        if (forRemove.size() > 0) {
            // removeAll drops every entry equal to a matched one, so duplicates of a matched entry
            // are removed too.
            arroundHaList.removeAll(forRemove);
        }

        if (arroundHaList != null) {
            arroundHaList.addAll(forInsert);
        }

        view.showMergedHa(arroundHaList);
    }

    /**
     * Stores the path list on haInfo before saving, so the saved record carries it; needs a
     * current user.
     */
    public void saveUnloadedPhotos(HaInfo haInfo, ArrayList<String> arrayList) {
        haInfo.setPhotoList_unUnload(arrayList);
        HaInfoDao.getInstance().saveHaInfo(UserSession.getInstance().getCurrentUser().getUserId(), haInfo);
    }

    /**
     * Uploads photoPaths[0], then from either callback removes it from the list it was given and
     * calls itself with a copy of the rest; after the last path it calls addHaInfo. A failed photo
     * still advances the sequence. The first list must be mutable, since its head is removed; a
     * null or empty list does nothing, and addHaInfo is not called.
     */
    public void uploadPhotos(final String userToken, final String city, final HaInfo haInfo, final List<String> photoPaths, final boolean isFromRequest) {
        if (photoPaths != null && !photoPaths.isEmpty()) {
            String unparsedDateTime = photoPaths.get(0);
            // The file name between the last slash and the last dot is used; a path without a dot
            // after its last slash makes substring throw.
            String photoName = unparsedDateTime.substring(unparsedDateTime.lastIndexOf("/") + 1, unparsedDateTime.lastIndexOf("."));

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy MM dd HH mm ss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                // A name in the pattern yyyy MM dd HH mm ss becomes yyyy-MM-dd HH:mm:ss for
                // createtime; any other name is sent unchanged after the ParseException is logged.
                date = format1.parse(photoName);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                photoName = format2.format(date);
            }

            final String createtime = photoName;
            haApi.uploadHaPhoto(userToken, city, haInfo, unparsedDateTime, createtime, new DataCallback() {
                @Override
                public void onError(ErrorInfo error) {
                    // Null tells the view this photo failed; the server detail is shown only when
                    // all three levels are present.
                    view.showUploadedPhoto(null);

                    if (error != null && error.getError() != null && error.getError().getDetail() != null) {
                        view.showError(error.getError().getDetail());
                    }
                    List<String> newPendingUploadList = new ArrayList<String>();
                    photoPaths.remove(0);
                    newPendingUploadList.addAll(photoPaths);

                    if (newPendingUploadList.size() > 0) {
                        uploadPhotos(userToken, city, haInfo, newPendingUploadList, isFromRequest);
                    }
                    else {
                        addHaInfo(city, haInfo);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    // The result must be a String id, which is kept for addHaInfo's pic field.
                    uploadedPhotos.add((String) result);
                    view.showUploadedPhoto(photoPaths.get(0));
                    List<String> newPendingUploadList = new ArrayList<String>();
                    photoPaths.remove(0);
                    newPendingUploadList.addAll(photoPaths);

                    if (newPendingUploadList.size() > 0) {
                        uploadPhotos(userToken, city, haInfo, newPendingUploadList, isFromRequest);
                    }
                    else {
                        addHaInfo(city, haInfo);
                    }
                }
            });
        }
    }

    /**
     * Runs the same one-photo-at-a-time sequence as uploadPhotos, with the same path rules, but
     * through uploadHaImages with requestFlat and taskId. It ends with
     * showAddSuccess(isFromRequest) instead of addHaInfo and does not touch uploadedPhotos.
     */
    public void uploadPhotosAndNotify(final String userToken, final String city, final HaInfo haInfo, final boolean requestFlat, final List<String> photoPaths, final String taskId, String fullName, final boolean isFromRequest) {
        if (photoPaths != null && !photoPaths.isEmpty()) {
            String unparsedDateTime = photoPaths.get(0);
            String photoName = unparsedDateTime.substring(unparsedDateTime.lastIndexOf("/") + 1, unparsedDateTime.lastIndexOf("."));

            SimpleDateFormat format1 = new SimpleDateFormat("yyyy MM dd HH mm ss");
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = null;
            try {
                date = format1.parse(photoName);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            if (date != null) {
                photoName = format2.format(date);
            }

            final String createtime = photoName;
            haApi.uploadHaImages(userToken, city, haInfo, requestFlat, unparsedDateTime, taskId, createtime, fullName, new DataCallback() {
                @Override
                public void onError(ErrorInfo error) {
                    view.showUploadedPhoto(null);

                    if (error != null && error.getError() != null && error.getError().getDetail() != null) {
                        view.showError(error.getError().getDetail());
                    }

                    List<String> newPendingUploadList = new ArrayList<String>();
                    photoPaths.remove(0);
                    newPendingUploadList.addAll(photoPaths);

                    if (newPendingUploadList.size() > 0) {
                        // fullName goes only with the first photo; every later call passes an
                        // empty string.
                        uploadPhotosAndNotify(userToken, city, haInfo, requestFlat, newPendingUploadList, taskId, "", isFromRequest);
                    }
                    else {
                        view.showAddSuccess(isFromRequest);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    view.showUploadedPhoto(photoPaths.get(0));
                    List<String> newPendingUploadList = new ArrayList<String>();
                    photoPaths.remove(0);
                    newPendingUploadList.addAll(photoPaths);

                    if (newPendingUploadList.size() > 0) {
                        uploadPhotosAndNotify(userToken, city, haInfo, requestFlat, newPendingUploadList, taskId, "", isFromRequest);
                    }
                    else {
                        view.showAddSuccess(isFromRequest);
                    }
                }
            });
        }
    }
}
