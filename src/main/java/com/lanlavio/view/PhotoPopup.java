/*
 * Wraps a full-screen popup window with delete and cancel buttons for one photo. The constructor
 * inflates the layout and builds the window immediately. Callers then set a listener with
 * setListener and call show to display it. Delete reports the stored position to the listener and
 * closes the popup; cancel only closes it. The listener field is not checked, so setListener must
 * come before delete can be tapped.
 */
package com.lanlavio.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.lanlavio.R;

import java.util.HashMap;
import java.util.List;

public class PhotoPopup {

    private Context context;

    private PopupWindow popupWindow;

    private View popView;

    private Button deleteButton;

    private Button cancelButton;

    private PhotosListView.PhotoActionListener photoListener;

    private int position;

    /**
     * Delegates to the list constructor with null, so no list is used. The position is assigned
     * after the views are built, which works because the delete handler reads it only when tapped.
     */
    public PhotoPopup(Context context, int position){
        this(context, null);
        this.position = position;
    }

    /**
     * The list parameter is ignored, and position stays 0 when this constructor is called
     * directly.
     */
    public PhotoPopup(Context context, List<HashMap<String, Object>> lists) {
        this.context = context;
        initView();
    }

    private void initView() {
        // 获得整个布局
        popView = LayoutInflater.from(context).inflate(R.layout.pop_photo, null);
        deleteButton = (Button) popView.findViewById(R.id.btn_pop_delete);
        cancelButton = (Button) popView.findViewById(R.id.btn_pop_cancel);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the fixed action code 1013 and this popup's position to the listener,
                // then closes the popup.
                photoListener.onPhotoAction(1013, position);
                dismiss();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The window is created non-focusable and switched to focusable below. Together with
        // outside-touchable and a background drawable, this lets the window handle touches outside
        // its content.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, false);
        // 在外点击事件
        popupWindow.setOutsideTouchable(true);
        // 设为可获得焦点
        popupWindow.setFocusable(true);
        // 设置空背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setListener(PhotosListView.PhotoActionListener itemsOnClick) {
        photoListener = itemsOnClick;
    }

    public void show(View parent, int gravity, int x, int y) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
    }
}
