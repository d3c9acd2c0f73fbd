/*
 * Shows one album picture as a pager page: the string given to setTitle is taken as an image path,
 * and that image is loaded into the page's image view straight away.
 */
package com.lanlavio.view;

import android.content.Context;
import android.widget.ImageView;

import com.lanlavio.R;
import com.lanlavio.adapter.PageAdapter.Page;
import com.vincent.module.image.ImageLoader;

/**
 * 显示单张相册图片的页面
 */
public class AlbumPicItem extends Page {

    private ImageView albumPicView;
    private String imagePath;

    public AlbumPicItem(Context context, int index, String pageTitle) {
        super(context, index, pageTitle);

    }

    /**
     * The title value is used as an image path, not as text. This must run after the inherited
     * page view exists, because loading looks up the image view inside it.
     */
    @Override
    public void setTitle(String title) {
        imagePath = title;
        loadImage();
    }

    private void loadImage() {
        albumPicView = view.findViewById(R.id.upload_album_pic_iv);
        ImageLoader.getInstance().load(imagePath,albumPicView);
    }
}
