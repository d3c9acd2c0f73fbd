package cn.ixrelia.creprice.basic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base of the trend-era screens. Subclasses set their layout before super.onCreate, so the title
 * bar's back button (navi_btn_left, also mBackView) is found here and reports clicks to onClick.
 */
public class BasicActivity extends AppCompatActivity implements View.OnClickListener {

    protected LinearLayout backLayout;
    protected SwipeRefreshLayout refreshLayout;
    public View navi_btn_left;
    public View mBackView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // looked up by name: not every layout of this era has the title bar
        navi_btn_left = findViewById(getResources().getIdentifier("navi_btn_left", "id", getPackageName()));
        mBackView = navi_btn_left;
        if (mBackView != null) {
            mBackView.setOnClickListener(this);
        }
    }

    /**
     * Clicks on the back button and on views a subclass registers; a subclass decides what they
     * do.
     */
    @Override
    public void onClick(View v) {
    }
}
