/*
 * Loads two image lists and delivers them joined as one list. Each load bumps loadGeneration, and
 * each reply checks the value it captured before storing its list and calling mergeLists.
 * mergeLists fires only once both fields are non-null. Errors become empty lists and their
 * ErrorInfo is dropped, so the callback only ever receives a list.
 */
package com.lorvovia.lib.listing;

import com.lorvovia.lib.api.ImageListLoader;
import com.lorvovia.lib.util.DataCallback;
import com.lorvovia.lib.util.ImageListCallback;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.ImageListInfo;

import java.util.ArrayList;
import java.util.Map;

public class ImageListRepository implements ImageListLoader {

    /**
     * Per-load results; null means that side has not replied yet.
     */
    private ArrayList<ImageInfo> haImages = null;
    private ArrayList<ImageInfo> photoImages = null;
    /**
     * Counts load calls so replies can be matched to their load. Example: load A sets 1, load B
     * sets 2 before A's reply arrives, and A's reply then sees 1 != 2 and returns.
     */
    private int loadGeneration = 0;

    @Override
    public void load(Map<String, Object> haParams, Map<String, Object> photoParams, ImageListCallback callback) {
        // Both fields are cleared before the new requests start, so a list left over from an
        // earlier load cannot count as already arrived. Replies belonging to an earlier load are ignored.
        loadGeneration++;
        haImages = null;
        photoImages = null;
        loadHaImages(haParams, callback);
        loadPhotoImages(photoParams, callback);
    }

    public void loadHaImages(Map<String, Object> params, final ImageListCallback callback) {
        // Captured before the request starts, so the reply is tied to the load that started it.
        final int generation = loadGeneration;
        new HaImageApi().fetchHaImages(params, new DataCallback<ImageListInfo>() {
            @Override
            public void onSuccess(ImageListInfo result) {
                if (generation != loadGeneration) return;
                if (result != null) haImages = result.getItems();
                // A null result leaves the field null. It is replaced with an empty list here,
                // since otherwise mergeLists would never see both sides.
                if (haImages == null) haImages = new ArrayList<>();
                mergeLists(haImages, photoImages, callback);
            }

            @Override
            public void onError(ErrorInfo error) {
                if (generation != loadGeneration) return;
                // The error is not kept; this side simply adds no images.
                haImages = new ArrayList<>();
                mergeLists(haImages, photoImages, callback);
            }
        });
    }

    public void loadPhotoImages(Map<String, Object> params, final ImageListCallback callback) {
        final int generation = loadGeneration;
        new PhotoImageApi().fetchPhotoImages(params, new DataCallback<ImageListInfo>() {
            @Override
            public void onSuccess(ImageListInfo result) {
                if (generation != loadGeneration) return;
                if (result != null) photoImages = result.getItems();
                if (photoImages == null) photoImages = new ArrayList<>();
                mergeLists(haImages, photoImages, callback);
            }

            @Override
            public void onError(ErrorInfo error) {
                if (generation != loadGeneration) return;
                photoImages = new ArrayList<>();
                mergeLists(haImages, photoImages, callback);
            }
        });
    }

    public void mergeLists(ArrayList<ImageInfo> haImages, ArrayList<ImageInfo> photoImages,
                           ImageListCallback callback) {
        if (haImages != null && photoImages != null) {
            // Ha images are appended after photo images inside the photoImages field itself, and
            // that same list is handed to the callback.
            photoImages.addAll(haImages);
            callback.onResult(photoImages);
        }
    }
}
