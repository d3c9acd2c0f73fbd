/*
 * Lets the user edit a house listing that is already published. It loads a HouseInfo from the
 * launching Intent and fills the form. It requests the listing's server images through
 * HouseImagePresenter. On submit it saves the text fields and brings the server photos in line
 * with the photo grid. Facility and utility choices are kept as boolean flags in PreferenceUtils:
 * restoreSelections and the two toggle dialogs write them, and each dialog's dismiss listener
 * turns them back into text. Camera or gallery photos are compressed and posted to messageHandler,
 * which adds them to photosGrid, and the screen closes once the presenter callbacks report the
 * save or image work done.
 */
package cn.ixrelia.fytpersonal.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.presenter.HouseImagePresenter;
import cn.ixrelia.fytpersonal.view.HouseImageView;
import cn.yzapp.imageviewerlib.ImageViewer;
import cn.yzapp.imageviewerlib.ImageViewerConfig;
import cn.yzapp.imageviewerlib.ImageViewerLoader;

import com.ixlezo.entity.HouseImageEntity;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.util.FileUtils;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.manager.widget.DistrictSpinner;
import com.valrolio.view.MeetTimeSpanner;
import com.valrolio.view.PhotosGridGroupView;
import com.valrolio.view.RentSpinner;
import com.seltarel.UserSession;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastHelper;
import com.lib.helper.ToastUtils;
import com.nanchen.compresshelper.CompressHelper;
import com.vincent.module.image.ImageLoader;

import data.DataType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑已发布的房源
 */
public class EditReleasedHouseActivity extends MVPBaseActivity<HouseImageView, HouseImagePresenter> implements HouseImageView {
    EditText priceInput; //租金、售价
    EditText noteInput; //房源描述
    EditText headlineInput; //标题
    EditText originIdInput; //原房源编号
    EditText haInput;
    //
    //租金类型选择器
    RentSpinner rentSpinner;
    //
    MeetTimeSpanner meetTimeSpinner;
    DistrictSpinner districtSpinner;
    EditText streetInput; //街道
    EditText buildingNoInput; //楼号
    EditText unitInput;
    EditText roomNoInput; //房号
    EditText buildingAreaInput; //面积
    EditText floorInput;
    EditText buildingHeightInput; //总层数
    EditText telInput; //业主电话
    EditText contactInput; //联系人
    TextView buildingTypeView; //建筑类型
    TextView facView; //朝向
    TextView decorationView; //装潢
    TextView buildYearView; //建成年代
    TextView propertyTypeView; //住宅类型
    TextView livingRoomView; //厅
    TextView bedroomView; //卧室
    TextView kitchenView; //厨房
    TextView goodsView; //配套设施
    TextView bathroomView; //卫生间
    LinearLayout rentLayout;
    TextView rentLabelView;
    TextView rentUnitView;
    View facilitiesRow;
    TextView facilitiesView; //租房时，显示出租房屋设施
    //
    List<String> newImageFiles = new ArrayList<>();
    /**
     * Filled by uploadNewPhotos with grid entries that do not start with "http", meaning new local
     * images to upload; hideLoading and onImageDeleted only close the screen while it is empty.
     */
    List<String> localImagePaths = new ArrayList<>();  //本地图片
    //
    List<HouseImageEntity> houseImages = new ArrayList<>();
    /**
     * Listing kind from the "type" extra. "forsale" puts the form in sale mode and any other value
     * puts it in rent mode. It must not be null, because several methods call equals on it.
     */
    String saleType;
    /**
     * City code from the "city" extra, passed along with every presenter request made here.
     */
    String cityCode;
    /**
     * Listing being edited, from the serializable "ha" extra; initEditData runs only when it is
     * present.
     */
    private HouseInfo houseInfo = null;
    private HouseImagePresenter presenter = new HouseImagePresenter();
    /**
     * onActivityResult compares these request codes to tell a camera capture from a gallery pick.
     */
    private int cameraRequestCode = 100; //拍照请求
    private int pickRequestCode = 101; //图片拾取请求
    /**
     * This class treats the last entry of the grid's photoPaths as the add-button cell, not as an
     * image.
     */
    private PhotosGridGroupView photosGrid;
    /**
     * Built once in onCreate with a maximum height of 500; it shrinks both captured and picked
     * photos before they reach the grid.
     */
    private CompressHelper compressHelper; //图片压缩辅助类
    /**
     * Shown before saving; hideLoading, onImageAdded, onImageDeleted, showError and onDestroy
     * dismiss it.
     */
    private DialogHelper loadingHelper = null;
    private View utilitiesRow;
    private View submitButton;

