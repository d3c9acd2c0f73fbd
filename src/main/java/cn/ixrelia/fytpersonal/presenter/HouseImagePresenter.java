/*
 * Presenter for a house's photos and details that forwards calls to an EditHouseService and an
 * IHouseImageApi and passes their results to an attached HouseImageView. The presenter is itself
 * the callback for saves, image lists and deletions, and onResult routes each result by its
 * OptionType. Uploads use their own per-image callback, so images go one after another, each
 * result triggering the next upload. Every callback checks isViewAttached before touching the
 * view, so results arriving after detach are dropped.
 */
package cn.ixrelia.fytpersonal.presenter;

import cn.ixrelia.fytpersonal.mvp.BasePresenter;
import cn.ixrelia.fytpersonal.api.EditHouseApi;
import cn.ixrelia.fytpersonal.api.HouseImageApiImpl;
import cn.ixrelia.fytpersonal.api.IHouseImageApi;
import cn.ixrelia.fytpersonal.view.EditHouseService;
import cn.ixrelia.fytpersonal.view.HouseImageView;
import cn.ixrelia.fytpersonal.view.UploadCallback;

import com.ixlezo.util.Util;

import java.util.List;

public class HouseImagePresenter extends BasePresenter<HouseImageView> implements UploadCallback, IHouseImageApi.HouseImageCallback {

    private EditHouseService houseApi = null;
    private IHouseImageApi imageApi = null;

    /**
     * The flag is passed unchanged to HouseImageApiImpl; the no-argument constructor uses its
     * default form instead.
     */
    public HouseImagePresenter(boolean token) {
        super();
        this.houseApi = new EditHouseApi();
        this.imageApi = new HouseImageApiImpl(token);
    }

    public HouseImagePresenter() {
        super();
        this.houseApi = new EditHouseApi();
        this.imageApi = new HouseImageApiImpl();
    }

    /**
     * Returns the only element unchanged for a one-item list; an empty list makes s.get(0) throw,
     * which deleteImages avoids by checking for empty first.
     */
    public static String join(List<String> s, String delimiter) {
        StringBuilder builder = new StringBuilder();
        if (s.size() > 1) {
            for (String str : s) {
                builder.append(str).append(delimiter);
            }
            return builder.toString();
        } else {
            return s.get(0);
        }
    }

    @Override
    public void onCompleted(boolean completed) {
        if (isViewAttached()) {
            getView().hideLoading();
        }
    }

    @Override
    public void onError(String msg) {
        if (isViewAttached()) {
            getView().showError(msg);
        }
    }

    @Override
    public void onResult(IHouseImageApi.HouseImageResult result) {
        if (isViewAttached()) {
            IHouseImageApi.OptionType optionType = result.getOptionType();
            // A failed image list reaches the view as null rather than as an empty list.
            if (optionType == IHouseImageApi.OptionType.OPTION_GET_HOUSE_IMAGE) {
                if (result.isSuccess()) {
                    getView().showHouseImages(result.getImages());
                } else {
                    getView().showHouseImages(null);
                }
            } else if (optionType == IHouseImageApi.OptionType.OPTION_ADD_HOUSE_IMAGE) {
                if (result.isSuccess()) {
                    getView().onImageAdded();
                } else {
                    getView().onImageAdded();
                }
            } else if (optionType == IHouseImageApi.OptionType.OPTION_DELETE_HOUSE_IMAGE) {
                if (result.isSuccess()) {
                    getView().onImageDeleted();
                } else {
                    getView().onImageDeleted();
                }
            }
        }
    }

    /**
     * Uploads the images one at a time: upload the first, remove it from the list, then recurse.
     * When the list is empty, onImageAdded signals the end. This changes the caller's list in
     * place. If a result has no first image, that image is skipped and the chain goes on.
     */
    public void uploadImages(final String token, final String city, final String dealCode, final String houseId, final List<String> images) {
        if (Util.isListEmptyRaw(images)) {
            // An empty list ends the chain here, so onImageAdded fires once after the last upload,
            // and also at once when nothing was given.
            getView().onImageAdded();
            return;
        }
        final String img = images.get(0);
        // The anonymous callback, not this presenter's onResult, handles each upload, so upload
        // results never reach the OPTION_ADD_HOUSE_IMAGE branch.
        imageApi.addHouseImage(token, city, dealCode, houseId, img, new IHouseImageApi.HouseImageCallback() {
            @Override
            public void onResult(IHouseImageApi.HouseImageResult result) {
                // If the view detaches mid-chain, the remaining images stay in the list and are
                // not uploaded.
                if (!isViewAttached()) {
                    return;
                }
                if (result.getImages() != null && result.getImages().size() > 0) {
                    if (result.getImages().get(0) != null) {
                        getView().showImageUrl(result.getImages().get(0).getImageUrl());
                    }
                }
                images.remove(img);
                uploadImages(token, city, dealCode, houseId, images);
            }
        });
    }

    /**
     * Forwards every field unchanged and passes this presenter as the callback for the save's
     * outcome.
     */
    public void saveHouseInfo(String token, String city, String dealCode, String houseId, String houseUnit, String houseArea, String houseFloor, String totalFloor, String houseRoom, String houseHall, String houseType, String housePrice, String desc) {
        houseApi.editHouse(token, city, dealCode, houseId, houseUnit, houseArea, houseFloor, totalFloor, houseRoom, houseHall, houseType, housePrice, desc, this);
    }

    public void deleteImages(String token, String city, String dealCode, String houseId, List<String> delIds) {
        if (Util.isListEmptyRaw(delIds)) {
            getView().onImageDeleted();
            return;
        }
        // Several ids are joined with commas into one string, so all deletions go in a single
        // request.
        String delId = join(delIds, ",");
        imageApi.deleteHouseImage(token, city, dealCode, houseId, delId, this);
    }

    public void getHouseImages(String token, String city, String dealCode, String houseId) {
        imageApi.getHouseImages(token, city, dealCode, houseId, this);
    }

}
