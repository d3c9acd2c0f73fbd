/*
 * Sends Ha images and Ha records to the server. uploadHaPhoto and uploadPhotoImages share one
 * pipeline. Each lazily builds a CompressHelper capped at 1600 width and height with quality 100
 * and rejects a missing file. When the compressed file is still large, at 8 MB or 13 MB
 * respectively, it is re-encoded over that file. Each then builds a multipart form and enqueues it
 * on HttpManager. uploadHaImages and postPhotoHa only fill default arguments into
 * uploadPhotoImages and postHaRequest. Every response handler treats exactly status 200 as success
 * and decodes other bodies into ErrorInfo with Gson.
 */
package com.lorvovia.lib.listing;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.lorvovia.lib.api.HaApi;
import com.lorvovia.lib.util.DataCallback;
import com.google.gson.Gson;
import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;
import com.nanchen.compresshelper.CompressHelper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @description 新发现机构API
 * @desc 发现公示价调查表机构信息接口数据接口
 */

public class NewHaApi implements HaApi {
    /**
     * Built on the first upload from AppContextHolder.context, then reused by both upload methods.
     */
    private CompressHelper compressHelper;
    /**
     * Mirrors the text of the form fields of the most recent upload. Each upload clears it first,
     * so successive calls on one instance overwrite each other's values.
     */
    Map<String, String> requestParams = new HashMap<>();

