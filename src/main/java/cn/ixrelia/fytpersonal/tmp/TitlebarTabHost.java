/*
 * A title bar whose tabs are text views laid out with equal weight inside an inflated wrapper
 * layout. Callers create tabs with newTab, give them titles and listeners, then add them with
 * addTab, which numbers them in call order. A click, or a call to setTabSelected, restyles every
 * tab: only the chosen one gets the selected text colour and background, and the rest get the
 * plain colour and default background. Each tab reads the host's text size and colour when it is
 * constructed, so setTextSize and setTextColor must be called before newTab to shape a new tab's
 * initial look.
 */
package cn.ixrelia.fytpersonal.tmp;

import cn.ixrelia.fytpersonal.R;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixrelia.creprice.trend.util.SearchTextUtil;

import java.util.ArrayList;

public class TitlebarTabHost extends FrameLayout {

  private Context mContext;

  private LinearLayout mTitleBarWrapper;

  /**
   * The next position addTab hands out. It only ever increases.
   */
  private int mTabPosition = 0;

  private int mTextSize = 16;
  private int mTextColor = Color.WHITE;
  private int mSelectedTextColor = Color.BLACK;
  /**
   * null means no colour: the selected background resource applies until setSelectedBgColor sets
   * one, white included.
   */
  private Integer mSelectedBgColor = null;
  /**
   * -1 means no selected background resource has been set.
   */
  private int mSelectedBgResource = -1;

  private ArrayList<TitlebarTabHost.TitleTab> mTabsList = new ArrayList<TitleTab>();

  private OnClickListener mOnClickListener = new OnClickListener() {

    @Override
    public void onClick(View view) {
      // Clicks from anything other than a TitleTab are ignored. For a tab, the whole bar is
      // restyled first and only then is the tab's listener called.
      if (view instanceof TitleTab) {
        TitleTab tab = (TitleTab) view;
        setTabSelected(tab);
        if (tab.mOnTabListener != null) {
          tab.mOnTabListener.onTabSelected(tab);
        }
      }
    }
  };

  public TitlebarTabHost(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    mContext = context;
    initSelf(mContext);
  }

  private void attachContentWrapper(Context context) {
    if (context == null) {
      return;
    }
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    lp.gravity = Gravity.CENTER_VERTICAL;
    // Inflated without a parent, then added with match-parent params so the wrapper fills the
    // host.
    mTitleBarWrapper = (LinearLayout) LayoutInflater.from(context).inflate(
        R.layout.titlebar_tab_wrapper, null);
    addView(mTitleBarWrapper, lp);
  }

  public TitlebarTabHost(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initSelf(mContext);
  }

  public TitlebarTabHost(Context context) {
    super(context);
    mContext = context;
    initSelf(mContext);
  }

  private void initSelf(Context context) {
    attachContentWrapper(context);
    // Applied to the host itself, behind the wrapper that is already attached.
    setBackgroundResource(R.color.titlebar_bg);
  }

  public void addTab(TitleTab tab) {
    if (tab != null) {

      // Zero width with weight 1 splits the bar's width evenly. For example, three tabs each take
      // a third.
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
          LinearLayout.LayoutParams.MATCH_PARENT, 1);

      mTitleBarWrapper.addView(tab, lp);
      // The position is numbered even when the tab is already in the list. The contains check only
      // keeps the list free of duplicates.
      tab.position = mTabPosition++;
      if (!mTabsList.contains(tab)) {
        mTabsList.add(tab);
      }
    }
  }

  public TitleTab getTab(int position) {
    return mTabsList.get(position);
  }

  public int getTabCount() {
    return mTabsList.size();
  }

  public TitleTab newTab() {
    return new TitleTab(mContext);
  }

  public void setSelectedBgColor(int color) {
    mSelectedBgColor = color;
  }

  public void setSelectedBgResource(int resId) {
    mSelectedBgResource = resId;
  }

  public void setSelectedTextColor(int color) {
    mSelectedTextColor = color;
  }

  public void setTabSelected(int position) {
    // An empty list returns quietly. A position outside 0 to count minus 1 makes ArrayList.get
    // throw.
    if (mTabsList == null || mTabsList.size() <= 0) {
      return;
    }
    TitleTab tab = mTabsList.get(position);
    if (tab != null) {
      setTabSelected(tab);
    }
  }

  public void setTextColor(int color) {
    mTextColor = color;
  }

  public void setTextSize(int size) {
    mTextSize = size;
  }

  public void setTabSelected(TitleTab tab) {
    // Compared by identity, so exactly the passed instance is styled as selected. Every other tab
    // gets the current mTextColor and the default tab background.
    for (TitleTab tt : mTabsList) {
      if (tt != tab) {
        tt.setTextColor(mTextColor);
        tt.setBackgroundResource(R.color.titlebar_tab_bg);
      } else {
        tt.setTextColor(mSelectedTextColor);
        // a selected background color wins over a selected background resource
        if (mSelectedBgColor != null) {
          tt.setBackgroundColor(mSelectedBgColor);
        } else if (mSelectedBgResource != -1) {
          tt.setBackgroundResource(mSelectedBgResource);
        } else {
          tt.setBackgroundResource(R.color.titlebar_tab_bg_selected);
        }
      }
    }
  }

  public interface OnTabListener {

    void onTabSelected(TitleTab tab);
  }

  public class TitleTab extends TextView {

    private int position = 0;

    private OnTabListener mOnTabListener = null;

    public TitleTab(Context context) {

      super(context);
      setGravity(Gravity.CENTER);
      // Size in sp taken from the host at construction time, 16 unless setTextSize ran earlier.
      setTextSize(TypedValue.COMPLEX_UNIT_SP, TitlebarTabHost.this.mTextSize);
      setTextColor(TitlebarTabHost.this.mTextColor);
      setOnClickListener(TitlebarTabHost.this.mOnClickListener);
      setBackgroundResource(R.color.titlebar_tab_bg);
    }

    public int getPosition() {
      return position;
    }

    public CharSequence getTitle() {
      return getText();
    }

    public TitleTab setOnTabListener(OnTabListener onTabListener) {
      mOnTabListener = onTabListener;
      return this;
    }

    public TitleTab setTitle(CharSequence title) {
      setText(title);
      // The width is the measured text width at the titlebar_tab_text_size dimension plus
      // titlebar_tab_padding. For example, 48 px of text and 20 px of padding gives 68. The cast
      // means the title must be a String.
      int width = SearchTextUtil.getTextWidth((String) title,
          getResources().getDimensionPixelSize(R.dimen.titlebar_tab_text_size))
          + getResources().getDimensionPixelSize(R.dimen.titlebar_tab_padding);
      setWidth(width);
      return this;
    }
  }

}
