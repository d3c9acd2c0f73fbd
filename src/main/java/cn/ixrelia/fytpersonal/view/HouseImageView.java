/*
 * Screen-side operations a HouseImagePresenter calls to show house images, upload progress,
 * finished adds and deletes, and errors.
 */
package cn.ixrelia.fytpersonal.view;

import com.ixlezo.entity.HouseImageEntity;

import java.util.List;

public interface HouseImageView {

    void showHouseImages(List<HouseImageEntity> images);

    void showImageUrl(String url);

    void onImageAdded();

    void onImageDeleted();

    void hideLoading();

    void showError(String msg);

}
