/*
 * Lets the user pick a residential-area record near a given point, either from a nearby list
 * loaded on start or from a keyword search run as they type. Coordinates, city and the record
 * being edited come in through the launching Intent, and both loads fill the one shared results
 * list behind SearchResultAdapter. updateResults and showResults switch the screen between the
 * result list and the empty area. The caller gets one of three outcomes. Result 1002 carries the
 * typed name as "haName". Result 1001 carries a chosen HaInfo as "haInfo" after the user confirms
 * discarding the current draft. A plain finish sets no result, so the caller sees the default
 * cancel.
 */
package com.lanlavio.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvovia.lib.util.DataCallback;
import com.lorvovia.lib.util.HaListCallback;
import com.lorvovia.lib.listing.HaListRepository;
import com.lorvovia.lib.api.listing.HaSearchRepository;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.view.ProgressView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发现区域搜索
 */
public class SearchDiscoveryActivity extends BasicActivity {


    private ImageView backView;
    private EditText searchEdit;

    private ListView resultListView;
    private SearchResultAdapter resultAdapter;
    /**
     * Shared by the adapter and both loaders. It is refilled in place, so the adapter always reads
     * the current items.
     */
    private ArrayList<HaInfo> results;

    private ImageView clearView;
    private LinearLayout haLayout,haTitleLayout;
    private TextView confirmView,haTextView;


    /**
     * cityName is used by the adapter as the fallback city when an item has none of its own.
     */
    private String cityCode,cityName;

    private double latitude, longitude;
    /**
     * Search radius sent with both requests inside the location strings and as "distance"; the
     * unit is whatever the server expects.
     */
    private int distance = 1000;

    /**
     * Held so a second tap on a result cannot open another dialog while one is showing.
     */
    private androidx.appcompat.app.AlertDialog discardDialog;
    private ProgressView loadingView;

