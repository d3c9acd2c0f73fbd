/*
 * Editable grid of photo thumbnails backed by photoPaths, a list of local file paths, http URLs
 * and entries starting with "add" that render as the add tile. The inner GridAdapter draws a
 * snapshot copy of that list made by refresh, so a change to photoPaths shows only after
 * refreshData or removeAt. A capture flow calls getTheIntent or getFileName to choose a fresh path
 * in the static currentPhotoPath, then addCurrentPhoto inserts it ahead of the last entry. The
 * adapter and image compressor are created only in onFinishInflate, so the grid must be inflated
 * from a layout before its other methods are used.
 */
package com.valrolio.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixlezo.util.LogUtils;
import com.ixlezo.util.NumberUtil;
import com.ixlezo.util.Util;
import com.valrolio.R;
import com.nanchen.compresshelper.CompressHelper;
import com.vincent.module.image.ImageLoader;

import java.io.File;
import java.util.ArrayList;

public class PhotosGridGroupView extends MyGridView {

    /**
     * Static, so one value is shared by all instances; addCurrentPhoto adds whatever getFileName
     * last stored.
     */
    public static String currentPhotoPath = "";
    /**
     * Also static and reassigned by each setupGrid; getFileName builds paths under it, so it is
     * unset until some grid has finished inflating.
     */
    public static String cacheDir;
    /**
     * The model; while drawing, GridAdapter reads only the copy that refresh makes of it.
     */
    public ArrayList<String> photoPaths = new ArrayList<String>();
    /** The same list as photoPaths, under the name the feedback screen reads. */
    public final ArrayList<String> mHousingPhotoList = photoPaths;
    /**
     * Shown for entries starting with "add"; a new value appears the next time rows are rebuilt.
     */
    private int addImageResId = R.drawable.edit_house_add;
    private Context context;
    private CompressHelper compressHelper;

    public PhotosGridGroupView(Context context) {
        super(context);
        // Hidden in a layout editor preview.
        if (isInEditMode()) {
            setVisibility(View.GONE);
        }
        this.context = context;
    }

    public PhotosGridGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            setVisibility(View.GONE);
        }
        this.context = context;

    }

    private void setupGrid() {
        // A trailing separator lets getFileName append a file name directly.
        cacheDir = context.getExternalCacheDir().getAbsolutePath() + File.separator;
        // Created once and configured with a maximum height of 500, and used to shrink local files
        // before they are shown.
        if (compressHelper == null)
            compressHelper = new CompressHelper.Builder(context)     //上下文
                    .setMaxHeight(500f)
                    .build();
        Util.makeDirs(cacheDir);
        setAdapter(new GridAdapter());
    }

    public PhotosGridGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (isInEditMode()) {
            setVisibility(View.GONE);
        }
        this.context = context;

    }

    public void setAddImageResId(int addImageResId) {
        this.addImageResId = addImageResId;
    }

    public void deletePhoto(final int position) {
        final GridAdapter adapter = (GridAdapter) getAdapter();
        // remember the removed photo's path before the list shifts
        final String path = photoPaths != null && position >= 0 && photoPaths.size() > position
                ? photoPaths.get(position) : null;
        // The entry is removed and the grid refreshed before the file is touched.
        adapter.removeAt(position);
        // Deletion runs on its own thread so disk work stays off the thread handling the view.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    Util.deleteRecursively(new File(path));
                }
            }
        }).start();

    }

    public void refreshData() {
        // An empty list gets the single "add" placeholder so the grid still shows the add tile.
        if (photoPaths == null || photoPaths.size() == 0)
            photoPaths.add("add");
        GridAdapter adapter = (GridAdapter) getAdapter();
        adapter.refresh();
        LogUtils.logInfo("updateData");
    }

    public String getFileName() {
        // The name is the current time passed through NumberUtil.toDigits under cacheDir, and it
        // is kept in the static currentPhotoPath.
        currentPhotoPath = cacheDir + NumberUtil.toDigits(Util.getCurrentTime("yyyy-MM-dd hh:mm:ss")) + ".jpeg";
        return currentPhotoPath;
    }

    public Intent getTheIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Called for its side effect of choosing a new currentPhotoPath; the returned intent
        // carries only the capture action.
        getFileName();

        return intent;
    }

    public void addCurrentPhoto() {

        if (!photoPaths.contains(currentPhotoPath)) {

            if (photoPaths.size() > 0) {

                // Inserting at size - 1 keeps the current last entry last: [a, add] becomes [a, p,
                // add].
                photoPaths.add(photoPaths.size() - 1, currentPhotoPath);
            } else photoPaths.add(0, currentPhotoPath);

        }
        refreshData();
    }

    class GridAdapter extends BaseAdapter {
        ArrayList<String> photos = new ArrayList<String>();

        private void removeAt(int position) {
            // Removes from the model rather than the snapshot, and refresh then copies the model
            // again; no file is deleted here.
            photoPaths.remove(position);
            refresh();
        }

        /**
         * 加载图片
         */
        void loadImage(final ImageView iv, String url) {

            // The bitmap arrives through a callback; each row gets its own freshly inflated
            // ImageView, so the target is never reused for another row.
            ImageLoader.getInstance().display(context,
                    url, new ImageLoader.BitmapCallback() {

                        @Override
                        public void onBitmap(Bitmap bitmap) {
                            iv.setImageBitmap(bitmap);
                        }
                    });
        }

        public void refresh() {
            photos.clear();
            photos.addAll(photoPaths);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (photos != null) {
                return photos.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            // A new row is inflated on every call, ignoring convertView.
            View v = LayoutInflater.from(context).inflate(
                    R.layout.list_item_edit_house, null);
            final ImageView topImage = v.findViewById(R.id.iv_image_top);
            final ImageView image = v.findViewById(R.id.iv_image);
            String path = photos.get(position);
            LogUtils.logInfo(" \n " + path);
            // Entries failing Util.isNotBlankOrZero get the bare row with no image or delete
            // handler.
            if (Util.isNotBlankOrZero(path)) {

                if (path.startsWith("add")) {
                    image.setImageResource(addImageResId);

                } else {
                    // http entries load remotely, and any other entry is read as a local file and
                    // compressed synchronously while the row is built.
                    if (path.startsWith("http"))
                        loadImage(image, path);
                    else
                        image.setImageBitmap(compressHelper.compressToBitmap(new File(path)));
                }
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);

                // The last position hides its delete badge, so when the add tile is last it cannot
                // be removed.
                if (position == photos.size() - 1) {

                    topImage.setVisibility(View.INVISIBLE);
                } else {

                    topImage.setVisibility(View.VISIBLE);
                }
                topImage.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // position is the index when the row was built; the refresh after removal
                        // rebuilds every row, so badges always hold current positions.
                        removeAt(position);
                    }
                });
            }
            return v;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setupGrid must run before refreshData or deletePhoto cast getAdapter() to GridAdapter.
        setupGrid();
    }
}
