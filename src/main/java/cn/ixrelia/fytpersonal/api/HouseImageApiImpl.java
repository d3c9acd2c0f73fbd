/*
 * Fetches, uploads and deletes listing images, or uploads a feedback picture, and reports each
 * outcome as a HouseImageResult through HouseImageCallback. The constructor chooses the endpoint
 * and the feedbackPic flag, and neither changes afterwards. addHouseImage uses the flag to pick
 * the form fields and how the reply is read. Replies arrive through ResultCallback, whose
 * onFailure also receives successful responses: code 200 is treated as success and any other code
 * is parsed as an error body. onError always yields a failed result with no error info.
 */
package cn.ixrelia.fytpersonal.api;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseImageEntity;
import com.ixlezo.net.Network;
import com.ixlezo.parser.ResponseParser;
import com.ixlezo.util.Util;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房源图片，处理
 */
public class HouseImageApiImpl implements IHouseImageApi {
    /**
     * Endpoint used by all three operations: house_image by default, or feedback_pic from the flag
     * constructor.
     */
    private String apiUrl = null;
    private boolean feedbackPic=false;
    public HouseImageApiImpl() {
        apiUrl=Network.getUrl(Network.RequestID.house_image);
    }

    /**
     * Whatever the argument, this constructor targets feedback_pic. The argument only decides
     * which form fields and reply format addHouseImage uses.
     */
    public HouseImageApiImpl(boolean feedbackPic) {
        this.feedbackPic=feedbackPic;
        apiUrl=Network.getUrl(Network.RequestID.feedback_pic);
    }


    /**
     * Wraps one image URL or local path in a one-element list. Results can then carry either the
     * uploaded image's URL or, on failure, the path that was tried.
     */
    private List<HouseImageEntity> toImageList(String url) {
        HouseImageEntity entity = new HouseImageEntity();
        entity.setImageUrl(url);

        List<HouseImageEntity> images = new ArrayList<>();
        images.add(entity);
        return images;
    }

    @Override
    public void getHouseImages(String userToken, String cityCode,
                         String saleOrRent, String dealCode, final HouseImageCallback callback) {

        Map<String, Object> ps = new HashMap<String, Object>();
        ps.put("userToken", userToken);
        ps.put("cityCode", cityCode);
        ps.put("apiKey", Util.getApiKey());
        ps.put("saleOrLease", saleOrRent);
        ps.put("dealCode", dealCode);
        HttpRequest request = new HttpRequest(apiUrl, ps,
                0);

        HttpManager.getInstance().enqueueWithCallback(
                request.buildRequest(), new ResultCallback() {
                    @Override
                    public void onError(int id, String error) {
                        callback.onResult(new HouseImageResult(OptionType.OPTION_GET_HOUSE_IMAGE, false, null, null));
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // The body is parsed as the image list only for code 200. Other codes
                        // produce a failed result with the parsed error body and no images.
                        if (code == HttpURLConnection.HTTP_OK) {
                            List<HouseImageEntity> images = (List<HouseImageEntity>) ResponseParser
                                    .parseHouseImages(error);
                            callback.onResult(new HouseImageResult(OptionType.OPTION_GET_HOUSE_IMAGE, true, null, images));
                        } else {
                            ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(error);
                            callback.onResult(new HouseImageResult(OptionType.OPTION_GET_HOUSE_IMAGE, false, errorInfo, null));
                        }
                    }
                });
    }

