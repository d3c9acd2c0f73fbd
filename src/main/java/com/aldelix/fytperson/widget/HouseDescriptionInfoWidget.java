/*
 * Inflates a description form with a text field, contact name and phone fields, a picture gallery
 * and a capture button, and reports capture clicks and picture taps to a single registered
 * OnActionListener. Data goes in through setDescriptionInfo or resumeOnRecreate and comes out
 * through getInfo or saveOnBackgroundKill; the save and restore methods share the HDIF_ bundle
 * keys. Before each measure pass it limits the gallery width to the space left beside the capture
 * button.
 */
package com.aldelix.fytperson.widget;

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

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.entity.HouseDescriptionInfo;
import com.lib.data.ui.UiInterface;
import com.lib.toolkit.StringToolkit;
import com.lib.widgets.MyGallery;
import com.lib.widgets.MyGalleryItem;

import java.util.Vector;

public class HouseDescriptionInfoWidget extends RelativeLayout implements UiInterface
{
	private EditText description = null;
	
	private MyGallery picList = null;
	
	public ImageButton captureBtn = null;
	
	private TextView contactName = null;
	
	private TextView contactPhone = null;
	
	/**
	 * Read at click time, so a listener set after initUi still gets events; while it is null,
	 * clicks are ignored.
	 */
	private OnActionListener listener = null;
	
	public HouseDescriptionInfoWidget(Context context)
	{
		super(context);
		initUi(context);
	}

	public HouseDescriptionInfoWidget(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initUi(context);
	}

	public HouseDescriptionInfoWidget(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initUi(context);
	}
	
	public void setOnActionListener(OnActionListener listener)
	{
		this.listener = listener;
	}
	
	public void setDescriptionInfo(String desc,String contactName,String phone,Vector<MyGalleryItem> imagePaths)
	{
		StringToolkit.setEditText(desc, description);
		StringToolkit.setEditText(contactName, this.contactName);
		StringToolkit.setEditText(phone, this.contactPhone);
		picList.repleaseItems(imagePaths);
	}

	@Override
	public void initUi(Context context)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With attachToRoot true the call returns this widget itself, so the lookups below search
		// its newly added children.
		ViewGroup mainLayout = (ViewGroup) inflater.inflate(R.layout.houseinfo_description, this, true);
		// If a view is absent or of another type, the exception is printed and the fields and
		// listeners set after that point stay unset.
		try
		{
			description = ((EditText) mainLayout.findViewById(R.id.descEdit));
			picList = (MyGallery) mainLayout.findViewById(R.id.gallery);
			captureBtn = (ImageButton) mainLayout.findViewById(R.id.captureBtn);
			contactName = (TextView) mainLayout.findViewById(R.id.contactContent);
			contactPhone = (TextView) mainLayout.findViewById(R.id.contactTel);
			picList.enableFillImageView(true);
			
			OnClickListener clickListener = new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (listener != null)
					{
						listener.onCaptureClicked();
					}
				}
			};
			captureBtn.setOnClickListener(clickListener);
			picList.setOnActionListener(new MyGallery.OnActionListener()
			{
				@Override
				public void onVisiblePagesChanged(int start, int end)
				{
				}
				
				@Override
				public void onPageChanged(int page, int pageCount, int visiblePageCount)
				{
					
				}
				
				@Override
				public void onItemLongClick2(int index, MyGalleryItem item)
				{
					
				}
				
				@Override
				public void onItemClick2(int index, MyGalleryItem item)
				{
					if (listener != null)
					{
						listener.onImageClicked(index, item);
					}
					
				}
			});
			
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public void setDefaultUiStyle(Context context)
	{
	}

	@Override
	public void saveOnBackgroundKill(Bundle data)
	{
		// These keys must match the ones read in resumeOnRecreate.
		data.putString("HDIF_NAME", contactName.getText().toString());
		data.putString("HDIF_PHONE", contactPhone.getText().toString());
		data.putString("HDIF_DESC", description.getText().toString());
		data.putInt("HDIF_SCROLL", picList.getScrollX());
		Vector<MyGalleryItem> pics = picList.getItems();
		// Vector is Serializable, so the item list can be stored whole, provided its items
		// serialize too.
		data.putSerializable("HDIF_IMGS", pics);
	}

	/**
	 * Runs before the base measure so the gallery's maximum width is set before children are
	 * measured, using the sizes from the previous pass.
	 */
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		LinearLayout picLayout = (LinearLayout) findViewById(R.id.picPreviewLayout);
		LinearLayout btnLayout = (LinearLayout) findViewById(R.id.captureBtnLayout);
		if (picLayout != null && btnLayout != null)
		{
			ViewGroup.MarginLayoutParams btnLp = (ViewGroup.MarginLayoutParams) btnLayout.getLayoutParams();
			ViewGroup.MarginLayoutParams picLp = (ViewGroup.MarginLayoutParams) picList.getLayoutParams();
			int picW = View.MeasureSpec.getSize(picLayout.getMeasuredWidth());
			if (picList != null)
			{
				// A 720px row, a 120px button layout, 10+10 button margins, 8+8 padding and 4+4
				// gallery margins give 720-120-20-16-8 = 556px.
				int maxW = picW - View.MeasureSpec.getSize(btnLayout.getMeasuredWidth());
				maxW -= btnLp.leftMargin + btnLp.rightMargin;
				maxW -= picLayout.getPaddingLeft() + picLayout.getPaddingRight();
				maxW -= picLp.leftMargin + picLp.rightMargin;
				picList.setMaxWidthPix(maxW);
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void resumeOnRecreate(Bundle savedData)
	{
		// Missing keys give null strings and a scroll of 0, the Bundle defaults.
		StringToolkit.setEditText(savedData.getString("HDIF_DESC"), description);
		StringToolkit.setEditText(savedData.getString("HDIF_NAME"), contactName);
		StringToolkit.setEditText(savedData.getString("HDIF_PHONE"), contactPhone);
		picList.scrollTo(savedData.getInt("HDIF_SCROLL"), 0);
		// Unchecked cast that expects the Vector stored by saveOnBackgroundKill.
		Vector<MyGalleryItem> pics = (Vector<MyGalleryItem>) savedData.getSerializable("HDIF_IMGS");
		picList.repleaseItems(pics);
	}

	@Override
	public void onPrepareOptionMenu(Menu menu)
	{
	}

	@Override
	public void onOptionMenuItemSelected(MenuItem item)
	{
	}
	
	public HouseDescriptionInfo getInfo()
	{
		// Builds a fresh snapshot on each call from the current field text; picPaths gets the
		// gallery's item Vector.
		HouseDescriptionInfo result = new HouseDescriptionInfo();
		result.contactName=contactName.getText().toString();
		result.contactPhone=contactPhone.getText().toString();
		result.description=description.getText().toString();
		result.picPaths=picList.getItems();
		return result;
	}
	public MyGallery getPictureView()
	{
		return picList;
	}
	
	public MyGallery getImageList()
	{
		return picList;
	}
	
	/**
	 * Receives capture-button clicks and gallery item clicks.
	 */
	public interface OnActionListener
	{
		void onCaptureClicked();
		
		void onImageClicked(int position, MyGalleryItem items);
	}
}
