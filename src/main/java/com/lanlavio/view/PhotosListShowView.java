/*
 * Shows a horizontal strip of remote images, loading each URL through ImageLoader, and keeps an
 * optional TextView updated with the photo count. setPhotos copies the list, finds the first image
 * with a usable time and type "image.exist", and passes that index plus the HaInfo flag to the
 * adapter. getView then tags later matching images with a number taken from their time. The
 * adapter reads the outer images list directly and is attached only in onFinishInflate, so the
 * view must come from a layout before setPhotos or clearPhotos are called.
 */
package com.lanlavio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.ImageInfo;
import com.ixlezo.util.Util;
import com.valrolio.view.HorizontalListView;
import com.lanlavio.R;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;

public class PhotosListShowView extends HorizontalListView {

	private Context context;
	class PhotoAdapter extends BaseAdapter {
		int newestIndex;
		boolean isNew=false;

		/**
		 * Clears the outer images list, the same one clearPhotos empties.
		 */
		private void clearAllPhotos() {
			images.clear();
			notifyDataSetChanged();
		}
		void loadImage(final ImageView imageView, String url) {

			ImageLoader.getInstance().display(AppContextHolder.context, url, new ImageLoader.BitmapCallback() {
				@Override
				public void onBitmap(Bitmap bitmap) {
					imageView.setImageBitmap(bitmap);
				}
			});
		}
	    /**
	     * isNew is true only when the info's flag equals the exact string "true"; a null info or
	     * flag gives false. While it is true no number labels are shown.
	     */
	    public void setInfo(HaInfo info,int newestIndex){
	    	this.newestIndex=newestIndex;
	    	if(info!=null&&info.getIsnew()!=null&&"true".equals(info.getIsnew())) {
	    		isNew=true;
			}else{
	    		isNew=false;
			}
	    	notifyDataSetChanged();
		}
		/**
		 * Besides reporting the size, each call rewrites the count label, so the label follows
		 * every data change the list notices.
		 */
		@Override
		public int getCount() {
			if (images!=null&&images.size()>0) {
				if (imageCountText!=null) {
					imageCountText.setText("照片(" + images.size() + ")");
				}
				return images.size();
			}
			if (imageCountText!=null) {
				imageCountText.setText("照片：");
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}


		class ItemHolder {
			TextView imageView;
			ImageView iv_image;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.list_item_photo_show, null);
				ItemHolder h = new ItemHolder();
				h.imageView = (TextView) convertView.findViewById(R.id.tv_image);
				h.iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
				convertView.setTag(h);
			}
			ItemHolder h = (ItemHolder) convertView.getTag();
			// Hidden first because convert views are reused and may still show a label from
			// another image.
			h.imageView.setVisibility(View.INVISIBLE);
			int number=0;
			// The body runs at most once; it acts as an if with an early exit.
			while (!isNew){
				String tempTime = images.get(position).getTime();
				if (Util.isNotBlankOrZero(tempTime)&&images.get(position).getImage_type().equals("image.exist")) {
					// The number is the part of the time before the first dash: "12-30" gives 12.
					String[] imageTime = tempTime.split("-");
					int tempNumber = Util.parseIntOrZero(imageTime[0]);
					// Images at or before the newest index keep the label hidden; with newestIndex
					// 2, only positions 3 and later get a number.
					if(position<=newestIndex){
					    break;
					}
					h.imageView.setVisibility(View.VISIBLE);
					if (tempNumber > 0) {
						number = tempNumber;
						h.imageView.setText(number + "");
					}
				}
				break;
			}

			h.iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
			loadImage(h.iv_image,images.get(position).getImageUrl());
			return convertView;
		}

	}

	public PhotosListShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		if(isInEditMode()) {
			setVisibility(View.GONE);
		}
	}

	public PhotosListShowView(Context context) {
		super(context);
		this.context=this.context;
	}
	
	
	private ArrayList<ImageInfo> images = new ArrayList<ImageInfo>();
	
	private void initAdapter() {
		setAdapter(new PhotoAdapter());
	}
	
	

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initAdapter();
	}
	private TextView imageCountText;
	public void setTv_imagecount(TextView tvImagecount) {
		this.imageCountText=tvImagecount;
	}

	public void clearPhotos( ) {
		images.clear();
		((PhotoAdapter)getAdapter()).clearAllPhotos();
		((PhotoAdapter)getAdapter()).notifyDataSetChanged();
	}
	/**
	 * Scanning from the front, the first match wins; with none, newestIndex stays 0. setInfo runs
	 * last, so its notify redraws with the new index.
	 */
	public void setPhotos( ArrayList<ImageInfo>imagepaths,HaInfo info) {
		images.clear();
		images.addAll(imagepaths);
		String tempTime="";
		int newestIndex=0;
		((PhotoAdapter)getAdapter()).notifyDataSetChanged();
		for(int i=0;i<images.size();i++) {
			tempTime = images.get(i).getTime();
			if (Util.isNotBlankOrZero(tempTime)&&images.get(i).getImage_type().equals("image.exist")) {
				newestIndex=i;
			    break;
			}
		}
	    ((PhotoAdapter)getAdapter()).setInfo(info,newestIndex);
	}
	
	
}