    @Override
    public void addHouseImage(final String userToken, final String cityCode,
                         final String saleOrRent, final String dealCode, final String imagePath, final HouseImageCallback callback) {
        final File image = new File(imagePath);
        // A missing file fails at once without sending a request, returning the given path as the
        // single image.
        if (!image.exists()) {
            callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, null, toImageList(imagePath)));
            return;
        }
        // The part is always labelled image/jpeg, whatever the file's real format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpeg"), image);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        requestBody.setType(MultipartBody.FORM);
        // Takes the text after the last '/', so "/sdcard/pics/a.jpg" gives "a.jpg". A path without
        // '/' gives lastIndexOf -1, so the whole path is used.
        String filename = imagePath
                .substring(imagePath.lastIndexOf("/") + 1);
        // Feedback uploads send only the file part, named file. Listing uploads send the
        // userToken, cityCode, apiKey, saleOrLease and dealCode fields plus the file part, named
        // image.
        if(feedbackPic){
            requestBody.addFormDataPart("file", filename, fileBody);
        }else {
            requestBody.addFormDataPart("userToken", userToken);
            requestBody.addFormDataPart("cityCode", cityCode);
            requestBody.addFormDataPart("apiKey", Util.getApiKey());
            requestBody.addFormDataPart("saleOrLease", saleOrRent);
            requestBody.addFormDataPart("dealCode", dealCode);
            requestBody.addFormDataPart("image", filename, fileBody);
        }

        // Built directly with OkHttp's Request.Builder as a POST of the multipart body; apiUrl is
        // used with no query parameters appended.
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(apiUrl);
        requestBuilder.post(requestBody.build());

        Request request = requestBuilder.build();
        HttpManager.getInstance().enqueueWithCallback(request,
                new ResultCallback() {
                    @Override
                    public void onError(int id, String error) {
                        callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, null, null));
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        if(feedbackPic){
                            // Code 200 is parsed for feedback; other codes report failure with
                            // the parsed error body.
                            switch (code){
                                case HttpURLConnection.HTTP_OK:
                                    try {
                                        JSONObject jsonObject=new JSONObject(error);
                                        // Feedback replies wrap the result: the JSON status must
                                        // also be 200, and the stored name is read from
                                        // data.fileName. A missing status, data or fileName throws
                                        // JSONException, which ends in a failed result carrying
                                        // the local path.
                                        int  status = jsonObject.getInt("status");
                                        if(status==HttpURLConnection.HTTP_OK){
                                            JSONObject results = jsonObject.getJSONObject("data");
                                            String imageUrl = results.getString("fileName");
                                            callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, true, null, toImageList(imageUrl)));
                                        }else {
                                            ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(error);
                                            callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, errorInfo, toImageList(imagePath)));
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, null, toImageList(imagePath)));
                                    }
                                  break;
                                default:
                                    ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(error);
                                    callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, errorInfo, toImageList(imagePath)));
                                    break;
                            }

                        }else {
                            if (code == HttpURLConnection.HTTP_OK) {
                                try {
                                    // Listing uploads expect imageUrl at the top level of the
                                    // reply. A missing key or a non-JSON body becomes a failed
                                    // result carrying the local path.
                                    JSONObject json = new JSONObject(error);
                                    String imageUrl = json.getString("imageUrl");
                                    callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, true, null, toImageList(imageUrl)));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, null, toImageList(imagePath)));
                                }
                            } else {
                                ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(error);
                                callback.onResult(new HouseImageResult(OptionType.OPTION_ADD_HOUSE_IMAGE, false, errorInfo, toImageList(imagePath)));
                            }

                        }

                    }
                });
    }

    @Override
    public void deleteHouseImage(String userToken, String cityCode,
                          String saleOrRent, String dealCode, String imageFile, final HouseImageCallback callback) {

        // imageFile names the image to remove and is sent alongside the same listing fields as the
        // other calls.
        Map<String, Object> ps = new HashMap<String, Object>();
        ps.put("userToken", userToken);
        ps.put("cityCode", cityCode);
        ps.put("apiKey", Util.getApiKey());
        ps.put("saleOrLease", saleOrRent);
        ps.put("imageFile", imageFile);
        ps.put("dealCode", dealCode);
        HttpRequest request = new HttpRequest(apiUrl, ps,
                3);

        HttpManager.getInstance().enqueueWithCallback(
                request.buildRequest(), new ResultCallback() {

                    @Override
                    public void onError(int id, String error) {
                        callback.onResult(new HouseImageResult(OptionType.OPTION_GET_HOUSE_IMAGE, false, null, null));
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        // Any code 200 counts as deleted without reading the body. Other codes
                        // give a failed result with the parsed error body.
                        if (code == HttpURLConnection.HTTP_OK) {
                            callback.onResult(new HouseImageResult(OptionType.OPTION_DELETE_HOUSE_IMAGE, true, null, null));
                        } else {
                            ErrorInfo errorInfo = (ErrorInfo) ResponseParser.parseErrorBody(error);
                            callback.onResult(new HouseImageResult(OptionType.OPTION_DELETE_HOUSE_IMAGE, false, errorInfo, null));
                        }

                    }
                });

    }
}