    /***
     * 上传机构照片接口
     * @param userToken
     * @param city
     * @param haInfo
     * @param photoFilePath
     * @param taskId
     */
    @Override
    public void uploadHaPhoto(final String userToken, final String city, final HaInfo haInfo, String photoFilePath, String taskId, final DataCallback callback) {
        if (compressHelper == null) {
            compressHelper = new CompressHelper.Builder(AppContextHolder.context)
                    .setMaxHeight(1600f)
                    .setMaxWidth(1600f)
                    .setQuality(100)
                    .build();
        }
        //new File(imgpath)是要上传的文件
        File photo = new File(photoFilePath);
        // A missing file ends the call with an ErrorInfo parsed from the literal message, and no
        // request is sent.
        if (!photo.exists()) {
            callback.onError(ResponseParser.parseErrorResponse("图片不存在"));
            return;
        }
        //等比例尺寸压缩图片
        File compressFile = compressHelper.compressToFile(photo);
        // Integer division truncates. For example, 8,500,000 bytes gives 8300 KB and then 8 MB,
        // which meets the threshold, while 8,388,607 bytes gives 7 MB and is sent as compressed.
        long l = compressFile.length();
        long kb = l / 1024;
        long mb = kb / 1024;
        // At 8 MB or more, the original file, not the compressed one, is decoded, shrunk by
        // compressBitmap and written over compressFile as JPEG at quality 100.
        if (mb >= 8) {
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(compressFile));
                // BitmapFactory.decodeFile returns null for an undecodable file; compressBitmap
                // then throws NullPointerException, which is not an IOException and so leaves
                // uploadHaPhoto.
                Bitmap toCompressBitmap = compressBitmap(BitmapFactory.decodeFile(photoFilePath));
                //按100质量写入压缩文件
                toCompressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The part body is compressFile, rewritten or not, always labelled image/jpeg.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), compressFile);
        //设置类型
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestParams.clear();
        // The name is the text after the last '/'. For example, "/x/y/a.jpg" gives "a.jpg"; with
        // no '/', lastIndexOf returns -1 and the whole path is kept.
        String filename = photoFilePath.substring(photoFilePath.lastIndexOf("/") + 1);
        //追加参数
        requestBody.addFormDataPart("file", filename, fileBody);
        requestParams.put("file", filename);
        requestBody.addFormDataPart("apiKey", Util.getApiKey());
        requestParams.put("apiKey", Util.getApiKey());

        // okhttp builds each text part from a String, so a null userToken or city fails while the
        // form is being built.
        requestBody.addFormDataPart("userToken", userToken);
        requestParams.put("userToken", userToken);

        requestBody.addFormDataPart("city", city);
        requestParams.put("city", city);

        // Only file, apiKey, userToken and city are sent; the haInfo and taskId arguments do not
        // reach this request.
        Request.Builder builder = new Request.Builder();
        builder.url(Network.getUrl(Network.RequestID.add_ha_info_pic));//添加URL地址
        builder.post(requestBody.build());
        Request request = builder.build();
        HttpManager.getInstance().enqueueWithCallback(request, new ResultCallback() {
            @Override
            public void onError(int errorcode, String errorMessage) {
                // Parsing is wrapped so that a parser exception becomes onError(null) instead of
                // escaping the callback.
                try {
                    ErrorInfo error = ResponseParser.parseErrorResponse(errorMessage);
                    callback.onError(error);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    callback.onError(null);
                }


            }

            @Override
            public void onFailure(int statusCode, String result) {
                Gson gson = new Gson();
                // Exactly 200, not the 2xx range: a 201 goes to the Gson branch. On 200 the file
                // name parsed from the body is handed to the raw DataCallback.
                if (statusCode == 200) {
                    String fileName = ResponseParser.parseFileName(result);
                    callback.onSuccess(fileName);
                } else {
                    // Gson maps the body onto ErrorInfo; a body that is not JSON makes fromJson
                    // throw inside this callback.
                    ErrorInfo error = gson.fromJson(result, ErrorInfo.class);
                    callback.onError(error);
                }
            }

        });
    }

    @Override
    public void uploadHaImages(final String userToken, final String city, final HaInfo haInfo, boolean isPostPricingTask, String filePath, final String taskId, String photoTime, String remark, final DataCallback callback) {
        // dist, gps, coordtype and imagePx are passed as empty strings, which the isEmpty checks
        // drop. The gps argument is replaced inside uploadPhotoImages in any case.
        uploadPhotoImages(userToken, city, haInfo, isPostPricingTask, filePath, taskId, "", "", "", photoTime, "", remark, callback);

    }

    @Override
    public void postPhotoHa(final String apiKey, final String userToken, final String city, final String dist, final String haName, final String gps, final String location, final String taskId, final String remark, final DataCallback<NewHaResult> callback) {
        // coordtype is fixed to bd09ll and haclcode to null, so haclcode is never sent from here.
        // dist moves from the fourth argument to the eighth to match postHaRequest's order.
        postHaRequest(apiKey, userToken, city, haName, gps, location, taskId, dist, "bd09ll", remark, null, callback);
    }

    public void postHaRequest(final String apiKey, final String userToken, final String city, final String haName, final String gps, final String location,
                              final String taskId, final String dist, final String coordtype, String remark, String haclcode, final DataCallback<NewHaResult> callback) {
        // apiKey, userToken, city, haName, gps, location and taskId are always put, even when null
        // or empty; only dist, coordtype, remark and haclcode are left out when empty.
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", apiKey);
        params.put("userToken", userToken);
        params.put("city", city);
        params.put("haName", haName);
        params.put("gps", gps);
        params.put("location", location);
        params.put("taskId", taskId);
        if (!TextUtils.isEmpty(dist)) {
            params.put("dist", dist);
        }
        if (!TextUtils.isEmpty(coordtype)) {
            params.put("coordtype", coordtype);
        }
        if (!TextUtils.isEmpty(remark)) {
            params.put("remark", remark);
        }
        if (!TextUtils.isEmpty(haclcode)) {
            params.put("haclcode", haclcode);
        }
        HttpRequest httpRequest = new HttpRequest(Network.getUrl(Network.RequestID.post_photo_ha), params, 1);
        Request request = httpRequest.buildRequest();
        HttpManager.getInstance().enqueueWithCallback(request, new ResultCallback() {
            @Override
            public void onError(int errorcode, String errorMessage) {
                Log.d("", errorMessage);
                ErrorInfo error = ResponseParser.parseErrorResponse(errorMessage);
                callback.onError(error);
            }

            @Override
            public void onFailure(int statusCode, String result) {
                Gson gson = new Gson();
                // A 200 body is turned into NewHaResult by ResponseParser.parseNewHa; any other
                // status is decoded into ErrorInfo with Gson, as in the uploads.
                if (statusCode == 200) {
                    NewHaResult newHaResult = ResponseParser.parseNewHa(result);
                    callback.onSuccess(newHaResult);
                } else {
                    ErrorInfo error = gson.fromJson(result, ErrorInfo.class);
                    callback.onError(error);
                }
            }

        });
    }

    /*
    上传机构图片
    photoTime，拍摄时间；
    gps，拍摄地点坐标，优先取机构图片坐标，否则从图片中读取；
    imagePx，图片分辨率
    */
    public void uploadPhotoImages(final String userToken, final String city, final HaInfo haInfo, boolean isPostPricingTask, String filePath, final String taskId, String dist, String gps, String coordtype, String photoTime,
                                  String imagePx, String remark, final DataCallback callback) {

        if (compressHelper == null) {
            compressHelper = new CompressHelper.Builder(AppContextHolder.context)
                    .setMaxHeight(1600f)
                    .setMaxWidth(1600f)
                    .setQuality(100)
                    .build();
        }
        //new File(imgpath)是要上传的文件
        File photo = new File(filePath);
        if (!photo.exists()) {
            callback.onError(ResponseParser.parseErrorResponse("图片不存在"));
            return;
        }
        //等比例尺寸压缩图片
        File compressFile = compressHelper.compressToFile(photo);
        long l = compressFile.length();
        long kb = l / 1024;
        long mb = kb / 1024;
        // Same check as uploadHaPhoto, but with a 13 MB threshold. For example, 14,000,000 bytes
        // gives 13671 KB and then 13 MB, so the file is re-encoded.
        if (mb >= 13) {
            try {
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(compressFile));
                Bitmap toCompressBitmap = compressBitmap(BitmapFactory.decodeFile(filePath));
                //按100质量写入压缩文件
                toCompressBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
                bos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), compressFile);
        //设置类型
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        requestParams.clear();
        String filename = filePath.substring(filePath.lastIndexOf("/") + 1);
        //追加参数
        requestBody.addFormDataPart("image", filename, fileBody);
        requestParams.put("image", filename);
        requestBody.addFormDataPart("apiKey", Util.getApiKey());
        requestParams.put("apiKey", Util.getApiKey());

        requestBody.addFormDataPart("userToken", userToken);
        requestParams.put("userToken", userToken);

        requestBody.addFormDataPart("city", city);
        requestParams.put("city", city);

        // haInfo must not be null: getHaCode, getIsClose and both picture-coordinate getters are
        // called on it.
        requestBody.addFormDataPart("haCode", haInfo.getHaCode());
        requestParams.put("haCode", haInfo.getHaCode());

        // isPostPricingTask travels as the string "true" or "false" under the key exists.
        requestBody.addFormDataPart("exists", isPostPricingTask ? "true" : "false");
        requestParams.put("exists", isPostPricingTask ? "true" : "false");


        requestBody.addFormDataPart("taskId", taskId);
        // isClose is sent only when positive; 0 or a negative value leaves the field out.
        if (haInfo.getIsClose() > 0) {
            requestParams.put("isClose", "" + haInfo.getIsClose());
            requestBody.addFormDataPart("isClose", "" + haInfo.getIsClose());
        }

        requestParams.put("taskId", taskId);
        if (!TextUtils.isEmpty(dist)) {
            requestBody.addFormDataPart("dist", dist);
            requestParams.put("dist", dist);
        }
        // Picture coordinates are used only when both are positive. For example, 116.4 and 39.9
        // give "116.4,39.9". Otherwise, including any zero or negative value, the location is read
        // from the file through Util.getExifLocation, and the gps argument is always replaced.
        if (haInfo.getPic_longitude() > 0 && haInfo.getPic_latitude() > 0) {
            gps = haInfo.getPic_longitude() + "," + haInfo.getPic_latitude();
        } else {
            gps = Util.getExifLocation(filePath);
        }
        // When neither source yields text, no gps part is sent.
        if (!TextUtils.isEmpty(gps)) {
            requestBody.addFormDataPart("gps", gps);
            requestParams.put("gps", gps);
        }
        // photoTime, coordtype, imagePx and remark follow the same rule: sent only when non-empty,
        // so the empty strings from uploadHaImages drop out.
        if (!TextUtils.isEmpty(photoTime)) {
            requestBody.addFormDataPart("photoTime", photoTime);//照片的拍摄时间
            requestParams.put("photoTime", photoTime);
        }
        if (!TextUtils.isEmpty(coordtype)) {
            requestBody.addFormDataPart("coordtype", coordtype);
            requestParams.put("coordtype", coordtype);
        }
        if (!TextUtils.isEmpty(imagePx)) {
            requestBody.addFormDataPart("imagePx", imagePx);
            requestParams.put("imagePx", imagePx);
        }
        if (!TextUtils.isEmpty(remark)) {
            requestBody.addFormDataPart("remark", remark);
            requestParams.put("remark", remark);
        }
        Request.Builder builder = new Request.Builder();
        builder.url(Network.getUrl(Network.RequestID.post_photo_images));//添加URL地址
        builder.post(requestBody.build());
        Request request = builder.build();
        HttpManager.getInstance().enqueueWithCallback(request, new ResultCallback() {

            @Override
            public void onError(int errorcode, String errorMessage) {
                ErrorInfo error = ResponseParser.parseErrorResponse(errorMessage);
                callback.onError(error);
            }

            @Override
            public void onFailure(int statusCode, String result) {
                Gson gson = new Gson();
                // Status 200 is reported with a null result; the body is not read.
                if (statusCode == 200) {
                    callback.onSuccess(null);
                } else {
                    ErrorInfo error = gson.fromJson(result, ErrorInfo.class);
                    callback.onError(error);
                }
            }

        });
    }

    private Bitmap compressBitmap(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos); //统一100压缩。
        // The int division happens before widening to double. For example, 14,000,000 bytes gives
        // 13671 KB, below the 13312 KB limit.
        double l = baos.toByteArray().length / 1024;
        // The limit is 13 × 1024 = 13312 KB. Both sides are divided by scale = √d, so the area
        // shrinks by d. At 26624 KB, d = 2 and scale ≈ 1.414, and 4000×3000 becomes about
        // 2828×2121.
        if (l > 13 * 1024) {//图片大于13M时按比例缩小尺寸
            double d = l / (13 * 1024);
            double scale = Math.sqrt(d);
            //宽高缩小到原来的1/scale
            image = scaleBitmap(image, image.getWidth() / scale, image.getHeight() / scale);
        }
        // Returns the same Bitmap when within the limit, otherwise the scaled copy. It makes one
        // pass; the new size is not measured again.
        return image;
    }

    /**
     * Computes one factor per axis from the target size, for example 2000 / 4000 = 0.5.
     * Bitmap.createBitmap then applies these factors over the whole source with filtering turned
     * on.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double dstWidth, double dstHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();

        //新的缩放大小
        float scaleWidth = ((float) dstWidth) / width;//算出宽和高的缩放比
        float scaleHeight = ((float) dstHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);//使用后乘

        return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
    }

}
