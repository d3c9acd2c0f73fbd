/*
 * Collects photos, a note and a phone number for one HaInfo entry and sends them through
 * HaPresenter, which reports back through the HaView callbacks. onCreate reads the entry from the
 * intent, and fillInfo copies it into the form, loads its not-yet-uploaded photo files compressed
 * into PhotosListView and asks for the entry's existing images. Photo-list actions reach
 * onPhotoAction and are replayed as Handler messages keyed by integer codes. On upload, an entry
 * with a ha code goes straight to uploadPhotos. One without a code goes to submitNewHa first, and
 * showNewHa writes the returned code into haInfo and calls submitUpload again. The haInfo field is
 * the shared state: fillInfo replaces it with a clone, resetForm clears it, and the upload path
 * reads it.
 */
package com.lanlavio.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lorvovia.lib.presenter.HaPresenter;
import com.lorvovia.lib.view.HaView;
import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.broadcast.BroadcastHelper;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.AroundSummaryItem;
import com.ixlezo.entity.GpsToHaResult;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.entity.NewHaResult;
import com.ixlezo.entity.TrendResultWrapper;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.lanlavio.view.PhotoPopup;
import com.lanlavio.view.PhotosListShowView;
import com.lanlavio.view.PhotosListView;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.DialogHelper;
import com.lib.helper.ToastUtils;
import com.lib.view.ProgressView;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddHaInfoActivity extends BasicActivity implements View.OnClickListener, HaView, PhotosListView.PhotoActionListener, OnGetGeoCoderResultListener {

	/**
	 * Taken from the entry's city code and replaced only by a non-blank city code from a later
	 * entry; every presenter request sends it.
	 */
	private String cityCode = "";
	private String cityName = "";
	private TextView etInputHa;
	private EditText etLocationName;
	private PhotosListView photosList;
	private PhotosListShowView photosShowView;
	private ProgressDialog progressDialog;
	/**
	 * Counts photos the presenter has reported uploaded; only showUploadedPhoto increments it, and
	 * showAddSuccess reads it for the final summary.
	 */
	private int uploadedCount = 0;
	private HaPresenter haService;
	private View ivPhoto;
	private View ivPhotoEmpty;
	private EditText etSupplyment;
	private EditText etPhone;
	private LinearLayout llPhotoEmpty;
	private LinearLayout llPhoto;
	private View llBack;
	private RadioGroup radioGroup;
	private TextView tvUpload;
	private TextView tvUploadLater;
	private ProgressView loadingView;
	private HaInfo haInfo;
	private TextView title;
	private TextView imageCount;
	private TextView imageCountShow;
	/**
	 * Loader used around presenter requests; showNearbyHa, showNewHa and onDestroy dismiss it.
	 */
	private DialogHelper pageLoader = new DialogHelper(this);
	private TextView tvLocationName;
	private TextView tvInputHa;
	private TextView tvLocationNameStar;
	private TextView tvInputHaStar;
	private RadioButton rbGate;
	private RadioButton rbOther;
	private View rlInfo;
    private CompressHelper compressHelper;
    private ImageView ivTip;
    private View ivPopTop;

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper and
	 * every photo-list action posted through onPhotoAction updates views on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			if (what == 1023) {
				// The Integer in msg.obj goes to the popup, which opens at the bottom anchored on
				// tvUploadLater; the popup reports its own actions back through onPhotoAction.
				PhotoPopup popup = new PhotoPopup(AppContextHolder.context, ((Integer) msg.obj).intValue());
				popup.setListener(AddHaInfoActivity.this);
				popup.show(tvUploadLater, Gravity.BOTTOM, 0, 0);
			} else if (what == 1012) {
				// Swaps the empty placeholder for the photo strip before the captured bitmap is
				// added, so the first photo is visible at once.
				llPhotoEmpty.setVisibility(View.GONE);
				llPhoto.setVisibility(View.VISIBLE);
				photosList.addCapturedPhoto((Bitmap) msg.obj);
			} else if (what == 1013) {
				if (msg.obj != null) {
					// msg.obj is the index to remove; once no path remains, the list, the count
					// label and the placeholders go back to the empty state that resetPhotoViews
					// also sets.
					photosList.removePhoto((Integer) msg.obj);
					if (photosList.photoPaths == null || photosList.photoPaths.size() == 0) {
						photosList.setVisibility(View.GONE);
						imageCount.setText("照片：");
						llPhotoEmpty.setVisibility(View.VISIBLE);
						llPhoto.setVisibility(View.GONE);
					}
				}
			} else if (what == 1015) {
				// Codes 1015 and 1016 bracket a file deletion: the first shows the loading view
				// with a deleting message, and the second hides it and toasts that a photo was
				// deleted.
				showLoading(true, AddHaInfoActivity.this.getResources().getString(R.string.string_hint_deleting_file));
			} else if (what == 1016) {
				showLoading(false, "");
				Toast.makeText(AddHaInfoActivity.this, AddHaInfoActivity.this.getResources().getString(R.string.string_hint_has_deleted_a_photo), Toast.LENGTH_SHORT).show();
			} else if (what == 1017) {
				showLoading(true, "");
			} else if (what == 1018) {
				showLoading(true, AddHaInfoActivity.this.getResources().getString(R.string.string_hint_start_uploading_photo));
			} else if (what == 1020) {
				// Ends a loading phase; a non-null msg.obj must be a String and is shown as a
				// toast.
				showLoading(false, "");
				Object obj = msg.obj;
				if (obj != null) {
					Toast.makeText(AddHaInfoActivity.this, (String) obj, Toast.LENGTH_SHORT).show();
				}
			} else if (what == 1024) {
				// msg.obj is the photo count; zero shows the bare label, and for example 3 shows
				// the label with "(3)" inserted.
				int count = (Integer) msg.obj;
				if (count == 0) {
					imageCount.setText("照片：");
				} else {
					imageCount.setText("照片(" + count + ")：");
				}
			}
		}
	};

	/**
	 * Closes the upload progress dialog as well, so a failed request does not leave the
	 * non-cancelable dialog on screen.
	 */
	@Override
	public void showError(String msg) {
		ToastUtils.showToastText(msg);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void showAroundSummary(List<AroundSummaryItem> list) {

	}

	/**
	 * Only closes the page loader; the list itself is not used here.
	 */
	@Override
	public void showNearbyHa(List<HaInfo> list) {
		pageLoader.dismissLoading();
	}

	@Override
	public void showMergedHa(ArrayList<HaInfo> haInfoList) {
	}

	/**
	 * Ends an upload started in uploadHa: the progress dialog is always closed, and on failure
	 * only a toast is shown and the draft stays in the local database.
	 */
	@Override
	public void showAddSuccess(boolean success) {

		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		// With the field cleared, later callbacks such as showUploadedPhoto and onDestroy skip the
		// dialog that was just dismissed.
		progressDialog = null;

		// The local draft is deleted by its database id only once the upload reports success.
		if (!success) {
			ToastUtils.showToastText("上传失败");
			return;
		}
		deleteLocalHa(haInfo);

		// The summary is built from uploadedCount against the current photo count, for example 2
		// of 3, and pressing the button finishes the activity.
		int total = photosList.photoPaths.size();

		String msg = Util.joinAll(new Serializable[] { uploadedCount, "张图片上传成功(共", total, "张)\n请耐心等待审核结果" });
		new AlertDialog.Builder(AddHaInfoActivity.this).setTitle("上传完毕").setMessage(msg).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		}).create().show();
	}

	/**
	 * Requires haInfo to be non-null, since its database id is read directly.
	 */
	private void deleteLocalHa(HaInfo haInfo) {
		HaInfoDao.getInstance().deleteById(haInfo.getDb_id());
	}

	/**
	 * Position passed in the intent extras, defaulting to 0,0; it seeds nearby searches, reverse
	 * geocoding and the coordinates of a new location.
	 */
	private LatLng initialLocation;

	@Override
	public void showTrend(TrendResultWrapper trendResultWrapper) {

	}

	@Override
	public void showGpsToHa(GpsToHaResult gtHResult) {
	}

	/**
	 * Copied from initialLocation before each nearby search; searchNearby reads it.
	 */
	private LatLng currentLocation;

	@Override
	public void showImages(ArrayList<ImageInfo> images) {

	}

	/**
	 * Called once per photo: a non-empty path bumps uploadedCount and rewrites the dialog message;
	 * an empty path still advances the bar.
	 */
	@Override
	public void showUploadedPhoto(String pathPhoto) {
		int total = photosList.photoPaths.size();
		String percentMsg;

		if (!TextUtils.isEmpty(pathPhoto)) {
			percentMsg = Util.joinAll(new Serializable[] { ++uploadedCount, "张图片上传成功(共", total, "张)" });
			if (progressDialog != null) {
				progressDialog.setMessage(percentMsg);
			}
		}
		if (progressDialog != null) {
			// The bar's maximum is 100 and each step uses integer division, so with 3 photos each
			// step is 33 and the bar ends at 99.
			progressDialog.incrementProgressBy(100 / total);
		}
	}

	/**
	 * Both the photo list and PhotoPopup call this, and codes from either are handled by the
	 * Handler above.
	 */
	@Override
	public void onPhotoAction(int action, Object data) {
		handler.obtainMessage(action, data).sendToTarget();
	}

	/**
	 * Shared cursor for the recursive loadPhotos; loadPhotos(HaInfo) resets it to 0 before
	 * starting.
	 */
	private int photoIndex = 0;

	/**
	 * 从 pos 开始依次压缩图片并添加到列表
	 */
	void loadPhotos(int pos, ArrayList<String> filePaths) {

		// Recursion stops once the index reaches the list size; an empty list adds nothing.
		if (pos < filePaths.size()) {
			String filePath = filePaths.get(pos);
			photosList.setVisibility(View.VISIBLE);
			PhotosListView.currentPhotoPath = filePath;
			Bitmap bitmap = compressHelper.compressToBitmap(new File(filePath));
            photosList.addPhoto(bitmap);

			// The next call gets the incremented shared index, so pos and photoIndex stay equal
			// only when started from 0 by loadPhotos(HaInfo).
			loadPhotos(++photoIndex, filePaths);
		}
	}

	/**
	 * Shows the entry's stored, not-yet-uploaded photo files, or the empty placeholder when there
	 * are none or the list is null.
	 */
	public void loadPhotos(HaInfo haInfo) {
		ArrayList<String> filePaths = haInfo.getPhotoList_unUnload();
		// Cleared first so photos from a previously shown entry are not kept when fillInfo
		// switches entries.
		photosList.clearPhotos();
		if (filePaths != null && filePaths.size() > 0) {
			llPhoto.setVisibility(View.VISIBLE);
			llPhotoEmpty.setVisibility(View.GONE);
			photoIndex = 0;
			loadPhotos(photoIndex, filePaths);
		} else {
			llPhoto.setVisibility(View.GONE);
			llPhotoEmpty.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Dismisses both dialogs so none is left attached to the destroyed window.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}

		pageLoader.dismissLoading();
	}

	/**
	 * Request 668 comes from checkCameraPermission; the permission is checked again instead of
	 * reading grantResults, and the camera opens only if it was granted.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 668) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
				photosList.takePhoto();
			}
		}
	}

	/**
	 * Opens the camera when already allowed; on Android 6 and later an explanation dialog first
	 * offers to ask for it, and older versions only get a toast.
	 */
	void checkCameraPermission() {
		int permissionCheck = ContextCompat.checkSelfPermission(AddHaInfoActivity.this, Manifest.permission.CAMERA);

		if (permissionCheck == PackageManager.PERMISSION_GRANTED) {

			photosList.takePhoto();
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Only the positive button asks for the permission, using the request code 668 that
			// onRequestPermissionsResult looks for.
			new AlertDialog.Builder(AddHaInfoActivity.this).setTitle("提示").setMessage("为便于您添加图片，我们需要获取拍照权限。").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dia, int which) {
					requestPermissions(new String[] { Manifest.permission.CAMERA }, 668);
				}

			}).setNegativeButton("取消", null).show();
		} else {
			ToastUtils.showToastIn(AddHaInfoActivity.this, "请授予拍照权限！");
		}
	}

	/**
	 * Reads the entry and position from the intent, builds views before fillInfo so it can write
	 * into them, then stores the original name and remark.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_ha_info);
		// The intent must carry a haInfo extra, because its city code is read on the next line
		// before any null check.
		haInfo = (HaInfo) getIntent().getSerializableExtra("haInfo");
		haService = new HaPresenter(this);
		cityCode = haInfo.getCityCode();
		cityName = getIntent().getStringExtra("cityName");
		String distCode = getIntent().getStringExtra("distCode");
		String distName = getIntent().getStringExtra("distName");
		fromPage = getIntent().getStringExtra("from");
		if (fromPage == null) {
			fromPage = "";
		}
		// Missing extras fall back to 0, giving a 0,0 initial location.
		double lat = getIntent().getDoubleExtra("lat", 0);
		double lng = getIntent().getDoubleExtra("lng", 0);
		initialLocation = new LatLng(lat, lng);
		initViews();
		initPhotoViews();
		// An entry that already has a ha code hides the required-field stars and labels and
		// enlarges the name text.
		if (haInfo != null && !TextUtils.isEmpty(haInfo.getHaCode())) {
			tvLocationNameStar.setVisibility(View.GONE);
			tvLocationName.setVisibility(View.GONE);
			tvInputHaStar.setVisibility(View.GONE);
			tvInputHa.setVisibility(View.GONE);
			etInputHa.setTextSize(18);
			etLocationName.setTextSize(13);
		}

		// Also sets cityCode again when the entry has one, and replaces haInfo with a clone.
		fillInfo(haInfo);

		haNameOriginal = haInfo.getHaName();
		int isClose = haInfo.getIsClose();
		remarkOriginal = haInfo.getRemark();

		ArrayList<String> photoList_unUnload = haInfo.getPhotoList_unUnload();

		// Null values become empty strings so later string comparisons do not meet null.
		haNameOriginal = haNameOriginal == null ? "" : haNameOriginal;
		addressText = addressText == null ? "" : addressText;
		remarkOriginal = remarkOriginal == null ? "" : remarkOriginal;
	}

	String addressText = "";
	String fromPage = "";
	String haNameOriginal = "";

	/**
	 * Closes the page without asking, so an unsent form is dropped.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Must run after setContentView; the compressor is created once and reused for every photo.
	 */
	private void initPhotoViews() {
        // Compressed bitmaps are capped at 500 pixels high before being shown in the list.
        if (compressHelper == null) {
            compressHelper = new CompressHelper.Builder(this)
                    .setMaxHeight(500)
                    .build();
        }
		loadingView = (ProgressView) findViewById(R.id.new_housing_info_view_id_loading);
		ivPhoto = findViewById(R.id.iv_photo);
		ivPhotoEmpty = findViewById(R.id.iv_photo_empty);
		llPhotoEmpty = (LinearLayout) findViewById(R.id.ll_photo_empty);
		llPhoto = (LinearLayout) findViewById(R.id.ll_photo);
		TextView photoTitle = (TextView) findViewById(R.id.tv_photo_title);
		imageCount = (TextView) findViewById(R.id.tv_imagecount);
		imageCountShow = (TextView) findViewById(R.id.tv_imagecount_exist);
		ivPhotoEmpty.setOnClickListener(this);
		ivPhoto.setOnClickListener(this);

		photosList = (PhotosListView) findViewById(R.id.photosListView);
		photosShowView = (PhotosListShowView) findViewById(R.id.photosListShowView);

		// The photo list scrolls sideways.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		photosList.setLayoutManager(layoutManager);
		if (photosList != null) {
			photosList.setCallback(this);
		}

	}

	/**
	 * Creates the geocoder and binds click and focus listeners; both radio buttons are looked up
	 * after the change listener is set, but before any check event can fire from fillInfo.
	 */
	private void initViews() {
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		rlInfo = findViewById(R.id.rl_info);
		rlInfo.setOnClickListener(this);
		title = (TextView) findViewById(R.id.tv_title);
		tvInputHaStar = (TextView) findViewById(R.id.tv_input_ha_star);
		tvInputHa = (TextView) findViewById(R.id.tv_input_ha);
		tvLocationName = (TextView) findViewById(R.id.tv_location_name);
		tvLocationNameStar = (TextView) findViewById(R.id.tv_location_name_star);
		radioGroup = (RadioGroup) findViewById(R.id.gate_rg);
		// The checked option gets the highlight color and the other one dark gray; clearCheck
		// leaves both colors as they were.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.gate_rb){
					rbGate.setTextColor(getResources().getColor(R.color.basic));
					rbOther.setTextColor(getResources().getColor(R.color.darkgray));
				}else if(checkedId == R.id.other_rb){
					rbGate.setTextColor(getResources().getColor(R.color.darkgray));
					rbOther.setTextColor(getResources().getColor(R.color.basic));
				}
			}
		});
		rbGate = (RadioButton) findViewById(R.id.gate_rb);
		rbOther = (RadioButton) findViewById(R.id.other_rb);
		tvUpload = (TextView) findViewById(R.id.tv_upload);
		tvUploadLater = (TextView) findViewById(R.id.tv_upload_later);
		tvUploadLater.setOnClickListener(this);
		tvUpload.setOnClickListener(this);
		ivTip = (ImageView) findViewById(R.id.iv_tip);
		ivPopTop = findViewById(R.id.iv_pop_top);

		etInputHa = (TextView) findViewById(R.id.et_input_ha);
		etInputHa.setOnClickListener(this);
		etLocationName = (EditText) findViewById(R.id.et_location_name);
		// Together with the next two calls the multi-line flag lets
		// the location text wrap onto several lines.
		etLocationName.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		etLocationName.setSingleLine(false);
		etLocationName.setHorizontallyScrolling(false);
		// When the field loses focus while blank or zero, a reverse geocode of the initial
		// location is started, with the result delivered to onGetReverseGeoCodeResult.
		etLocationName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!hasFocus){
					String string = etLocationName.getText().toString();
					if(Util.isBlankOrZero(string)){
						ReverseGeoCodeOption option = new ReverseGeoCodeOption().location(initialLocation);
						geoCoder.reverseGeoCode(option);
					}
				}
			}
		});
		etSupplyment = (EditText) findViewById(R.id.et_supplyment);
		etPhone = (EditText) findViewById(R.id.et_phone);
		llBack = findViewById(R.id.ll_back);
		llBack.setOnClickListener(this);
		ivTip.setOnClickListener(this);
	}

	/**
	 * Shows the tip overlay and moves its pointer to the tip icon's window position by rewriting
	 * the left and top margins.
	 */
	void showTip() {
		rlInfo.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivPopTop.getLayoutParams();
		int[] loc = new int[2];
		ivTip.getLocationInWindow(loc);
		params.setMargins(loc[0], loc[1], params.rightMargin, params.bottomMargin);
		ivPopTop.setLayoutParams(params);
	}
	/**
	 * Tapping the overlay hides it again; the name field opens the search page instead of editing
	 * in place.
	 */
	@Override
	public void onClick(View v) {
		if(v == llBack){
			finish();
		}else if(v == ivTip){
			showTip();
		}else if(v == rlInfo){
			rlInfo.setVisibility(View.GONE);
		}else if(v == etInputHa){
			openSearch();
		}else if (v == ivPhoto || v == ivPhotoEmpty) {
			checkCameraPermission();
		} else if (v == tvUpload) {
			submitUpload();
		}
	}

	/**
	 * Opens search with request code 1000, passing the current typed name and the device position
	 * rounded to four decimals.
	 */
	void openSearch() {
		Intent intent = new Intent(this, SearchDiscoveryActivity.class);
		intent.putExtra("cityCode", cityCode);
		intent.putExtra("cityName", cityName);
		intent.putExtra("name", etInputHa.getText().toString());
		intent.putExtra("lat", Util.roundFourDecimals(LocationHelper.locationInfo.getLatitude_wgs()));
		intent.putExtra("lng", Util.roundFourDecimals(LocationHelper.locationInfo.getLongitude_wgs()));
		intent.putExtra("uploadHa", haInfo);
		startActivityForResult(intent, 1000);
	}

	/**
	 * Requests 12 and 1888 are handled only when the result is RESULT_OK; the search page answers
	 * request 1000 with its own result codes 1001 and 1002, which fall into the other branch.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Adopts an entry chosen elsewhere: non-blank city code and name replace the current
			// ones, and the form is filled from it.
			if (requestCode == 12) {
				HaInfo haInfo = (HaInfo) data.getExtras().getSerializable("haInfo");
				boolean needRefresh = data.getExtras().getBoolean("isNeedRefresh", false);
				if (haInfo != null) {
					if (Util.isNotBlankOrZero(haInfo.getCityCode())) {
						this.cityCode = haInfo.getCityCode();
					}
					if (Util.isNotBlankOrZero(haInfo.getCityName())) {
						this.cityName = haInfo.getCityName();
					}
					if (Util.isNotBlankOrZero(haInfo.getDistCode())) {
						haInfo.getDistCode();
					}
					if (Util.isNotBlankOrZero(haInfo.getDistName())) {
						haInfo.getDistName();
					}
				}
				// resetForm clears haInfo and the photo views; fillInfo then sets haInfo again
				// from the returned entry.
				if (needRefresh) {
					resetForm();
				}
				if (haInfo != null) {
					fillInfo(haInfo);
					// Nearby results are searched around the page's initial location, not the
					// returned entry's position.
					currentLocation = new LatLng(initialLocation.latitude, initialLocation.longitude);
					searchNearby();
				}
			} else if (requestCode == 1888) {
				// With result data the photo is read back from PhotosListView.currentPhotoPath and
				// compressed; any failure is only logged.
				if (data != null) {
					try {
						Bitmap bitmap = compressHelper.compressToBitmap(new File(PhotosListView.currentPhotoPath));
						photosList.addPhoto(bitmap);
						onPhotoAction(1012, bitmap);
						photosList.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// Without data the capture is still reported as code 1012 with a null bitmap
					// when external storage is mounted, otherwise a toast says there is no card.
					if (Util.isExternalStorageMounted()) {
						photosList.setVisibility(View.VISIBLE);
						onPhotoAction(1012, null);
					} else {
						Toast.makeText(this, R.string.string_tips_no_sdcard, Toast.LENGTH_SHORT).show();
					}
				}
			}
		} else {
			// Result 1001 means an existing entry was picked; result 1002 returns only a typed
			// name.
			if(requestCode == 1000 && data != null){
				if(resultCode == 1001){ // 选择一个小区
					HaInfo haInfo = (HaInfo) data.getSerializableExtra("haInfo");
					if (haInfo != null) {
						// Entries with a code lock the layout into the add-photos form; entries
						// without one get the new-location form.
						if(Util.isNotBlankOrZero(haInfo.getHaCode())){
							tvLocationNameStar.setVisibility(View.GONE);
							tvLocationName.setVisibility(View.GONE);
							tvInputHaStar.setVisibility(View.GONE);
							tvInputHa.setVisibility(View.GONE);
							etInputHa.setTextSize(17);
							etLocationName.setTextSize(13);
							title.setText("补充照片");
						}else{
							tvLocationNameStar.setVisibility(View.INVISIBLE);
							tvLocationName.setVisibility(View.VISIBLE);
							tvInputHa.setVisibility(View.VISIBLE);
							etInputHa.setTextSize(15);
							etLocationName.setTextSize(15);
							title.setText("新建地点");
							// This reads the address of the current entry, because fillInfo has
							// not yet replaced haInfo.
							etLocationName.setText(this.haInfo.getAddress());
						}
						fillInfo(haInfo);
						currentLocation = new LatLng(initialLocation.latitude, initialLocation.longitude);
						searchNearby();
					
					
					// These originals come from the clone fillInfo just stored.
					haNameOriginal = this.haInfo.getHaName();
					int isClose = this.haInfo.getIsClose();
					remarkOriginal = this.haInfo.getRemark();

					ArrayList<String> photoList_unUnload = this.haInfo.getPhotoList_unUnload();

					haNameOriginal = haNameOriginal == null ? "" : haNameOriginal;
					addressText = addressText == null ? "" : addressText;
					remarkOriginal = remarkOriginal == null ? "" : remarkOriginal;
					}
				}else if(resultCode == 1002){ // 填写地点名称
					// Only the displayed name changes; haInfo itself keeps its old name.
					String haName = data.getStringExtra("haName");
					etInputHa.setText(haName);
				}
			}
		}
	}

	/**
	 * Asks for the entry's existing images, up to 50, only when it has a ha code; a logged-in user
	 * is needed because the token is read directly.
	 */
	void loadHaDetails(HaInfo haInfo) {
		if (Util.isNotBlankOrZero(haInfo.getHaCode())) {
			Map<String, Object> apiMap = new HashMap<>();
			apiMap.put("apiKey", Util.getApiKey());
			apiMap.put("city", cityCode);
			apiMap.put("cityCode", cityCode);
			apiMap.put("ha", haInfo.getHaCode());
			apiMap.put("haCode", haInfo.getHaCode());

			Map<String, Object> paramsMap = new HashMap<>();
			paramsMap.put("apiKey", Util.getApiKey());
			paramsMap.put("city", cityCode);
			paramsMap.put("cityCode", cityCode);
			paramsMap.put("haCode", haInfo.getHaCode());
			// The page size is sent as a string.
			paramsMap.put("pageSize", "50");
			paramsMap.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());

			haService.loadImages(apiMap, paramsMap);
		}
	}

	/**
	 * Returns the form to a blank new-location state and drops the current entry.
	 */
	private void resetForm() {
		etSupplyment.setText("");
		etInputHa.setText("");

		radioGroup.clearCheck();
		etInputHa.setEnabled(true);
		etLocationName.setEnabled(true);
		// After this, uploadHa does nothing until fillInfo sets an entry again.
		haInfo = null;
		resetPhotoViews();
	}

	/**
	 * Hides both the existing-photos row and the new-photos list and restores their labels and the
	 * empty placeholder.
	 */
	void resetPhotoViews() {
		photosShowView.clearPhotos();
		photosShowView.setVisibility(View.GONE);
		imageCountShow.setText("已有照片：");
		imageCountShow.setVisibility(View.GONE);
		photosList.clearPhotos();
		photosList.setVisibility(View.GONE);
		imageCount.setText("照片：");
		llPhoto.setVisibility(View.GONE);
		llPhotoEmpty.setVisibility(View.VISIBLE);
	}

	/**
	 * Has no effect before initPhotoViews has found the loading view.
	 */
	public void showLoading(boolean showLoading, String loadingMsg) {
		if (loadingView != null) {
			if (showLoading) {
				loadingView.show(loadingMsg);
			} else {
				loadingView.hide();
			}
		}
	}

	/**
	 * Searches within a radius of 500 around currentLocation, which must be set first.
	 */
	private void searchNearby() {
		haService.loadAroundSummary(cityCode, currentLocation.latitude, currentLocation.longitude, 500);
	}

	String remarkOriginal = "";
	private GeoCoder geoCoder = null;

	/**
	 * Reply to submitNewHa; any single returned code is written into haInfo before uploading
	 * again.
	 */
	@Override
	public void showNewHa(NewHaResult newHaResult) {

		pageLoader.dismissLoading();
		if (newHaResult != null) {
			String status = newHaResult.getStatus();
			List<String> haCodes = newHaResult.getHaCode();
			// Status and the code list are read without null checks, so the result must carry
			// both.
			if (status.equals("existed")) {
				if (haCodes.size() == 1) {
					haInfo.setHaCode(haCodes.get(0));
					haInfo.setHa_type_original("ha.exist");
					haInfo.setHa_type("ha.exist");
					// submitUpload runs again once the single existing ha code has been written
					// into haInfo. Now that the code is set, uploadHa passes its ha code check and
					// uploads against the existing entry.
					submitUpload();
				} else {
					// With several matches no code is chosen and nothing is uploaded.
					ToastUtils.showToastText("存在多个小区");
				}
			} else if (status.equals("created") || status.equals("offered")) {
				// A newly created location is uploaded against the code it was given.
				haInfo.setHaCode(haCodes.get(0));
				haInfo.setHa_type_original("ha.unCheck");
				haInfo.setHa_type("ha.unCheck");
				submitUpload();
			}
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

	}

	/**
	 * Returns true only for a non-empty number matching the pattern; otherwise the empty or error
	 * tip is toasted.
	 */
	private boolean isValidPhoneInput(String phoneNumber, String phoneNumberRegex, String emptyTips, String errorTips) {
		if (!TextUtils.isEmpty(phoneNumber)) {
			if (phoneNumber.matches(phoneNumberRegex)) {
				return true;
			}
			ToastUtils.showToastText(errorTips);
			return false;
		}
		ToastUtils.showToastText(emptyTips);
		return false;
	}
	
	/**
	 * Every upload start goes through here, including the repeat calls from showNewHa.
	 */
	private void submitUpload() {
		uploadHa(true);
	}

	/**
	 * The order of checks is login, phone number, at least one photo, then upload or creation
	 * depending on the ha code.
	 */
	private void uploadHa(final boolean showTip) {
		// A logged-out user triggers a re-login broadcast and nothing is sent.
		if (UserSession.getInstance().isNotLoggedIn()) {
			BroadcastHelper.sendAction("action_re_login");
			return;
		}
		String userToken = UserSession.getInstance().getCurrentUser().getUserToken();

		String note = etSupplyment.getText().toString().trim();
		String phoneNumber = etPhone.getText().toString();
		String emptyTips = "手机号码不能为空";
		// The pattern accepts exactly 11 digits starting with 1 and then 3 to 9, so a number
		// starting with 12 is rejected.
		if (!isValidPhoneInput(phoneNumber, "^1[3-9]\\d{9}$", emptyTips, "请输入正确的手机号码")) {
			return;
		}
		// A blocking dialog asks for at least one photo.
		if (photosList.photoPaths.size() == 0) {
			androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
			builder.setMessage("请至少拍摄一张照片");
			builder.setTitle("提示");
			builder.setCancelable(false);
			builder.setPositiveButton("确定", null);
			androidx.appcompat.app.AlertDialog alert = builder.create();
			alert.show();
			return;
		}
		// The upload order is the reverse of the list order, and the reversal is done on the
		// clone, not on photosList.photoPaths itself.
		List<String> paths = (List<String>) photosList.photoPaths.clone();
		if (paths != null) {
			Collections.reverse(paths);
		}

		// An entry without a ha code is a new location: it is created first, and showNewHa calls
		// back here with the code it gets, so the photos are then uploaded against it.
		if (haInfo != null && !TextUtils.isEmpty(haInfo.getHaCode())) {

			// The dialog cannot be dismissed by the user; showAddSuccess or showError closes it.
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setTitle("提示");
			progressDialog.setMax(100);
			progressDialog.setProgress(0);
			progressDialog.setCancelable(false);

			// Starts at 0 of the photo count; showUploadedPhoto rewrites the message as photos
			// finish.
			progressDialog.setMessage(Util.joinAll(new Serializable[] { "0张图片已上传(共", paths.size(), "张)" }));
			progressDialog.show();

			// A zero longitude means the photos carry no position, so the device position rounded
			// to four decimals is used for both values.
			if (haInfo.getPic_longitude() == 0) { // 照片没有坐标时使用当前定位
				haInfo.setPic_longitude(Util.roundFourDecimals(LocationHelper.locationInfo.getLongitude_wgs()));
				haInfo.setPic_latitude(Util.roundFourDecimals(LocationHelper.locationInfo.getLatitude_wgs()));

			}

			// Note and phone are written into haInfo just before sending, so the presenter
			// receives them with the entry.
			haInfo.setNote(note);
			haInfo.setTel(phoneNumber);
			haService.uploadPhotos(userToken, cityCode, haInfo, paths, showTip);
		} else if (haInfo != null) {
			// The page's location is sent unless the entry has its own position.
			String wgs84 = Util.joinAll(initialLocation.longitude, ",", initialLocation.latitude);
			// Both values must be positive; otherwise the initial location is kept.
			if (haInfo.getLongitude() > 0 && haInfo.getLatitude() > 0) {
				wgs84 = Util.joinAll(haInfo.getLongitude(), ",", haInfo.getLatitude());
			}
			// The new location is built from the typed name and the location text rather than from
			// haInfo's own name.
			haService.submitNewHa(userToken, cityCode, haInfo.getDistCode(), etInputHa.getText().toString(), wgs84, etLocationName.getText().toString());
		}
	}

	/**
	 * Fills the form from an entry, keeps a clone as haInfo, and reloads its photos and existing
	 * images.
	 */
	private void fillInfo(HaInfo haInfo) {

		if (Util.isNotBlankOrZero(haInfo.getHaClCode())) {
			haInfo.getHaClCode().equalsIgnoreCase("pa");
		}

		if (Util.isNotBlankOrZero(haInfo.getCityCode())) {
			this.cityCode = haInfo.getCityCode();
		}
		// Later edits to haInfo, such as a new ha code or note, change the clone and not the
		// caller's object.
		this.haInfo = (HaInfo) haInfo.clone();
		etSupplyment.setText(TextUtils.isEmpty(haInfo.getRemark()) ? "" : haInfo.getRemark());
		// Close state 0 clears the choice, 1 checks the first option and 2 the second; other
		// values leave the buttons as they were.
		if (haInfo.getIsClose() == 0) {
			radioGroup.clearCheck();
		} else if (haInfo.getIsClose() == 1) {
			rbGate.toggle();
		} else if (haInfo.getIsClose() == 2) {
			rbOther.toggle();
		}
		String haName = haInfo.getHaName();
		
		etInputHa.setText(haName);
		// The location text is the district name followed by the street name and number when
		// present.
		String distName = haInfo.getDistName();
		if(Util.isNotBlankOrZero(haInfo.getStreetName())){
			distName += haInfo.getStreetName();
		}
		if(Util.isNotBlankOrZero(haInfo.getStreetNo())){
			distName += haInfo.getStreetNo();
		}
		if(Util.isNotBlankOrZero(distName)){
			etLocationName.setText(distName);
		}
		
		
		// With a ha code the address is built from the city name and the entry; without one the
		// entry's own address is used.
		if (this.haInfo != null && !TextUtils.isEmpty(this.haInfo.getHaCode())) {
			addressText = Util.getHaAddress(cityName, this.haInfo);
		} else {
			addressText = this.haInfo.getAddress();
		}
		// Entries that already have a code cannot have their name or location text edited.
		if(!TextUtils.isEmpty(haInfo.getHaCode())){
			etInputHa.setEnabled(false);
			etLocationName.setEnabled(false);
		}else{
			etInputHa.setEnabled(true);
			etLocationName.setEnabled(true);
		}

		// Photo views are reset before loading, so only this entry's photos are shown.
		resetPhotoViews();
		loadPhotos(haInfo);
		loadHaDetails(haInfo);
	}
}
