/*
 * A composite form widget. It inflates a layout with a description editor, contact name and phone
 * fields, a picture gallery and a capture button. Every constructor calls initUi, which finds the
 * child views and forwards capture-button clicks and gallery item clicks to an optional
 * OnActionListener. setDescriptionInfo fills the fields and getInfo reads them back into a
 * HouseDescriptionInfo. saveOnBackgroundKill and resumeOnRecreate write and read the same values
 * under shared HDIF_ Bundle keys. onMeasure limits the gallery's width to the space left beside
 * the capture button.
 */
package com.manager.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lib.data.ui.UiInterface;
import com.lib.entity.HouseDescriptionInfo;
import com.lib.toolkit.StringToolkit;
import com.lib.widgets.MyGallery;
import com.lib.widgets.MyGalleryItem;
import com.manager.R;

import java.util.Vector;

public class HouseDescriptionInfoWidget extends RelativeLayout implements UiInterface {
	/**
	 * Callbacks for the host: onCaptureClicked when the capture button is pressed, and
	 * onImageClicked with the position and item of a tapped gallery picture.
	 */
	public static interface OnActionListener {
		public void onCaptureClicked();
		public void onImageClicked(int index, MyGalleryItem item);
	}
	
	private EditText description = null;
	private MyGallery picList = null;
	public ImageButton captureBtn = null;
	private TextView contactName = null;
	private TextView contactPhone = null;
	
	/**
	 * May stay null. Each forwarding callback checks it first, so clicks before
	 * setOnActionListener do nothing.
	 */
	private OnActionListener listener = null;
	public HouseDescriptionInfoWidget(Context context) {
		super(context);
		initUi(context);
	}

