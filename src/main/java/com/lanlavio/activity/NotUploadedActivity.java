/*
 * Lists the current user's records held in the local HaInfoDao store and lets the user delete them
 * or open one in DiscoveryDetailActivity. initViews must run before refreshRecords, because
 * refreshRecords writes into the views, the shared records list and the adapter that initViews
 * creates. Each deletion or return from the detail screen reloads the list from the database
 * rather than editing it in place. On leaving, the caller gets RESULT_OK with a flag saying
 * whether anything was deleted. If the detail screen returns code 1033, that code is passed on to
 * the caller instead.
 */
package com.lanlavio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.util.Attributes;
import com.ixlezo.database.HaInfoDao;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.lanlavio.adapter.NotUploadedAdapter;
import com.lanlavio.view.UploadListView;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

public class NotUploadedActivity extends BasicActivity implements View.OnClickListener {

    private ImageView backView;
    private TextView editView;
    private TextView titleView;
    private UploadListView listView;
    private LinearLayout emptyView;

    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    private List<HaInfo> records;
    private NotUploadedAdapter adapter;

    /**
     * True while the list shows its edit state; it is toggled by the edit button and forced back
     * to false when the list becomes empty.
     */
    private boolean editMode;
    /**
     * Set once any record has been deleted, and passed back to the caller as "isNeedRefresh" when
     * the screen closes.
     */
    private boolean needRefresh;

    /**
     * Packs an optional HaInfo under "haInfo" and the refresh flag under "isNeedRefresh"; with ha
     * null, only the flag is sent.
     */
    private Intent buildResultIntent(HaInfo ha, boolean refresh) {
        Intent intent = new Intent();
        Bundle b = new Bundle();
        if (ha != null) {
            b.putSerializable("haInfo", ha);
        }
        b.putBoolean("isNeedRefresh", refresh);
        intent.putExtras(b);
        return intent;
    }

    /**
     * Reloads records for the current session user and syncs the empty view, the list, the edit
     * button and the count in the title. If the list empties while in edit mode, it drops back to
     * normal mode so the button label and the adapter agree with the disabled button.
     */
    private void refreshRecords() {
        //判断未上传的工单是不是空的
        List<HaInfo> notUploadHas = HaInfoDao.getInstance().loadHaInfos(UserSession.initInstance(this).getCurrentUser().getUserId());
        boolean isEmpty = Util.isListEmptyRaw(notUploadHas);

        //显示或隐藏空布局
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        listView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        //如果是空的，不能编辑按钮置灰
        editView.setEnabled(!isEmpty);

        records.clear();
        if (!isEmpty) {
            records.addAll(notUploadHas);
            listView.addFooterView(new View(this));
            adapter.notifyDataSetChanged();
        } else {
            if (editMode) {
                editView.setText(getString(R.string.edit));
                editMode = false;
                adapter.setEditMode(false);
            }
        }
        //显示个数
        titleView.setText(String.format(getString(R.string.not_uploaded),records.size()));
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.not_uploaded_back_iv);
        backView.setOnClickListener(this);

        editView = (TextView) findViewById(R.id.record_edit_tv);
        editView.setOnClickListener(this);

        //显示个数
        titleView = (TextView) findViewById(R.id.not_uploaded_title_tv);
        titleView.setText(String.format(getString(R.string.not_uploaded),0));

        listView = (UploadListView) findViewById(R.id.not_upload_record_lv);
        emptyView = (LinearLayout) findViewById(R.id.empty_not_uploaded_ll);

        records = new ArrayList<>();
        adapter=new NotUploadedAdapter(this,records);
        // Single mode in the swipe library lets only one row be swiped open at a time.
        adapter.setMode(Attributes.Mode.Single);
        listView.setAdapter(adapter);
        adapter.setOnRecordItemClickListener(new NotUploadedAdapter.OnRecordItemClickListener() {
            @Override
            public void onEditClick(int position, HaInfo ha) {
                //先把其他展开的关闭
                adapter.closeAllItems();
                //删除数据
                HaInfoDao.getInstance().deleteById(ha.getDb_id());
                //刷新列表
                refreshRecords();
                needRefresh = true;
            }
            @Override
            public void onDeleteClick(HaInfo ha) {
                openDetail(ha);
            }
        });

    }

    /**
     * Sends the whole record plus its city, district and coordinates as separate extras, under
     * request code 1032, which onActivityResult checks.
     */
    void openDetail(HaInfo ha) {
        Intent detailIntent = new Intent(NotUploadedActivity.this, DiscoveryDetailActivity.class);
        //房源数据
        detailIntent.putExtra("uploadHa",ha);
        detailIntent.putExtra("cityCode", ha.getCityCode());
        detailIntent.putExtra("cityName", ha.getCityName());
        detailIntent.putExtra("distCode", ha.getDistCode());
        detailIntent.putExtra("distName", ha.getDistName());
        detailIntent.putExtra("lat", ha.getLatitude());
        detailIntent.putExtra("lng", ha.getLongitude());
        startActivityForResult(detailIntent, 1032);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1033 from the detail request closes this screen too. Any other result,
        // including a cancel, reloads the list, since the detail screen may have changed stored
        // records.
        if (requestCode == 1032 && resultCode == 1033) {
            setResult(1033);
            finish();
        }else{
            refreshRecords();
        }
    }

    @Override
    public void onClick(View v) {
        // Leaving returns RESULT_OK with no record, only whether a deletion happened.
        if (v == backView) {
            setResult(Activity.RESULT_OK, buildResultIntent(null, needRefresh));
            finish();
        } else if (v == editView) {
            // Switching modes also collapses swiped rows and redraws, so every row shows the new
            // mode; the label reads "finish" while editing.
            editMode=!editMode;
            adapter.setEditMode(editMode);
            adapter.closeAllItems();
            adapter.notifyDataSetChanged();
            editView.setText(getString(editMode ? R.string.finish : R.string.edit));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_uploaded);
        initViews();
        refreshRecords();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key returns the same result as the back icon instead of the default
        // cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(Activity.RESULT_OK, buildResultIntent(null, needRefresh));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