    /**
     * With camera permission granted, starts the camera and has it write the shot to a timestamped
     * JPEG in the grid's cache directory. Without it, API 23 and up explains and then requests the
     * permission, while older devices only get a toast.
     */
    private void openCamera() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) { //有权限
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Kept in a static field of PhotosGridGroupView so the file location is still known
            // when onActivityResult runs after the camera returns.
            PhotosGridGroupView.currentPhotoPath = PhotosGridGroupView.cacheDir + File.separator + Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg";
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(PhotosGridGroupView.currentPhotoPath)));
            startActivityForResult(intent, cameraRequestCode);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//低版本手机无法使用动态权限，所以要进行api判断
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("为便于您添加图片，我们需要获取拍照权限。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Asked only after the user confirms; pressing cancel leaves the
                                // permission ungranted and opens no camera.
                                requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 11);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
            } else {
                ToastUtils.showToastIn(this, "请授予拍照权限！");
            }
        }
    }

    /**
     * The order matters. Preference flags are reset and refilled before the form is filled, so the
     * toggle dialogs open with the saved choices. The tip dialog is skipped once the user has
     * chosen never to see it. The server image list is requested last, and its result arrives in
     * showHouseImages.
     */
    private void initEditData() {
        restoreSelections(this, houseInfo.getFwpt(), houseInfo.getGoods());
        fillHouseInfo(houseInfo);
        // Same key that the tip dialog's never-show button writes, so one press silences the tip
        // on later visits.
        boolean neverShow = PreferenceUtils.getBoolean(getApplicationContext(), "aldelix_edit_released_ha_dialg_never_show"); //是否不显示提示对话框
        if (!neverShow) {
            showSaleTypeTipDialog(this, saleType.equals("forsale"));
        }
        // Needs a logged-in user, since the token is read from the session's current user.
        presenter.getHouseImages(UserSession.getInstance().getCurrentUser().getUserToken(), cityCode, houseInfo.getSaleOrLease(), houseInfo.getDealCode());
    }

    /**
     * Clears both preference groups, then copies fwpt into facilitiesView and goods into
     * goodsView. For each comma-separated name, it sets a true flag under the code
     * DataType.facilityCode returns. For example, goods "暖气,电梯" gives two lookups and sets a flag
     * for each non-empty code; a name that maps to an empty code is skipped.
     */
    private void restoreSelections(Context context, String fwpt, String goods) {
        //1、先清空以往的整理
        PreferenceUtils.clearDataPrefs(context);
        PreferenceUtils.clearOtherPrefs(context);
        //2、填充配套设施
        boolean fwptEmpty = TextUtils.isEmpty(fwpt);
        if (!fwptEmpty) {
            facilitiesView.setText(fwpt);
            String[] facilities = fwpt.split(",");
            for (String item : facilities) {
                // The same lookup is used for both lists, so both kinds of flags share one key
                // space in the preferences.
                String facCode = DataType.facilityCode(item); //获取房屋配套设施的编码
                if (!TextUtils.isEmpty(facCode)) {
                    PreferenceUtils.putBoolean(context, facCode, true);
                }
            }
        }
        //3、填充公共设施
        boolean goodsEmpty = TextUtils.isEmpty(goods);
        if (!goodsEmpty) {
            goodsView.setText(goods);
            String[] goodsArr = goods.split(",");
            for (String item : goodsArr) {
                String code = DataType.facilityCode(item); //获取房屋公共设施的编码
                if (!TextUtils.isEmpty(code)) {
                    PreferenceUtils.putBoolean(context, code, true);
                }
            }
        }
    }

    /**
     * Opens the full-screen viewer at the tapped position. It works on a copy of photoPaths with
     * the trailing add-button entry removed, so the button never appears as an image; with a
     * single entry nothing is removed.
     */
    private void previewPhoto(int position) {
        ArrayList<String> imagePaths = new ArrayList<String>();
        imagePaths.addAll(photosGrid.photoPaths);
        if (imagePaths.size() > 1) {
            imagePaths.remove(imagePaths.size() - 1); //移除最后一张按钮图片
        }
        new ImageViewer()
                .open(EditReleasedHouseActivity.this, new ArrayList<>(), imagePaths, position);
    }

    /**
     * Fills the form from the listing. Sale mode hides the rental facilities row and one more
     * view. Rent mode shows the rent block with a monthly unit and picks the rent spinner item
     * from the rent mode text. Optional fields are written only when Util.isNotBlankOrZero accepts
     * them, so blank or zero values keep whatever the views already hold.
     */
    private void fillHouseInfo(HouseInfo houseInfo) {
        if (saleType.equals("forsale")) {
            facilitiesRow.setVisibility(View.GONE); //出售
            findViewById(2131296741).setVisibility(View.GONE);
        } else { //租赁情况
            rentLayout.setVisibility(View.VISIBLE);
            rentLabelView.setText("租金");
            rentUnitView.setText("元/月");
            facilitiesRow.setVisibility(View.VISIBLE);
            //0,代表整租，1分租
            String chummag = houseInfo.getChummag();
            if (!TextUtils.isEmpty(chummag)) {
                // "整租" selects item 0, any other non-empty text selects item 1, and empty text
                // leaves the spinner unchanged.
                if (chummag.equals("整租")) {
                    rentSpinner.setSelection(0);
                } else {
                    rentSpinner.setSelection(1);
                }
            }
        }
        //住宅类型
        String propTyp = houseInfo.getPropTyp();
        if (!TextUtils.isEmpty(propTyp)) {
            propertyTypeView.setText(propTyp);
        }
        //街道 + 门牌号
        if (Util.isNotBlankOrZero(houseInfo.getStreet())) {
            streetInput.setText(houseInfo.getStreet() + houseInfo.getStno());
        }
        //楼号
        if (Util.isNotBlankOrZero(houseInfo.getBldgno())) {
            buildingNoInput.setText("" + houseInfo.getBldgno());
        }
        ////单元
        if (Util.isNotBlankOrZero("" + houseInfo.getUnit())) {
            unitInput.setText("" + houseInfo.getUnit());
        }
        ////房号
        if (Util.isNotBlankOrZero("" + houseInfo.getRoomno())) {
            roomNoInput.setText("" + houseInfo.getRoomno());
        }
        //建筑面积
        if (Util.isNotBlankOrZero("" + houseInfo.getBldgArea())) {
            buildingAreaInput.setText("" + houseInfo.getBldgArea());
        }
        // Room counts are always written with their unit suffix, so a count of 0 shows as "0室".
        bedroomView.setText(houseInfo.getBr() + "室");
        livingRoomView.setText(houseInfo.getLr() + "厅");
        kitchenView.setText(houseInfo.getCr() + "厨"); //厨房数
        bathroomView.setText(houseInfo.getBa() + "卫"); //卫生间数
        //楼层
        floorInput.setText("" + houseInfo.getFloor());
        //总层数
        buildingHeightInput.setText("" + houseInfo.getBheight());
        //售价+ 租金
        String priceString = "" + houseInfo.getPrice();
        // Drops a trailing ".0" from the printed price. For example, 3500.0 prints as "3500.0" and
        // becomes "3500", while 3500.5 is left as it is.
        if (priceString.endsWith(".0")) {
            priceString = priceString.replace(".0", "");
        }
        priceInput.setText(priceString);
        //联系人
        if (Util.isNotBlankOrZero("" + houseInfo.getContact())) {
            contactInput.setText("" + houseInfo.getContact());
        }
        //联系电话
        if (Util.isNotBlankOrZero(houseInfo.getTel())) {
            telInput.setText(houseInfo.getTel());
        }else {
            telInput.setText("");
        }
        //房源标题
        if (Util.isNotBlankOrZero(houseInfo.getHeadline())) {
            headlineInput.setText("" + houseInfo.getHeadline());
        }
        //原房源编号
        if (Util.isNotBlankOrZero(houseInfo.getOriginId())) {
            originIdInput.setText("" + houseInfo.getOriginId());
        }
        //房源描述
        if (Util.isNotBlankOrZero(houseInfo.getNote())) {
            noteInput.setText("" + houseInfo.getNote());
        }
        //建筑类型
        if (Util.isNotBlankOrZero(houseInfo.getBldgType())) {
            buildingTypeView.setText("" + houseInfo.getBldgType());
        }
        if (Util.isNotBlankOrZero(houseInfo.getFac())) {
            facView.setText("" + houseInfo.getFac());
        }
        //facing
        facView.setText(houseInfo.getFac());
        //intdeco
        decorationView.setText(houseInfo.getIntdeco());
        //显示建筑年代
        if (Util.isNotBlankOrZero(houseInfo.getBuildYear())) {
            buildYearView.setText(houseInfo.getBuildYear() + "年");
        }else {
            buildYearView.setText("");
        }
        //填充看房时间
        String meetingTime1 = houseInfo.getMeetingTime();
        if (Util.isNotBlankOrZero(meetingTime1)) {
            // Turns the stored meeting-time name into a code and then into an index.
            int position = DataType.meetTimeToIndex(DataType.meetTimeFromName(meetingTime1)); //代码转换成位置
            // The spinner is set one position past the index returned above.
            meetTimeSpinner.setSelection(position+1);
        }
        //配套设施
        if (Util.isNotBlankOrZero(houseInfo.getGoods())) {
            goodsView.setText("" + houseInfo.getGoods());
        }
        if (Util.isNotBlankOrZero(houseInfo.getHa())) {
            haInput.setText(houseInfo.getHa());
        }
        //区域
        if (Util.isNotBlankOrZero(houseInfo.getDist())) {
            // The district is shown through the spinner's prompt rather than by selecting an item.
            districtSpinner.setPrompt(houseInfo.getDist());
        }else {
            districtSpinner.setPrompt("");
        }
        //街道
        if (Util.isNotBlankOrZero(houseInfo.getStreet())) {
            streetInput.setText("" + houseInfo.getStreet());
        }
        //楼号
        if (Util.isNotBlankOrZero(houseInfo.getBldgno())) {
            buildingNoInput.setText("" + houseInfo.getBldgno());
        }
        ////单元
        if (Util.isNotBlankOrZero("" + houseInfo.getUnit())) {
            unitInput.setText("" + houseInfo.getUnit());
        }
        ////房号
        if (Util.isNotBlankOrZero("" + houseInfo.getRoomno())) {
            roomNoInput.setText("" + houseInfo.getRoomno());
        }
        //建筑面积
        if (Util.isNotBlankOrZero("" + houseInfo.getBldgArea())) {
            buildingAreaInput.setText("" + houseInfo.getBldgArea());
        }
        bedroomView.setText(houseInfo.getBr() + "室");
        livingRoomView.setText(houseInfo.getLr() + "厅");
        kitchenView.setText(houseInfo.getCr() + "厨");//厨房数
        bathroomView.setText(houseInfo.getBa() + "卫");//卫生间数
        //楼层
        floorInput.setText("" + houseInfo.getFloor());
        //总层数
        buildingHeightInput.setText("" + houseInfo.getBheight());
    }

    /**
     * Handles three click targets. The utilities row and facilities row each open a toggle dialog,
     * whose dismiss listener rebuilds the summary text from the flags. The submit button validates
     * the form and sends the save and photo requests.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        Dialog dialog;
        if (view == utilitiesRow) {
            dialog = new UtilityDialog(this);
            dialog.show();
            //对话框消失时，获取选择了哪些公共设施
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Joins the six utility flags in a fixed order. For example, mq and dt set
                    // gives ",煤气/天然气,电梯", and the leading comma is trimmed to "煤气/天然气,电梯". With no
                    // flag set, the text becomes the "请选择" placeholder.
                    String goods = "";
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "mq")) {
                        goods += ",煤气/天然气";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "nq")) {
                        goods += ",暖气";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "chw")) {
                        goods += ",车位/车库";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "dt")) {
                        goods += ",电梯";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "yxds")) {
                        goods += ",有线电视";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "kd")) {
                        goods += ",宽带网";
                    }
                    if (Util.isNotBlankOrZero(goods)) {
                        if (goods.startsWith(",")) {
                            goods = goods.substring(1);
                        }
                    } else {
                        goods = "请选择";
                    }
                    goodsView.setText(goods); //配套设施
                }
            });
        } else if (view == facilitiesRow) {
            dialog = new FacilityDialog(this);
            dialog.show();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Same scheme for the eight rental facility flags; the joined text goes to
                    // facilitiesView.
                    String facilities = "";
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "ch")) {
                        facilities += ",床";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "jj")) {
                        facilities += ",家具";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "dh")) {
                        facilities += ",电话";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "rshq")) {
                        facilities += ",热水器";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "dsh")) {
                        facilities += ",电视机";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "kt")) {
                        facilities += ",空调";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "xyj")) {
                        facilities += ",洗衣机";
                    }
                    if (PreferenceUtils.getBoolean(EditReleasedHouseActivity.this, "bx")) {
                        facilities += ",冰箱";
                    }
                    if (Util.isNotBlankOrZero(facilities)) {
                        if (facilities.startsWith(",")) {
                            facilities = facilities.substring(1);
                        }
                    } else {
                        facilities = "请选择";
                    }
                    facilitiesView.setText(facilities); //出租房屋设施
                }
            });
        }
        //完成
        else if (view == submitButton) {
            // Price, headline and note are required and checked in that order. The first empty one
            // shows its hint and stops the submit before any request is sent.
            String price = priceInput.getText().toString().trim();
            String originId = originIdInput.getText().toString().trim();
            if (TextUtils.isEmpty(price)) {
                ToastHelper.showToastRes(R.string.hint_rent); //租金视为必选项
                return;
            }
            String headline = headlineInput.getText().toString().trim();
            if (TextUtils.isEmpty(headline)) {
                ToastHelper.showToastRes(R.string.hint_edit_released_headline); //请输入房源标题
                return;
            }
            String note = noteInput.getText().toString().trim();
            if (TextUtils.isEmpty(note)) {
                ToastHelper.showToastRes(R.string.hint_edit_released_note); //请输入房源描述
                return;
            }
            String priceUnit;
            String rentCurrentText = "";
            String facilitiesPrompt = "";
            //租赁情况，“整租”或“合租”
            if (saleType.equals("forsale")) {
                // Sale prices go out in "万元". Rent prices go out in "元/月", together with the rent
                // spinner text and the facilities text.
                priceUnit = "万元"; //出售
            } else {
                rentCurrentText = rentSpinner.getCurrentText();
                //出租房屋设施
                facilitiesPrompt = facilitiesView.getText().toString().trim();
                if ("请选择".equals(facilitiesPrompt)) {
                    facilitiesPrompt = "";
                }
                priceUnit = "元/月";
            }
            //公共设施
            String fwpt = goodsView.getText().toString();
            // The "请选择" placeholder means nothing was chosen, so it is sent as an empty string.
            if ("请选择".equals(fwpt)) {
                fwpt = "";
            }
            String meetTime = "";
            // Turns the selected spinner position into a meet-time code; -1 means no usable choice
            // and leaves meetTime empty.
            int checkedRadioButtonId = meetTimeSpinner.getSelectedItemPosition(); //选中项位置
            int meetTimeCode = DataType.meetTimeToCode(meetTimeSpinner.getMeetTime(checkedRadioButtonId));
            if (-1 != meetTimeCode) {
                meetTime = String.valueOf(meetTimeCode);
            }
            loadingHelper.showLoading();
            // The goodsView text goes in the fwpt slot, an empty string in the slot after it, and
            // facilitiesPrompt last.
            presenter.saveHouseInfo(cityCode, saleType, houseInfo.getDealCode(), originId, price, priceUnit, headline, note, fwpt, "", meetTime, rentCurrentText, facilitiesPrompt);
            //删除最后一个添加按钮图标
            String addButtonPath = null;
            // The add-button entry is taken off the end before uploadNewPhotos runs and put back
            // afterwards, so the uploader only sees image entries.
            if (photosGrid.photoPaths.size() > 0) {
                addButtonPath = photosGrid.photoPaths.remove(photosGrid.photoPaths.size() - 1); //移除最后一张按钮图片
            }
            uploadNewPhotos();
            //恢复最后的添加按钮图标
            if (addButtonPath != null) {
                // Putting the entry back keeps the grid's last cell working as the add button if
                // the screen stays open.
                photosGrid.photoPaths.add(addButtonPath);
            }
        }
    }

    /**
     * Makes the image viewer load every path, local file or URL, through the shared ImageLoader
     * instance.
     */
    private void initImageLoader() { //初始图片加载器
        ImageViewerConfig.INSTANCE.setImageLoader(new ImageViewerLoader() {
            @Override
            public void loadImage(Context context, ImageView imageView, String path) {
                ImageLoader.getInstance().load(path, imageView);
            }
        });
    }

    /**
     * Shows a tip whose text depends on whether the listing is for sale or rent.
     */
    private void showSaleTypeTipDialog(final Context context, boolean isForSale) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String title = getString(R.string.notice);
        builder.setTitle(title);
        String message = "";
        if (isForSale) {
            message = getString(R.string.hint_edit_ha_for_sale);
        } else {
            message = getString(R.string.hint_edit_ha_for_rent);
        }
        builder.setMessage(message);
        // The acknowledge button only closes the dialog.
        builder.setPositiveButton(R.string.known_it, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        // The never-show button stores the flag that initEditData checks before showing this tip.
        builder.setNegativeButton(R.string.never_show, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PreferenceUtils.putBoolean(context, "aldelix_edit_released_ha_dialg_never_show", true);
            }
        });
        // Not cancelable, so back does not close it and one of the two buttons must be pressed.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 两组图片都处理完时关闭页面
     */
    @Override
    public void hideLoading() {
        // Closes the screen with RESULT_OK only when both lists are empty. That happens when the
        // last uploadNewPhotos pass found nothing to delete or upload, or when it has not run yet.
        if (newImageFiles.size() == 0 && localImagePaths.size() == 0) {
            loadingHelper.dismissLoading();
            setResult(RESULT_OK);
            finish();
            onFinishCleanup();
        }
    }

    void onFinishCleanup() {

    }

    @Override
    public void showImageUrl(String imageUrl) {
    }

    /**
     * Binds every form view and registers this activity as click listener for the utilities row,
     * facilities row and submit button, the three targets onClick checks.
     */
    @Override
    public void initLayout() {
        setContentView(R.layout.activity_edit_released_house);
        setTitleResId(R.string.edit_released_ha_title);
        originIdInput = findViewById(R.id.edt_orgid);
        priceInput = findViewById(R.id.edt_rent);
        headlineInput = findViewById(R.id.edt_headline);
        rentSpinner = findViewById(R.id.rs_rent_type); //租金视图
        meetTimeSpinner = findViewById(R.id.ts_meet_time);
        floorInput = findViewById(R.id.edt_floor);
        buildingHeightInput = findViewById(R.id.edt_building_height);
        streetInput = findViewById(R.id.edt_street);//街道，门牌号
        unitInput = findViewById(R.id.edt_unit); //单元
        buildingNoInput = findViewById(R.id.edt_building_no);
        contactInput = findViewById(R.id.edt_contact); //联系人
        telInput = findViewById(R.id.edt_tel); //联系电话
        buildingAreaInput = findViewById(R.id.edt_building_area); //建筑面积
        noteInput = findViewById(R.id.edt_des);
        roomNoInput = findViewById(R.id.edt_room_no);
        buildYearView = findViewById(R.id.tv_building_year);
        decorationView = findViewById(R.id.tv_intdeco);
        facView = findViewById(R.id.tv_facing);
        buildingTypeView = findViewById(R.id.tv_building_type);
        propertyTypeView = findViewById(R.id.tv_property_type);
        livingRoomView = findViewById(R.id.tv_lr);
        bedroomView = findViewById(R.id.tv_br);
        kitchenView = findViewById(R.id.tv_cr);
        goodsView = findViewById(R.id.tv_goods); //配套设施
        bathroomView = findViewById(R.id.tv_ba);
        //租房部分
        rentLayout = findViewById(R.id.ll_rent_container);
        rentLabelView = findViewById(R.id.tv_price_label);
        rentUnitView = findViewById(R.id.tv_price_unit);
        facilitiesRow = findViewById(R.id.rl_facilities);
        facilitiesView = findViewById(R.id.tv_facilities); //租房设施
        //其他设施
        utilitiesRow = findViewById(R.id.rl_os);
        //设置监听器
        submitButton = findViewById(R.id.fl_add_button);
        utilitiesRow.setOnClickListener(this);
        facilitiesRow.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        //
        districtSpinner = findViewById(R.id.ds_district);
        //
        haInput = findViewById(R.id.edt_ha);
    }

    /**
     * Packs an action code and payload into a message for messageHandler, so the work runs in
     * handleMessage on the main thread.
     */
    public void sendUiMessage(int action, Object obj) {
        Message message = messageHandler.obtainMessage(action, obj);
        message.sendToTarget();
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * thread. It dispatches on msg.what: 1012 adds the photo at the current path, 1013 deletes the
     * photo at the Integer index in obj, 1019 and 1020 show toasts, and 502 shows the text in obj
     * when it is not blank. Other codes are ignored.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int action = msg.what;
            if (action == 1012) { //添加拍照的照片
                // The 1012 branch never reads msg.obj, so a null payload from onActivityResult
                // still adds the photo.
                photosGrid.addCurrentPhoto();
            } else if (action == 1013) {
                // A null index is skipped instead of being unboxed.
                if (msg.obj != null) {
                    photosGrid.deletePhoto((Integer) msg.obj);
                }
            } else if (action == 1019) { //图片上传成功
                if (msg.obj != null) {
                    Toast.makeText(EditReleasedHouseActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                }
            } else if (action == 1020) {
                String message = (String) msg.obj;
                if (message != null) {
                    Toast.makeText(EditReleasedHouseActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            } else if (action == 502) {
                String info = (String) msg.obj;
                if (Util.isNotBlankOrZero(info)) {
                    ToastUtils.showToastText(info);
                }
            }
        }
    };

    @Override
    public void showHouseImages(List<HouseImageEntity> images) {
        // Keeps the server list so uploadNewPhotos can compare against it later, then inserts each
        // image URL into the grid.
        this.houseImages = images;
        if (Util.isListNotEmpty(houseImages)) {
            for (int p = 0; p < houseImages.size(); p++) {
                // Each URL goes just before the last entry, keeping server images in order ahead
                // of the add button. For example, [add] with u1 then u2 becomes [u1, add] and then
                // [u1, u2, add].
                if (photosGrid.photoPaths.size() > 0) { //photoPaths至少包括最后添加的新增图片图标
                    photosGrid.photoPaths.add(photosGrid.photoPaths.size() - 1, houseImages.get(p).getImageUrl());
                } else {
                    photosGrid.photoPaths.add(0, houseImages.get(p).getImageUrl());
                }
            }
            photosGrid.refreshData();
        }
    }

    @Override
    protected HouseImagePresenter createPresenter() {
        return presenter;
    }

    /**
     * 找出已从列表移除的服务器图片和新加的本地图片，分别提交
     */
    void uploadNewPhotos() {
        // Works out the photo changes for submit, clearing both lists first so nothing from an
        // earlier pass carries over. Server images whose URL is no longer in the grid are added to
        // newImageFiles by their image file value and sent to deleteImages. For example, server u1
        // and u2 with grid u1 plus a cache JPEG give one delete (u2's file) and one upload.
        newImageFiles.clear();
        localImagePaths.clear();
        if (Util.isListNotEmpty(houseImages)) {
            //服务器图片中已不在列表里的
            for (int h = 0; h < houseImages.size(); h++) {
                if (!photosGrid.photoPaths.contains(houseImages.get(h).getImageUrl())) {
                    newImageFiles.add(houseImages.get(h).getImageFile());
                }
            }
            if (newImageFiles.size() > 0) {
                presenter.deleteImages(UserSession.getInstance().getCurrentUser().getUserToken(), cityCode, houseInfo.getSaleOrLease(), houseInfo.getDealCode(), newImageFiles);
            }
        }
        if (Util.isListNotEmpty(photosGrid.photoPaths)) { //photoPath包括新加本地图片
            for (int i = 0; i < photosGrid.photoPaths.size(); i++) {
                // The "http" prefix is the only test for a server image; any other path counts as
                // a new local image.
                if (!photosGrid.photoPaths.get(i).startsWith("http")) {
                    localImagePaths.add(photosGrid.photoPaths.get(i));
                }
            }
        }
        if (localImagePaths.size() > 0) {
            presenter.uploadImages(UserSession.getInstance().getCurrentUser().getUserToken(), cityCode, houseInfo.getSaleOrLease(), houseInfo.getDealCode(), localImagePaths);
        }
    }

    // 显示图片选取方式对话框
    void showPhotoSourceDialog() {
        // Item 0 opens the camera and item 1 the system gallery picker; both results come back
        // through onActivityResult.
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] items = new String[]{"拍照", "从相册选取"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openCamera();
                } else if (which == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, pickRequestCode);
                }
            }
        });
        builder.show();
    }

    @Override
    public void onImageAdded() {
        // Closes the screen with RESULT_OK as soon as the image upload callback arrives.
        loadingHelper.dismissLoading();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * A presenter error dismisses the loading indicator and shows the message, leaving the screen
     * open for another submit.
     */
    @Override
    public void showError(String msg) {
        loadingHelper.dismissLoading();
        ToastHelper.showToastText(msg);
    }

    @Override
    public void onImageDeleted() {
        // After deletions, the screen closes only if no local images were queued for upload;
        // otherwise the upload callback closes it.
        if (localImagePaths.size() == 0) {
            loadingHelper.dismissLoading();
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Turns a camera or gallery result into a compressed bitmap and posts it as action 1012. Any
     * exception is printed and that result is dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //上传照片
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Bitmap bitmap;
            if (requestCode == cameraRequestCode && resultCode != RESULT_CANCELED) { //拍照
                // When the camera returns no data Intent, the photo is added only if external
                // storage is mounted. It is posted with a null payload.
                if (data != null) {
                    File photoFile = new File(PhotosGridGroupView.currentPhotoPath);
                    bitmap = compressHelper.compressToBitmap(photoFile);
                    sendUiMessage(1012, bitmap);
                    bitmap.recycle();
                    photosGrid.setVisibility(View.VISIBLE);
                } else {
                    if (Util.isExternalStorageMounted()) {
                        photosGrid.setVisibility(View.VISIBLE);
                        sendUiMessage(1012, null);
                    } else {
                        Toast.makeText(this, R.string.err_sd_unavailable, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == pickRequestCode && data != null) { //选择照片
                // A cancelled pick arrives with null data and is excluded by the data check.
                Uri imageUri = data.getData();
                // 将本地图片复制到缓存目录
                String fileName = Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg";
                // The picked image is copied to a new timestamped file in the cache directory.
                // currentPhotoPath is pointed at that copy, the same field the camera flow fills.
                PhotosGridGroupView.currentPhotoPath = PhotosGridGroupView.cacheDir + File.separator + fileName;
                File photoFileFromLib = FileUtils.copyUriToFile(this, imageUri, PhotosGridGroupView.currentPhotoPath);
                bitmap = compressHelper.compressToBitmap(photoFileFromLib);
                sendUiMessage(1012, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the extras, builds the compressor and sets up the photo grid and its click handling.
     * It then fills the form when a listing was passed; without one it only shows the loading
     * indicator.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        loadingHelper = new DialogHelper(this);
        cityCode = intent.getStringExtra("city");
        houseInfo = (HouseInfo) intent.getSerializableExtra("ha");
        saleType = intent.getStringExtra("type");
        // The null check keeps a single compressor per activity instance.
        if (compressHelper == null) {
            compressHelper = new CompressHelper.Builder(this)
                    .setMaxHeight(500)
                    .build();
        }
        GridLayout cls = findViewById(R.id.photos_button);
        initImageLoader();
        photosGrid = findViewById(R.id.photos_grid);
        photosGrid.setVisibility(View.VISIBLE);
        // The grid is shown and refreshed before any server images arrive, so the add cell can be
        // used right away.
        photosGrid.refreshData();
        photosGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last grid cell is the add button, so a tap on any other position opens the
                // preview.
                if (position == photosGrid.photoPaths.size() - 1) { //添加照片
                    // Counting the button, more than 10 entries means 10 photos are already there,
                    // so the limit dialog opens. For example, 9 photos plus the button make 10
                    // entries and still open the source picker.
                    if (photosGrid.photoPaths.size() > 10) {
                        new PhotoLimitDialog(EditReleasedHouseActivity.this).show();
                    } else {
                        showPhotoSourceDialog();
                    }
                } else {
                    previewPhoto(position);
                }
            }
        });
        if (houseInfo != null) {
            initEditData();
        } else {
            loadingHelper.showLoading();
        }
    }

    /**
     * Dismisses the loading indicator if it is still showing when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingHelper != null) {
            loadingHelper.dismissLoading();
        }
    }

    /**
     * Tip dialog for the image limit, with the hide button removed and the confirm button closing
     * it.
     */
    class PhotoLimitDialog extends Dialog {
        private TextView confirmButton;
        private TextView hideButton;
        private TextView messageView;

        public PhotoLimitDialog(Context context) {
            super(context, R.style.DialogStyle);
            setupViews();
        }

        private void setupViews() {
            setContentView(R.layout.dialog_tips);
            confirmButton = (TextView) findViewById(R.id.tv_confirm);
            hideButton = (TextView) findViewById(R.id.tv_hide);
            messageView = (TextView) findViewById(R.id.tv_message);
            // Matches the limit checked in the grid's click handler: 10 photos plus the add cell.
            messageView.setText("该房源已添加10张图片，不可再添加更多");
            hideButton.setVisibility(View.GONE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 1)用于保存mq->数据（煤气/天然气）
     * 2）、暖气（nq）
     * 3）、车位（chw）
     * 4）、电梯（dt）
     * 5）、有线电视（yxds）
     * 6）、宽带（kd）
     */
    public class UtilityDialog extends Dialog { //公共设施
        /**
         * Toggle dialog for six utility flags keyed mq, nq, chw, dt, yxds and kd. Each icon shows
         * one of two images depending on its flag, and a tap flips the flag in PreferenceUtils and
         * swaps the image. The caller's dismiss listener turns the flags back into text.
         */
        public UtilityDialog(Context context) {
            super(context, R.style.DialogStyle);
            bindUtilityToggles(context);
        }

        private void bindUtilityToggles(final Context context) {
            setContentView(R.layout.dialog_utility);//公共工具
            ImageView imageViewMQ = (ImageView) findViewById(R.id.iv_mqt);
            ImageView imageViewNQ = (ImageView) findViewById(R.id.iv_nqt);
            ImageView imageViewChw = (ImageView) findViewById(R.id.iv_carport);
            ImageView imageViewDT = (ImageView) findViewById(R.id.iv_elevator);
            ImageView imageViewYxds = (ImageView) findViewById(R.id.iv_yxds);
            ImageView imageViewKd = (ImageView) findViewById(R.id.iv_kd);
            // Starting images follow the flags that restoreSelections or earlier taps left in the
            // preferences.
            if (PreferenceUtils.getBoolean(context, "mq")) {
                imageViewMQ.setImageResource(2131231222);
            } else {
                imageViewMQ.setImageResource(2131231223);
            }
            if (PreferenceUtils.getBoolean(context, "nq")) {
                imageViewNQ.setImageResource(2131231272);
            } else {
                imageViewNQ.setImageResource(2131231273);
            }
            if (PreferenceUtils.getBoolean(context, "chw")) {
                imageViewChw.setImageResource(2131230932);
            } else {
                imageViewChw.setImageResource(2131230933);
            }
            if (PreferenceUtils.getBoolean(context, "dt")) {
                imageViewDT.setImageResource(2131230996);
            } else {
                imageViewDT.setImageResource(2131230997);
            }
            if (PreferenceUtils.getBoolean(context, "yxds")) {
                imageViewYxds.setImageResource(2131231570);
            } else {
                imageViewYxds.setImageResource(2131231571);
            }
            if (PreferenceUtils.getBoolean(context, "kd")) {
                imageViewKd.setImageResource(2131231127);
            } else {
                imageViewKd.setImageResource(2131231128);
            }
            // Each listener reads the stored flag instead of a local variable, so the preference
            // value alone holds the state across taps and across dialog openings.
            imageViewMQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "mq")) {
                        PreferenceUtils.putBoolean(context, "mq", false);
                        imageViewMQ.setImageResource(2131231223);
                    } else {
                        PreferenceUtils.putBoolean(context, "mq", true);
                        imageViewMQ.setImageResource(2131231222);
                    }
                }
            });
            imageViewNQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "nq")) {
                        PreferenceUtils.putBoolean(context, "nq", false);
                        imageViewNQ.setImageResource(2131231273);
                    } else {
                        PreferenceUtils.putBoolean(context, "nq", true);
                        imageViewNQ.setImageResource(2131231272);
                    }
                }
            });
            imageViewChw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "chw")) {
                        PreferenceUtils.putBoolean(context, "chw", false);
                        imageViewChw.setImageResource(2131230933);
                    } else {
                        PreferenceUtils.putBoolean(context, "chw", true);
                        imageViewChw.setImageResource(2131230932);
                    }
                }
            });
            imageViewDT.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "dt")) {
                        PreferenceUtils.putBoolean(context, "dt", false);
                        imageViewDT.setImageResource(2131230997);
                    } else {
                        PreferenceUtils.putBoolean(context, "dt", true);
                        imageViewDT.setImageResource(2131230996);
                    }
                }
            });
            imageViewYxds.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "yxds")) {
                        PreferenceUtils.putBoolean(context, "yxds", false);
                        imageViewYxds.setImageResource(2131231571);
                    } else {
                        PreferenceUtils.putBoolean(context, "yxds", true);
                        imageViewYxds.setImageResource(2131231570);
                    }
                }
            });
            imageViewKd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "kd")) {
                        PreferenceUtils.putBoolean(context, "kd", false);
                        imageViewKd.setImageResource(2131231128);
                    } else {
                        PreferenceUtils.putBoolean(context, "kd", true);
                        imageViewKd.setImageResource(2131231127);
                    }
                }
            });
        }
    }

    /**
     * 1）、床（ch）
     * 2）、家具（jj）
     * 3）、电话（dh）
     * 4）、热水器（rshq）
     * 5）、电视机（dsh）
     * 6）、空调（kt）
     * 7）、洗衣机（xyj）
     * 8）、冰箱（bx）
     */
    public class FacilityDialog extends Dialog {
        /**
         * Same toggle scheme as UtilityDialog, applied to the eight rental facility flags ch, jj,
         * dh, rshq, dsh, kt, xyj and bx.
         */
        public FacilityDialog(Context context) {
            super(context, R.style.DialogStyle);
            bindFacilityToggles(context);
        }

        private void bindFacilityToggles(final Context context) { //保存出租房屋设施
            setContentView(R.layout.dialog_facility);//出租房屋设施
            ImageView imageCh = (ImageView) findViewById(R.id.iv_ch);
            ImageView imageJj = (ImageView) findViewById(R.id.iv_jj);
            ImageView imageDh = (ImageView) findViewById(R.id.iv_dh);
            ImageView imageRshq = (ImageView) findViewById(R.id.iv_rshq);
            ImageView imageDsh = (ImageView) findViewById(R.id.iv_dsh);
            ImageView imageKt = (ImageView) findViewById(R.id.iv_kt);
            ImageView imageXyj = (ImageView) findViewById(R.id.iv_xyj);
            ImageView imageBx = (ImageView) findViewById(R.id.iv_bx);
            // Starting images come from the stored flags, so reopening the dialog shows the
            // earlier choices.
            if (PreferenceUtils.getBoolean(context, "ch")) {
                imageCh.setImageResource(2131230908);
            } else {
                imageCh.setImageResource(2131230911);
            }
            if (PreferenceUtils.getBoolean(context, "jj")) {
                imageJj.setImageResource(2131231121);
            } else {
                imageJj.setImageResource(2131231122);
            }
            if (PreferenceUtils.getBoolean(context, "dh")) {
                imageDh.setImageResource(2131230972);
            } else {
                imageDh.setImageResource(2131230973);
            }//热水器
            if (PreferenceUtils.getBoolean(context, "rshq")) {
                imageRshq.setImageResource(2131231312);
            } else {
                imageRshq.setImageResource(2131231313);
            }
            if (PreferenceUtils.getBoolean(context, "dsh")) {
                imageDsh.setImageResource(2131230994);
            } else {
                imageDsh.setImageResource(2131230995);
            }
            if (PreferenceUtils.getBoolean(context, "kt")) {
                imageKt.setImageResource(2131231130);
            } else {
                imageKt.setImageResource(2131231131);
            }
            if (PreferenceUtils.getBoolean(context, "xyj")) {
                imageXyj.setImageResource(2131231563);
            } else {
                imageXyj.setImageResource(2131231564);
            }
            if (PreferenceUtils.getBoolean(context, "bx")) {
                imageBx.setImageResource(2131230893);
            } else {
                imageBx.setImageResource(2131230894);
            }
            // Each tap flips the flag and the image together, so the dismiss listener in onClick
            // builds its text from the same state the icons show.
            imageCh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "ch")) {
                        PreferenceUtils.putBoolean(context, "ch", false);
                        imageCh.setImageResource(2131230911);
                    } else {
                        PreferenceUtils.putBoolean(context, "ch", true);
                        imageCh.setImageResource(2131230908);
                    }
                }
            });
            imageJj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "jj")) {
                        PreferenceUtils.putBoolean(context, "jj", false);
                        imageJj.setImageResource(2131231122);
                    } else {
                        PreferenceUtils.putBoolean(context, "jj", true);
                        imageJj.setImageResource(2131231121);
                    }
                }
            });
            imageDh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "dh")) {
                        PreferenceUtils.putBoolean(context, "dh", false);
                        imageDh.setImageResource(2131230973);
                    } else {
                        PreferenceUtils.putBoolean(context, "dh", true);
                        imageDh.setImageResource(2131230972);
                    }
                }
            });//rshq
            imageRshq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "rshq")) {
                        PreferenceUtils.putBoolean(context, "rshq", false);
                        imageRshq.setImageResource(2131231313);
                    } else {
                        PreferenceUtils.putBoolean(context, "rshq", true);
                        imageRshq.setImageResource(2131231312);
                    }
                }
            });
            imageDsh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "dsh")) {
                        PreferenceUtils.putBoolean(context, "dsh", false);
                        imageDsh.setImageResource(2131230995);
                    } else {
                        PreferenceUtils.putBoolean(context, "dsh", true);
                        imageDsh.setImageResource(2131230994);
                    }
                }
            });
            imageKt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "kt")) {
                        PreferenceUtils.putBoolean(context, "kt", false);
                        imageKt.setImageResource(2131231131);
                    } else {
                        PreferenceUtils.putBoolean(context, "kt", true);
                        imageKt.setImageResource(2131231130);
                    }
                }
            });
            imageXyj.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "xyj")) {
                        PreferenceUtils.putBoolean(context, "xyj", false);
                        imageXyj.setImageResource(2131231564);
                    } else {
                        PreferenceUtils.putBoolean(context, "xyj", true);
                        imageXyj.setImageResource(2131231563);
                    }
                }
            });
            imageBx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PreferenceUtils.getBoolean(context, "bx")) {
                        PreferenceUtils.putBoolean(context, "bx", false);
                        imageBx.setImageResource(2131230894);
                    } else {
                        PreferenceUtils.putBoolean(context, "bx", true);
                        imageBx.setImageResource(2131230893);
                    }
                }
            });
        }
    }

}