	public HouseDescriptionInfoWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initUi(context);
	}

	public HouseDescriptionInfoWidget(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initUi(context);
	}

	/**
	 * 设置监听回调
	 * @param listener
	 */
	public void setOnActionListener(OnActionListener listener) {
		this.listener = listener;
	}
		
	/**
	 * Relies on the child views found in initUi. Text is written through
	 * StringToolkit.setEditText, and the images replace the gallery's current items.
	 */
	public void setDescriptionInfo(String description, String name, String phone, Vector<MyGalleryItem> images) {
		StringToolkit.setEditText(description, this.description);
		StringToolkit.setEditText(name, contactName);
		StringToolkit.setEditText(phone, contactPhone);
		picList.repleaseItems(images);
	}
	
	@Override
	public void initUi(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflates with attachToRoot true, so the returned group is this widget and the children
		// are looked up inside it.
		ViewGroup mainLayout = (ViewGroup) inflater.inflate(R.layout.houseinfo_description, this, true);
		// Any exception while finding or configuring views is printed and swallowed. Fields not
		// yet assigned at the failing step stay null.
		try {
			description = (EditText) mainLayout.findViewById(R.id.descEdit);
			picList = (MyGallery) mainLayout.findViewById(R.id.gallery);
			captureBtn = (ImageButton) mainLayout.findViewById(R.id.captureBtn);
			contactName = (TextView) mainLayout.findViewById(R.id.contactContent);
			contactPhone = (TextView) mainLayout.findViewById(R.id.contactTel);
			
		   	//告诉picList使用“填充imageView”的方式显示图片；
		   	//该方式使调用者需要自己设定图片的宽高。（确保imageView能够显示所有图片).
			picList.enableFillImageView(true);
		   	
			// 其他组件设定
			//添加图片	
			OnClickListener clickListener = new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read when the click happens, so a listener set after initUi
					// still receives clicks.
					if(listener != null) {
						listener.onCaptureClicked();
					}
				}
			};
			captureBtn.setOnClickListener(clickListener);
			// Only onItemClick2 forwards anything. Page changes, visible-page changes and long
			// clicks are ignored.
			picList.setOnActionListener(new MyGallery.OnActionListener() {
				@Override
				public void onVisiblePagesChanged(int start, int end) {
				}
				
				@Override
				public void onPageChanged(int currentPage, int totalPage, int visiblePageCount) {
				}
				
				@Override
				public void onItemLongClick2(int index, MyGalleryItem item) {
				}
				
				@Override
				public void onItemClick2(int index, MyGalleryItem item) {
					if(listener != null) {
						listener.onImageClicked(index, item);
					}
				}
			});
			//END 其他组件设定
	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setDefaultUiStyle(Context context) {
	}

	@Override
	public void saveOnBackgroundKill(Bundle data) {
		// These keys must match those read in resumeOnRecreate. The scroll offset and the item
		// Vector, which is Serializable, are saved so the gallery's position and pictures come
		// back after a restart.
		data.putString("HDIF_NAME", contactName.getText().toString());
		data.putString("HDIF_PHONE", contactPhone.getText().toString());
		data.putString("HDIF_DESC", description.getText().toString());
		data.putInt("HDIF_SCROLL", picList.getScrollX());
		Vector<MyGalleryItem> pics = picList.getItems();
		data.putSerializable("HDIF_IMGS", pics);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		//使用以下方式可以确保控制宽度，取出可能的margin 和 padding，使其不超过父控件的宽
		//使得图片PreView区域宽度变成控件变成“MatchParent”宽度
		LinearLayout picLayout = (LinearLayout)findViewById(R.id.picPreviewLayout);
		// The measured widths read here come from the previous measure pass, because
		// super.onMeasure runs after this code; on the first pass they may be zero. Example:
		// picLayout 1000 px, button layout 120 px, button margins 0, picLayout padding 16+16 and
		// gallery margins 8+8 give 1000 − 120 − 32 − 16 = 832 px as the gallery's maximum width.
		LinearLayout btnLayout = (LinearLayout)findViewById(R.id.captureBtnLayout);
		// If either layout is not in the inflated tree, no limit is set and only the default
		// measurement runs.
		if(picLayout != null && btnLayout != null) {
			LinearLayout.MarginLayoutParams btnLp = (MarginLayoutParams) btnLayout.getLayoutParams();
			LinearLayout.MarginLayoutParams picLp = (MarginLayoutParams) picList.getLayoutParams();
			//自己计算控件宽度
			int picW = MeasureSpec.getSize(picLayout.getMeasuredWidth());
			if(picList != null) {
				//减掉Button宽度、左手按钮左右Margin宽度，Button Margin通常为0
				picW = picW - MeasureSpec.getSize(btnLayout.getMeasuredWidth());
				picW = picW - btnLp.leftMargin - btnLp.rightMargin;
				//减掉Padding宽度
				picW = picW
						- picLayout.getPaddingLeft() - picLayout.getPaddingRight();
				//减掉Margin宽度
				picW = picW - picLp.leftMargin - picLp.rightMargin;
				picList.setMaxWidthPix(picW);
			}
		}
		
		// The children are measured after the gallery's maximum width has been updated.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void resumeOnRecreate(Bundle data) {
		// Reads the keys written by saveOnBackgroundKill and needs the views from initUi. The
		// scroll offset is restored before the items are replaced.
		StringToolkit.setEditText(data.getString("HDIF_DESC"), description);
		StringToolkit.setEditText(data.getString("HDIF_NAME"), contactName);
		StringToolkit.setEditText(data.getString("HDIF_PHONE"), contactPhone);
		picList.scrollTo(data.getInt("HDIF_SCROLL"), 0);
		// An unchecked cast: the stored value is assumed to be the Vector saved under HDIF_IMGS.
		Vector<MyGalleryItem> pics = (Vector<MyGalleryItem>) data.getSerializable("HDIF_IMGS");
		picList.repleaseItems(pics);
	}
	
	@Override
	public void onPrepareOptionMenu(Menu menu) {
	}
	
	@Override
	public void onOptionMenuItemSelected(MenuItem item) {
	}

	/**
	 * Builds a new HouseDescriptionInfo from the current field texts. picPaths is set to the
	 * Vector that getItems returns; no copy is made here.
	 */
	public HouseDescriptionInfo getInfo() {
		HouseDescriptionInfo result = new HouseDescriptionInfo();
		result.contactName = contactName.getText().toString();
		result.contactPhone = contactPhone.getText().toString();
		result.description = description.getText().toString();
		result.picPaths = picList.getItems();
		return result;
	}
	
	/**
	 * This and getImageList return the same gallery instance.
	 */
	public MyGallery getPictureView() {
		return picList;
	}
	
	public MyGallery getImageList() {
		return picList;
	}
}
