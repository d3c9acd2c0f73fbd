/*
 * Lets the user pick one of three distance options, highlights the chosen one and stores it in
 * shared preferences under the key "distance". On creation it reads the stored value and replays a
 * click on the matching text view, so the highlighting, the flag field and the stored value are
 * all set by the same onClick code. The slide button and the edit button both hide the soft
 * keyboard and open the left panel of the host Activity_main; the edit button first stores flag
 * through save().
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;

public class SetFragment extends Fragment implements View.OnClickListener {
    private View                 view;
    private ImageButton          btnSlide;
    private Button               editBtn;
    private TextView             tv_500, tv_1000, tv_2000;
    private int                  flag;
    /**
     * Hides the soft keyboard when the view it is attached to is touched.
     */
    View.OnTouchListener         spinnerTouchListener = new View.OnTouchListener() {
                                                          @Override
                                                          public boolean onTouch(View v, MotionEvent event) {
                                                              Util.hideInputKeyboard(v);
                                                              // Returning false leaves the touch unconsumed, so
                                                              // the view still handles it normally.
                                                              return false;
                                                          }
                                                      };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_set, null);
        tv_500 = (TextView) view.findViewById(R.id.tv_500);
        tv_1000 = (TextView) view.findViewById(R.id.tv_1000);
        tv_2000 = (TextView) view.findViewById(R.id.tv_2000);
        btnSlide = (ImageButton) view.findViewById(R.id.imgSlideBtn);
        editBtn = (Button) view.findViewById(R.id.btnEdit);
        // All five clickable views share this fragment as their listener, and onClick tells them
        // apart by view id.
        editBtn.setOnClickListener(this);
        btnSlide.setOnClickListener(this);
        tv_500.setOnClickListener(this);
        tv_1000.setOnClickListener(this);
        tv_2000.setOnClickListener(this);
        // Only 0, 1, 2 or 500, 1000, 2000 select an option here; any other stored value leaves
        // all three unhighlighted.
        flag = SharedPreferencesUtil.getInt(getActivity(), "distance");
        // performClick runs onClick, which rewrites the stored value in its long form: a stored 1
        // clicks tv_1000, which sets flag to 1 and stores 1000.
        if (flag == 0 || flag == 500) {
            tv_500.performClick();
        } else if (flag == 1 || flag == 1000) {
            tv_1000.performClick();
        } else if (flag == 2 || flag == 2000) {
            tv_2000.performClick();
        }
        return view;
    }

    /**
     * Stores flag, which holds the index 0, 1 or 2 rather than the distance itself, then hides the
     * keyboard and opens the left panel.
     */
    void save() {
        SharedPreferencesUtil.setInt(getActivity(), "distance", flag);
        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, so the keyboard is hidden only when
        // there is a focused window token to pass.
        if (getActivity().getCurrentFocus() != null) {
            im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The cast requires the host activity to be Activity_main.
        Activity_main activity_main = (Activity_main) this.getActivity();
        activity_main.showLeft();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgSlideBtn:
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(
                    getActivity().INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null) {
                im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
            Activity_main activity_main = (Activity_main) this.getActivity();
            activity_main.showLeft();

            break;
        case R.id.btnEdit:
            save();
            break;

        case R.id.tv_500:
            flag = 0;
            // The left option gets a left-end background, the right option a right-end one and the
            // middle option a plain red_bg fill; the two unselected options are cleared with
            // resource 0 and given red_bg text.
            tv_500.setBackgroundResource(R.drawable.selector_condition_bg_left);
            tv_500.setTextColor(getResources().getColor(com.fytlib.R.color.white));

            tv_1000.setBackgroundResource(0);
            tv_1000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

            tv_2000.setBackgroundResource(0);
            tv_2000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
            // flag keeps the index, while preferences get the distance itself.
            SharedPreferencesUtil.setInt(getActivity(), "distance", 500);
            break;
        case R.id.tv_1000:
            flag = 1;
            tv_500.setBackgroundResource(0);
            tv_500.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

            tv_1000.setBackgroundColor(getResources().getColor(com.fytlib.R.color.red_bg));
            tv_1000.setTextColor(getResources().getColor(com.fytlib.R.color.white));

            tv_2000.setBackgroundResource(0);
            tv_2000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
            SharedPreferencesUtil.setInt(getActivity(), "distance", 1000);
            break;
        case R.id.tv_2000:
            flag = 2;
            tv_500.setBackgroundResource(0);
            tv_500.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

            tv_1000.setBackgroundResource(0);
            tv_1000.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

            tv_2000.setBackgroundResource(R.drawable.selector_condition_bg_right);
            tv_2000.setTextColor(getResources().getColor(com.fytlib.R.color.white));
            SharedPreferencesUtil.setInt(getActivity(), "distance", 2000);
            break;

        }
    }
}
