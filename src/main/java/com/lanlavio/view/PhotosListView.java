/*
 * Collects photos as a RecyclerView of thumbnails alongside photoPaths, the file paths in the same
 * order, so removePhoto can drop one position from both. takePhoto picks a new JPEG path in the
 * cache "Photos" folder, stores it in the static currentPhotoPath and starts the camera. When the
 * host Activity gets the result it calls addCapturedPhoto to prepend or addPhoto to append; these
 * decode that file at thumbnail size, turn it by its EXIF angle and add it. Listener events go out
 * as numeric action codes, and the adapter exists only after inflation from XML.
 */
package com.lanlavio.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlezo.appcontext.AppContextHolder;
import com.ixlezo.util.CacheDirUtils;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.lib.toolkit.Graphics.ImageLoader;
import com.nanchen.compresshelper.CompressHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotosListView extends RecyclerView {

	private Context context;
	private CompressHelper compressHelper;

	/**
	 * Receives an action code with a parameter: the long-pressed position, the current count, or
	 * null.
	 */
	public interface PhotoActionListener {
		void onPhotoAction(int action, Object param);
	}


	public class PhotoListAdapter extends RecyclerView.Adapter<PhotoListAdapter.PhotoHolder> {

		/**
		 * Thumbnails in display order; index i goes with photoPaths index i.
		 */
		ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
		
		public class PhotoHolder extends ViewHolder {
			ImageView imageView;

			public PhotoHolder(View view) {
				super(view);
			}
		}
		
		private void clearBitmaps() {
			bitmaps.clear();
			notifyDataSetChanged();
		}
		
		private void removeBitmap(int position) {
			bitmaps.remove(position);
			notifyDataSetChanged();
		}
		
		/**
		 * With a null bitmap the picture is read from path with a 120 dp target size and rotated
		 * by its EXIF angle. The bitmap and currentPhotoPath then go to the front unless already
		 * present, so adding the same bitmap twice changes nothing.
		 */
		private void insertBitmap(Bitmap bitmap,String path) {
			if (bitmap==null) {
				bitmap=ImageLoader.loadBitmap(path, Util.dpToPxApp(120.0F), Util.dpToPxApp(120.0F));
				Matrix matrix = new Matrix();
				Bitmap bitm=bitmap;
				int angle = readExifRotation(new File(path).getAbsolutePath());
				if(bitmap!=null) {
					bitm = rotateBitmap(angle, bitmap);
				}
				if(bitm!=null) {
					bitmap = Bitmap.createBitmap(bitm, 0, 0, bitm.getWidth(), bitm.getHeight(), matrix, true);
				}else{
					bitm=null;
				}
			}
			
	        if(!bitmaps.contains(bitmap)) {
	        	bitmaps.add(0, bitmap);
	        	
	        	if(!photoPaths.contains(currentPhotoPath)){
	        		photoPaths.add(0, currentPhotoPath);
				}
	        	notifyDataSetChanged();
	        }
		}
		/**
		 * Same steps as insertBitmap, but adds at the end, matching addPhoto.
		 */
		private void appendBitmap(Bitmap bitmap,String path) {
			if (bitmap==null) {
				bitmap=ImageLoader.loadBitmap(path, Util.dpToPxApp(120.0F), Util.dpToPxApp(120.0F));
				Matrix matrix = new Matrix();
				Bitmap bitm=bitmap;
				int angle = readExifRotation(new File(path).getAbsolutePath());
				if(bitmap!=null) {
					bitm = rotateBitmap(angle, bitmap);
				}
				if(bitm!=null) {
					bitmap = Bitmap.createBitmap(bitm, 0, 0, bitm.getWidth(), bitm.getHeight(), matrix, true);
				}else{
					bitm=null;
				}
			}

	        if(!bitmaps.contains(bitmap)) {
	        	bitmaps.add(bitmap);
	        	
	        	if(!photoPaths.contains(currentPhotoPath)) {        	    
                    photoPaths.add(currentPhotoPath);					
				}
	        	notifyDataSetChanged();
	        }
		}

		/**
		 * Long-pressing a thumbnail sends action 1023 with its position; returning false leaves
		 * the long click unconsumed.
		 */
		@Override
		public void onBindViewHolder(PhotoHolder holder, int position) {
		    
			holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			holder.imageView.setImageBitmap(bitmaps.get(position));
			holder.imageView.setOnLongClickListener(new OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					if (callback!=null) {
						callback.onPhotoAction(1023, position);
					}
					return false;
				}
			});
		}

		@Override
		public PhotoHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
			View convertView = LayoutInflater.from(AppContextHolder.context).inflate(R.layout.list_item_photo, viewGroup, false);

			PhotoHolder holder = new PhotoHolder(convertView);
			holder.imageView = (ImageView) convertView.findViewById(R.id.iv_image);
			return holder;
		}
		/**
		 * Maps the EXIF orientation tag to 90, 180 or 270 degrees; any other tag value, or an
		 * IOException while reading, gives 0.
		 */
		public int readExifRotation(String filepath) {
		   int degree = 0;
		   try {
		    ExifInterface exifInterface = new ExifInterface(filepath);
		    int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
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
		/**
		 * Each count query also reports the size through action 1024, so callback must be set
		 * before the list is laid out.
		 */
		@Override
		public int getItemCount() {
			if (bitmaps!=null&&bitmaps.size()>0) {
				callback.onPhotoAction(1024, bitmaps.size());
				return bitmaps.size();
			}
			callback.onPhotoAction(1024, 0);
			return 0;
		}
		/**
		 * Returns a new bitmap turned clockwise by angle degrees with filtering; for 90, a 400×300
		 * source comes out 300×400.
		 */
		public Bitmap rotateBitmap(int angle,Bitmap bitmap) {  
		      //旋转图片 动作  
		      Matrix matrix = new Matrix();;  
		      matrix.postRotate(angle);  
		      System.out.println("angle2=" + angle);  
		      // 创建新的图片  
		      Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0,  
		              bitmap.getWidth(),bitmap.getHeight(), matrix, true);  
	          return resizedBitmap;  
		}  

		
	}

	public PhotosListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		if (compressHelper == null) {
			compressHelper = new CompressHelper.Builder(this.context)
					.setMaxHeight(800F)
					.build();
		}
	}

	public PhotosListView(Context context) {
		super(context);
		this.context=context;
		if (isInEditMode()) {
			setVisibility(View.GONE);
		}
		if (compressHelper == null) {
			compressHelper = new CompressHelper.Builder(this.context)
					.setMaxHeight(800F)
					.build();
		}
	}

	/**
	 * Set when the class loads, so AppContextHolder.context must already be available by then.
	 */
	static public final String PHOTO_DIR = CacheDirUtils.getCacheDirectory(AppContextHolder.context, "Photos");
	/**
	 * Static, so every instance shares it: the last takePhoto decides which file any later add
	 * call uses.
	 */
	public static String currentPhotoPath = "";
	public ArrayList<String> photoPaths = new ArrayList<String>();
	private PhotoActionListener callback;
	


	/**
	 * The folder is made before the adapter is set, so the camera has a place to write.
	 */
	private void initAdapter() {
		Util.makeDirs(PHOTO_DIR);
		setAdapter(new PhotoListAdapter());
	}

	/**
	 * Removes the photo at the given position and notifies the callback.
	 * 
	 * @param p
	 */
	public void removePhoto(int p) {
		// Action 1015 goes out before the removal, and 1016 only after a path was also removed.
		callback.onPhotoAction(1015, null);
		((PhotoListAdapter) getAdapter()).removeBitmap(p);
		if (photoPaths != null && photoPaths.size() > p) {
			photoPaths.remove(p);
			if(callback!=null)
				callback.onPhotoAction(1016, null);
		}
	}

	public void clearPhotos() {
		photoPaths.clear();
		((PhotoListAdapter) getAdapter()).clearBitmaps();
	}

	public void takePhoto() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The file name is the current time with second precision.
		currentPhotoPath = PHOTO_DIR + File.separator + Util.getCurrentTime("yyyy MM dd HH mm ss") + ".jpeg";
		// The camera writes the full picture to this file; the host Activity then gets request
		// code 1888 and calls addCapturedPhoto or addPhoto.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(currentPhotoPath)));
		((Activity) getContext()).startActivityForResult(cameraIntent, 1888);
	}

	/**
	 * A null bitmap means the picture is read from currentPhotoPath; the path is put at the front
	 * here, and insertBitmap's own contains check keeps it from being added twice.
	 */
	public void addCapturedPhoto(Bitmap bitmap) {
		if (bitmap==null) {
			if (!photoPaths.contains(currentPhotoPath)) {
				photoPaths.add(0, currentPhotoPath);
			}
		}
		((PhotoListAdapter) getAdapter()).insertBitmap(bitmap,currentPhotoPath);
	}
	/**
	 * Returns the live list rather than a copy, so changes by the caller affect later removals.
	 */
	public ArrayList<String> getHousingPhotosList() {
		return photoPaths;
	}

	/**
	 * The appending twin of addCapturedPhoto.
	 */
	public void addPhoto(Bitmap bitmap) {
	    if (bitmap==null) {
			if(!photoPaths.contains(currentPhotoPath)) {
				photoPaths.add(currentPhotoPath);
			}
		}
		((PhotoListAdapter) getAdapter()).appendBitmap(bitmap,currentPhotoPath);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initAdapter();
	}
	public void setCallback(PhotoActionListener callback) {
		this.callback = callback;
	}
}
