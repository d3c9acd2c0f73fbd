package cn.ixrelia.fytpersonal.api;

import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HouseImageEntity;

import java.util.List;

/**
 * 房源图片，操作
 */
public interface IHouseImageApi {

    /**
     * 获取房源图片列表
     *
     * @param userToken  用户token
     * @param cityCode   城市code
     * @param saleOrRent 房源类型
     * @param dealCode   房源id
     * @param callback   获取房源图片回调
     */
    void getHouseImages(String userToken, String cityCode,
                  String saleOrRent, String dealCode, HouseImageCallback callback);

    /**
     * 上传图片
     *
     * @param userToken  用户token
     * @param cityCode   城市code
     * @param saleOrRent 房源类型
     * @param dealCode   房源id
     * @param imagePath  图片全路径
     * @param callback   上传回调
     */
    void addHouseImage(String userToken, String cityCode,
                  String saleOrRent, String dealCode, String imagePath, HouseImageCallback callback);

    /**
     * 删除图片
     *
     * @param userToken  用户token
     * @param cityCode   城市code
     * @param saleOrRent 房源类型
     * @param dealCode   房源id
     * @param imageFile  图片名称
     * @param callback   删除回调
     */
    void deleteHouseImage(String userToken, String cityCode,
           String saleOrRent, String dealCode, String imageFile, HouseImageCallback callback);

    /**
     * Every operation reports through this single callback, and optionType tells the results
     * apart.
     */
    interface HouseImageCallback {
        void onResult(HouseImageResult result);
    }

    public enum OptionType {
        OPTION_GET_HOUSE_IMAGE, OPTION_ADD_HOUSE_IMAGE, OPTION_DELETE_HOUSE_IMAGE;
    }

    /**
     * Outcome of one image call. images is null on most failures, but add failures carry the local
     * path.
     */
    class HouseImageResult {
        OptionType optionType;//操作类型
        /**
         * There is no error detail here, so callers must rely on this flag alone.
         */
        boolean success;//成功返回true,失败返回false
        List<HouseImageEntity> images;

        /**
         * The errorInfo argument is accepted but never stored, so callers cannot read error
         * details from the result.
         */
        public HouseImageResult(OptionType optionType, boolean success, ErrorInfo errorInfo, List<HouseImageEntity> images) {
            this.optionType = optionType;
            this.success = success;
            this.images = images;
        }

        public List<HouseImageEntity> getImages() {
            return images;
        }


        public OptionType getOptionType() {
            return optionType;
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