    /**
     * The record already being edited, if any; a tap on a result that isSameHa matches to it just
     * closes the screen.
     */
    private HaInfo uploadedHa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception during setup is printed and swallowed, so a failure leaves the screen
        // partly wired instead of crashing.
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_search_discovery);
            super.onCreate(savedInstanceState);

            uploadedHa = (HaInfo) getIntent().getSerializableExtra("uploadHa");
            confirmView = (TextView) findViewById(R.id.tv_confirm);
            haLayout = (LinearLayout) findViewById(R.id.ll_ha);
            haTextView = (TextView) findViewById(R.id.tv_ha);

            latitude = getIntent().getDoubleExtra("lat", 0);
            longitude = getIntent().getDoubleExtra("lng", 0);
            cityCode = getIntent().getStringExtra("cityCode");
            cityName = getIntent().getStringExtra("cityName");
            resultListView = (ListView) findViewById(R.id.lv_ha);
            haTitleLayout = (LinearLayout) findViewById(R.id.ll_ha_title);

            TextView tv_tip = (TextView) findViewById(R.id.tv_tip);
            backView = (ImageView) findViewById(R.id.img_back);
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            results = new ArrayList<>();
            resultAdapter = new SearchResultAdapter(false, results);
            resultListView.setAdapter(resultAdapter);

            loadingView = (ProgressView) findViewById(R.id.new_housing_info_view_id_loading);

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent out = new Intent();
                    // Returns whatever text is typed, even empty, under code 1002; the keyboard's
                    // done action does the same.
                    out.putExtra("haName", searchEdit.getText().toString());
                    setResult(1002, out);
                    finish();
                }
            });

            resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against taps while the shared list is empty.
                    if (results == null || results.size() <= 0) {
                        return;
                    }

                    if (isSameHa(uploadedHa,results.get(position))) {//如果编辑模式与上次搜索的HA相同时，直接返回到上级界面
                        finish();
                    } else {
                        showDiscardDialog(results.get(position));
                    }
                }
            });

            clearView = (ImageView) findViewById(R.id.iv_close);
            clearView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View clicked) {
                    // Clearing the text also fires the text listener, which sees a blank string
                    // and hides the list; the visibility lines below set the same state.
                    searchEdit.setText("");
                    resultListView.setVisibility(View.GONE);
                    haLayout.setVisibility(View.VISIBLE);
                    haTitleLayout.setVisibility(View.GONE);
                }
            });

            resultListView.setOnScrollListener(scrollListener);

            searchEdit = (EditText) findViewById(R.id.et_search);
            // The initial name is set before the text listener is added, so it does not start a
            // remote search; only later edits do.
            searchEdit.setText(getIntent().getStringExtra("name"));
            searchEdit.setImeActionLabel("确定", EditorInfo.IME_ACTION_DONE);

            //找到文本Change 监听
            searchEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                    // The clear icon shows for any text that Util.isNotBlankOrZero accepts.
                    if (Util.isNotBlankOrZero(text.toString()) && text.toString().length() > 0) {
                        clearView.setVisibility(View.VISIBLE);
                    } else {
                        clearView.setVisibility(View.GONE);
                    }
                    // A remote search needs at least two characters: "a" only shows the empty
                    // area, while "ab" calls searchRemote. Each further keystroke starts another
                    // request.
                    if (Util.isNotBlankOrZero(text.toString()) && text.toString().length() > 1) {
                        searchRemote(text.toString());
                    } else {
                        resultListView.setVisibility(View.GONE);
                        haLayout.setVisibility(View.VISIBLE);
                        haTitleLayout.setVisibility(View.GONE);
                    }

                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            searchEdit.setImeActionLabel("确定", EditorInfo.IME_ACTION_DONE);

            //注册软键盘的完成事件
            searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The done action, or an Enter key event, returns the typed name with code
                    // 1002, as the confirm button does.
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        Intent out = new Intent();
                        out.putExtra("haName", searchEdit.getText().toString());
                        setResult(1002, out);
                        finish();
                        return true;
                    }
                    return false;
                }
            });

            // Puts the cursor at the end of a prefilled name and shows the clear icon for it.
            if (Util.isNotBlankOrZero(searchEdit.getText().toString()) && searchEdit.getText().toString().length() > 0) {
                searchEdit.setSelection(searchEdit.getText().toString().length());
                clearView.setVisibility(View.VISIBLE);
            } else {
                clearView.setVisibility(View.GONE);
            }

            // The nearby list loads on every start, whatever name was passed in.
            loadNearby();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 判断编辑中的HA是否与搜索到的HA是同一个
     */
    public boolean isSameHa(HaInfo uploadedHa , HaInfo searchHa){
        if(uploadedHa == null || searchHa == null){
            return false;
        }
        //本地的ID相同 或者 HA名称一致且经纬度一致
        return (uploadedHa.getDb_id()==searchHa.getDb_id()&&uploadedHa.getDb_id()!=0) ||
                (Util.equalsNullSafe(uploadedHa.getHaName(),searchHa.getHaName())
                        &&Util.roundFourDecimals(uploadedHa.getLatitude())==Util.roundFourDecimals(searchHa.getLatitude())
                        &&Util.roundFourDecimals(uploadedHa.getLongitude())==Util.roundFourDecimals(searchHa.getLongitude()));
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. "Continue" just forgets the
     * dialog. "Discard" returns the chosen record with code 1001 and closes the screen.
     */
    private void showDiscardDialog(final HaInfo ha) {
        if(discardDialog != null && discardDialog.isShowing()){
            return;
        }else {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
            builder.setMessage("是否确定放弃本次新建？");
            builder.setTitle("提示");
            builder.setPositiveButton("继续新建", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    discardDialog = null;
                }
            });
            builder.setNegativeButton("确定放弃", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.putExtra("haInfo", ha);
                    setResult(1001, intent);
                    SearchDiscoveryActivity.this.finish();
                    discardDialog = null;
                }
            });
            builder.setCancelable(false);
            discardDialog = builder.create();
            discardDialog.show();
        }
    }

    /**
     * The location string is longitude, "|", latitude and "|" plus the radius joined by
     * Util.joinAll, URL-encoded here but not in loadNearby. Errors are printed and the request is
     * not retried.
     */
    private void searchRemote(String keyword) {
        try {
            String location = Util.joinAll(longitude,"|",latitude,"|"+distance);
            Map<String, Object> params = new HashMap();
            params.put("apiKey", Util.getApiKey());
            params.put("s", keyword);
            params.put("orderCity", cityCode);
            params.put("location", URLEncoder.encode(location));

            HaSearchRepository repo=new HaSearchRepository();
            repo.search(params, new DataCallback<HaListInfo>() {
                @Override
                public void onError(ErrorInfo error) {
                    // On error the result list is hidden and the empty area shows the server's
                    // detail text, if it has any.
                    showResults(false);
                    if(error!=null&&error.getError()!=null){
                        if (Util.isNotBlankOrZero(error.getError().getDetail())) {
                            haTextView.setText(error.getError().getDetail());
                        }
                    }
                }
                @Override
                public void onSuccess(HaListInfo data) {
                    // A null payload is treated like no results; a non-null one goes through
                    // updateResults, which also handles an empty item list.
                    if (data != null) {
                        updateResults(data.getItems());
                    }else{
                        showResults(false);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
        }

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            InputMethodManager imm = (InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View focused = getCurrentFocus();
            if (focused != null) {
                imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    };

    /**
     * Sends two parameter maps to HaListRepository. The first locates by "|"-joined coordinates
     * and radius, sorts by "d1" and asks for 200 items. The second uses comma-joined "gps", page
     * size 50, the radius and the session user's token. The callback hides the loading view and
     * shows whatever list comes back; the two ErrorInfo arguments do not change what is displayed.
     */
    void loadNearby() {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("city", cityCode);
        params.put("location", Util.joinAll(longitude, "|", latitude,"|"+distance));
        params.put("ob", "d1");
        params.put("percount", "200");

        Map<String, Object> listParams = new HashMap<String, Object>();
        listParams.put("apiKey", Util.getApiKey());
        listParams.put("city", cityCode);
        listParams.put("gps", Util.joinAll(longitude, ",", latitude));
        listParams.put("pageSize", "50");
        listParams.put("distance", "" + distance);
        listParams.put("userToken", UserSession.getInstance().getCurrentUser().getUserToken());

        HaListRepository repo=new HaListRepository();
        repo.load(params, listParams, new HaListCallback() {
            @Override
            public void onResult(ArrayList<HaInfo> HaInfos , ErrorInfo err , ErrorInfo err1) {
                loadingView.hide();
                updateResults(HaInfos);
            }
        });

    }

    /**
     * true shows the result list and its title. false shows the empty area and blanks its message,
     * which onError then overwrites with the error detail.
     */
    void showResults(boolean show) {
        if (show) {
            resultListView.setVisibility(View.VISIBLE);
            haLayout.setVisibility(View.GONE);
            haTitleLayout.setVisibility(View.VISIBLE);
        } else {
            resultListView.setVisibility(View.GONE);
            haLayout.setVisibility(View.VISIBLE);
            haTitleLayout.setVisibility(View.GONE);
            haTextView.setText("");
        }

    }

    /**
     * On a null or empty list the old items are not cleared; they stay in the adapter but the list
     * is hidden. Otherwise the shared list is replaced and shown.
     */
    void updateResults(ArrayList<HaInfo> HaInfos) {
        try {
            if (HaInfos == null || HaInfos.size() == 0) {
                showResults(false);
                resultAdapter.notifyDataSetChanged();
                return;
            }

            results.clear();
            if (HaInfos != null && HaInfos.size() > 0) {
                results.addAll(HaInfos);
                showResults(true);
            } else {
                showResults(false);
            }
            resultAdapter.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Builds rows from the shared results list. getItem returns the position rather than the
     * record, so item clicks read from results directly.
     */
    class SearchResultAdapter extends BaseAdapter {
        ArrayList<HaInfo> items;

        public SearchResultAdapter(boolean isNearby, ArrayList<HaInfo> items) {
            super();
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int index, View convertView, ViewGroup parent) {
            try {
                // Row views are reused: the holder is made only when a new row is inflated and is
                // found again through the view tag.
                if (convertView == null) {
                    convertView = LayoutInflater.from(SearchDiscoveryActivity.this)
                            .inflate(R.layout.search_item_discovery, null);

                    ViewHolder holder = new ViewHolder();
                    holder.haNameView = (TextView) convertView.findViewById(R.id.tv_ha);
                    holder.addressView = (TextView) convertView.findViewById(R.id.tv_addr);
                    holder.unUploadView = (TextView) convertView.findViewById(R.id.tv_unUpload);

                    convertView.setTag(holder);
                }
                ViewHolder holder = (ViewHolder) convertView.getTag();

                HaInfo c = items.get(index);

                holder.haNameView.setText(c.getHaName());

                // The address is built as city, then district, then street. The item's city is
                // used if present, otherwise the activity's cityName. For example, "" city,
                // district "D" and address "A" gives cityName + "DA".
                String displayAddr = "";
                if (Util.isNotBlankOrZero(c.getCityName())) {
                    displayAddr = c.getCityName();
                }
                if (Util.isBlankOrZero(displayAddr)) {
                    displayAddr = displayAddr + cityName;
                }
                if (Util.isNotBlankOrZero(c.getDistName())) {
                    displayAddr = displayAddr + c.getDistName();
                }
                if (Util.isNotBlankOrZero(c.getAddress())) {
                    displayAddr = displayAddr + c.getAddress();
                }

                // Records of type "ha.unUpload" show the marker and only their own address;
                // "ha.unCheck" records also use only the address, without the marker.
                if(c.getHa_type().equals("ha.unUpload")){
                    holder.unUploadView.setVisibility(View.VISIBLE);
                    displayAddr=c.getAddress();//只取小区地址
                }else{
                    holder.unUploadView.setVisibility(View.INVISIBLE);
                }

                if(c.getHa_type().equals("ha.unCheck")){
                    displayAddr=c.getAddress();//只取小区地址
                }

                // A blank address leaves the text view as it was.
                if (Util.isNotBlankOrZero(displayAddr)) {
                    holder.addressView.setText(displayAddr);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;
        }
    }

    class ViewHolder {
        TextView haNameView,addressView,unUploadView;
    }


}
