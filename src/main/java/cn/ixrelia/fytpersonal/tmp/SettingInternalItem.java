/*
 * A settings row whose title, subtitle and icon children are looked up by id once inflation
 * finishes. After that, callers can set text and the icon background, and can attach a
 * SettingMyPhotoEntity to the row. Setters called before inflation finishes, or on a layout
 * lacking those ids, do nothing because the child fields are still null.
 */
package cn.ixrelia.fytpersonal.tmp;

import cn.ixrelia.fytpersonal.R;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingInternalItem extends LinearLayout {

  private ImageView mIconView;

  private TextView mTitleView;

  private TextView mSubTitleView;

  /**
   * Held only for callers through getInfoData; the row itself never reads it.
   */
  private SettingMyPhotoEntity mInfoData;

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initSubviews();
  }

  public SettingInternalItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
  
  public SettingInternalItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public SettingInternalItem(Context context) {
    super(context);
  }

  /**
   * A lookup whose id is missing from the inflated layout leaves that field null, and the matching
   * setter then skips it.
   */
  private void initSubviews() {
    mTitleView = (TextView) findViewById(R.id.setting_item_title);
    mSubTitleView = (TextView) findViewById(R.id.setting_item_subtitle);
    mIconView = (ImageView) findViewById(R.id.setting_item_icon);
  }

  /**
   * Changes the background of the icon view, not of the row.
   */
  public void setBackgroundRes(int res) {
    if (mIconView != null) {
      mIconView.setBackgroundResource(res);
    }
  }

  public SettingMyPhotoEntity getInfoData() {
    return mInfoData;
  }

  public void setInfoData(SettingMyPhotoEntity infoData) {
    mInfoData = infoData;
  }

  public void setSubTitle(String info) {
    if (mSubTitleView != null) {
      mSubTitleView.setText(info);
    }
  }

  public void setTitle(String info) {
    if (mTitleView != null) {
      mTitleView.setText(info);
    }
  }

}
