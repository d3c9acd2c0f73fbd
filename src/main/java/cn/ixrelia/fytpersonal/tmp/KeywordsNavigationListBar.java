/*
 * Shows one centred, upper-cased text row per KeywordsMapInfo and scrolls a separate content list
 * when a row is tapped. Data enters through notifyDataSetChanged(list), which hands the list to
 * the inner adapter, and getView stores each keyword's mapped integer as the row's view id. The
 * click listener reads that id back as the content-list position to jump to. The adapter and
 * listener are attached only in onFinishInflate, which runs when the bar is inflated from a
 * layout. setContentListView must have been called before the first tap.
 */
package cn.ixrelia.fytpersonal.tmp;

import cn.ixrelia.fytpersonal.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class KeywordsNavigationListBar extends ListView {

  private ListView mContentListView;

  private KeywordsListAdapter mKeywordsListAdapter = new KeywordsListAdapter();

  private class KeywordsListAdapter extends BaseAdapter {

    ArrayList<KeywordsMapInfo> mKeywordsMapInfoList;

    @Override
    public int getCount() {
      // Until a list arrives the count is 0, so the bar draws no rows.
      return mKeywordsMapInfoList != null ? mKeywordsMapInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
      return mKeywordsMapInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      if (convertView == null) {
        // Only freshly created rows get these params: full width and the keywords_nav_item_height
        // dimension. Recycled rows keep what they already have.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
            AbsListView.LayoutParams.FILL_PARENT,
            KeywordsNavigationListBar.this.getContext().getResources()
                .getDimensionPixelSize(R.dimen.keywords_nav_item_height));

        convertView = new TextView(KeywordsNavigationListBar.this.getContext());
        ((TextView) convertView).setGravity(Gravity.CENTER);

        convertView.setLayoutParams(lp);
      }

      KeywordsMapInfo keywordsMapInfo = (KeywordsMapInfo) getItem(position);

      ((TextView) convertView).setText(keywordsMapInfo.keywords.toUpperCase());
      // the item's id is the section position to scroll the content list to
      convertView.setId(keywordsMapInfo.keywordsMap.get(keywordsMapInfo.keywords));
      return convertView;
    }

    void notifyDataSetChanged(ArrayList<KeywordsMapInfo> keywordsMapInfoList) {
      mKeywordsMapInfoList = keywordsMapInfoList;
      notifyDataSetChanged();
    }

  }

  public KeywordsNavigationListBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeywordsNavigationListBar(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public KeywordsNavigationListBar(Context context) {
    super(context);
  }

  public void notifyDataSetChanged(ArrayList<KeywordsMapInfo> keywordsMapInfoList) {
    // Null or empty input returns early, so the previously shown list stays on screen.
    if (keywordsMapInfoList == null || keywordsMapInfoList.isEmpty()) {
      return;
    }

    mKeywordsListAdapter.notifyDataSetChanged(keywordsMapInfoList);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    this.setAdapter(mKeywordsListAdapter);
    this.setOnItemClickListener(new OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's id is its keyword's mapped value. For example, a value of 12 puts
        // content row 12 at the very top, offset 0.
        mContentListView.setSelectionFromTop(view.getId(), 0);
      }
    });
  }

  public void setContentListView(ListView contentListView) {
    mContentListView = contentListView;
  }
}
