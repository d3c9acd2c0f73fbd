/*
 * Shows captured photos as a grid of fixed-size thumbnails. getTheIntent builds a camera-capture
 * intent that writes to a new file in the cache directory and remembers its path. When the capture
 * is back, updatePhotoGridWithBitmap records that path in mHousingPhotoList and adds a thumbnail,
 * decoded and turned upright from the file's EXIF orientation, to the adapter. The path list and
 * the adapter's bitmap list are matched by index, so a deletion removes the same position from
 * both and deletes the file on a worker thread. Setup happens in onFinishInflate, so the view must
 * be inflated from XML before its other methods are used.
 */
package com.aldelix.fytperson.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ixrelia.fytpersonal.R;

import com.manager.activity.FabuActivity;
import com.aldelix.fytperson.util.ImageLoader;
import com.aldelix.fytperson.util.Util;
import com.lib.util.StringUtils;
import com.valrolio.view.MyGridView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotosGridGroupView extends MyGridView {

	/**
	 * Static, so every instance shares them and each inflation overwrites them with the dimension
	 * resource; 108 pixels applies only until then.
	 */
	private static int mThumbnailWidth=108;
	private static int mThumbnailHeight=108;

	private FabuActivity mHousingParentView;
	private String mPhotosCacheDir;
	private String mPhotoCacheFileName = "";
	public ArrayList<String> mHousingPhotoList = new ArrayList<String>();

	public PhotosGridGroupView(Context context) {
		super(context);
		if (isInEditMode()) {
			this.setVisibility(View.GONE);
		}
	}

	public PhotosGridGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			this.setVisibility(View.GONE);
		}
	}

	public PhotosGridGroupView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			this.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initSubviews();
	}

	private void initSubviews() {
		mThumbnailWidth = getResources().getDimensionPixelSize(R.dimen.dp_108);
		mThumbnailHeight = getResources().getDimensionPixelSize(
				R.dimen.dp_108);
		mPhotosCacheDir = Environment.getExternalStorageDirectory().getPath()
				+ "/" + "cn.ixrelia.creprice"
				+ "/Cache/Photos/";
		Util.ensureCacheDir(mPhotosCacheDir);

		this.setOnCreateContextMenuListener(new OnCreateContextMenuListener() {
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// Ids 11 and 12 identify the delete and cancel items of this menu.
				menu.add(0, 11, 0, PhotosGridGroupView.this.getContext()
						.getResources().getString(R.string.string_value_delete));
				menu.add(0, 12, 1, PhotosGridGroupView.this.getContext()
						.getResources().getString(R.string.string_value_cancel));
			}
		});

		setAdapter(new ThumbnailGridGroupAdapter());
	}

	public Intent getTheIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		// The name is the MD5 of the current time to the second. Each call overwrites
		// mPhotoCacheFileName, which updatePhotoGridWithBitmap reads later, so each capture's grid
		// update must come before the next intent is built.
		mPhotoCacheFileName = mPhotosCacheDir
				+ StringUtils.MD5(Util.getCurrentTime("yyyy-MM-dd hh:mm:ss"))
				+ ".jpg";
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(new File(mPhotoCacheFileName)));

		return intent;
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public ArrayList<String> getHousingPhotosList() {
		return mHousingPhotoList;
	}

	/**
	 * With forceDelete false only the paths are forgotten: thumbnails stay on screen and the files
	 * stay on disk.
	 */
	public void clearHousingPhotoList(boolean forceDelete) {
		if (forceDelete) {
			// The lists are cleared on the calling thread; only the file deletion runs off the
			// UI thread.
			final ArrayList<String> photos = new ArrayList<String>(mHousingPhotoList);
			mHousingPhotoList.clear();
			((ThumbnailGridGroupAdapter) getAdapter())
					.removeAllThumbnails();
			new Thread(new Runnable() {
				@Override
				public void run() {
					for (String photo : photos) {
						Util.deleteFile(new File(photo));
					}
				}
			}).start();
		} else {
			mHousingPhotoList.clear();
		}
	}

	public void setHousingParentView(FabuActivity parentView) {
		mHousingParentView = parentView;
	}

	/**
	 * A null bitmap means the thumbnail is decoded from the last capture file, and only then is
	 * that path recorded, at most once. A non-null bitmap is shown as given, and no path is added.
	 */
	public void updatePhotoGridWithBitmap(Bitmap b) {
		if (b == null) {
			if (!mHousingPhotoList.contains(mPhotoCacheFileName)) {
				mHousingPhotoList.add(mPhotoCacheFileName);
			}
		}

		((ThumbnailGridGroupAdapter) getAdapter()).updateThumbnailsGroup(b,
				mPhotoCacheFileName);
	}

	public void deleteThumbnailAt(int position) {
		// The thumbnail and the path at the same index are removed immediately. That file is
		// deleted later on a worker thread, and the parent is then sent message 1016.
		// mHousingParentView must be set beforehand.
		final int itemPosition = position;
		((ThumbnailGridGroupAdapter) getAdapter())
				.removeThumbnailAt(itemPosition);
		// The size check leaves removedPath null for an index past the path list; in that case the
		// worker thread deletes nothing and sends no message.
		final String removedPath = (mHousingPhotoList != null
				&& mHousingPhotoList.size() > itemPosition)
				? mHousingPhotoList.remove(itemPosition) : null;

		new Thread(new Runnable() {
			@Override
			public void run() {
				if (removedPath != null) {
					Util.deleteFile(new File(removedPath));
					mHousingParentView.sendMessage(
							1016,
							null);
				}
			}
		}).start();
	}

	/**
	 * Holds one Bitmap per grid cell, in the same order as mHousingPhotoList.
	 */
	class ThumbnailGridGroupAdapter extends BaseAdapter {
		ArrayList<Bitmap> mThumbnailList = new ArrayList<Bitmap>();

		private void removeAllThumbnails() {
			mThumbnailList.clear();

			notifyDataSetChanged();
		}

		private void removeThumbnailAt(int position) {
			// ArrayList.remove throws IndexOutOfBoundsException when position is outside the
			// thumbnail list.
			mThumbnailList.remove(position);

			notifyDataSetChanged();
		}

		private void updateThumbnailsGroup(Bitmap bitmap, String fullName) {
			Bitmap tmpBitmap = bitmap;
			if (tmpBitmap == null) {
				// Decodes at thumbnail size rather than full resolution and then rotates by the
				// EXIF angle. The later createBitmap with the untouched matrix m makes a copy with
				// no added transform.
				tmpBitmap = ImageLoader.decodeSampledBitmapFromResource(
						fullName, mThumbnailWidth, mThumbnailHeight);
				Matrix m = new Matrix();
				// 获取旋转角度
				File file = new File(fullName);
				int degree = readPictureDegree(file.getAbsolutePath());
				 if(tmpBitmap!=null)
				 {
					 tmpBitmap=rotaingImageView(degree, tmpBitmap);
				 }
				if(tmpBitmap!=null)
				{
					tmpBitmap = Bitmap.createBitmap(tmpBitmap, 0, 0, tmpBitmap.getWidth(), tmpBitmap.getHeight(), m, true);// 创建新的图片

				}
			}
			// Adding only a bitmap not already in the list keeps one cell per image when the same
			// object is passed again.
			if(!mThumbnailList.contains(tmpBitmap))
			{
				mThumbnailList.add(tmpBitmap);

				notifyDataSetChanged();
			}
		}
		/**
		 * 将图片按照指定的角度进行旋转
		 *
		 * @param angle 指定的旋转角度
		 * @param bitmap 需要旋转的图片
		 * @return 旋转角度后的图片
		 */
		public  Bitmap rotaingImageView(int angle , Bitmap bitmap) {
			//旋转图片 动作
			Matrix matrix = new Matrix();;
			matrix.postRotate(angle);
			System.out.println("angle2=" + angle);
			// 创建新的图片
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
					bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			return resizedBitmap;
		}

		/**
		 * 读取图片属性：旋转的角度
		 * @param path 图片绝对路径
		 * @return degree旋转的角度
		 */
		public  int readPictureDegree(String path) {
			int degree  = 0;
			try {
				ExifInterface exifInterface = new ExifInterface(path);
				int orientation = exifInterface.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				// Only the three pure rotation tags change the angle; any other orientation value,
				// or a file that ExifInterface cannot read, gives 0.
				switch (orientation) {
					case ExifInterface.ORIENTATION_ROTATE_90:
						degree = 90;
						break;
					case ExifInterface.ORIENTATION_ROTATE_180:
						degree = 180;
						break;
					case ExifInterface.ORIENTATION_ROTATE_270:
						degree = 270;
						break;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			return degree;
		}

		public int getCount() {
			return mThumbnailList != null ? mThumbnailList.size() : 0;
		}

		public Object getItem(int position) {
			return mThumbnailList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new ImageView is built on every call, so convertView is never reused. Each cell is
			// fixed at the thumbnail size and cropped to fill it.
			ImageView thumbnail = new ImageView(getContext());
			AbsListView.LayoutParams lp=new AbsListView.LayoutParams(mThumbnailWidth,mThumbnailHeight);
			thumbnail.setLayoutParams(lp);
			thumbnail.setImageBitmap(mThumbnailList.get(position));
			thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
			return thumbnail;
		}
	}
}
