/*
 * Lets the user pick a residential community or office building. On open it requests up to five
 * places near the current location, and the keyboard's search action requests up to 100 matching
 * the typed text; both are filtered by the current city code. Replies land in updateMapView, which
 * refills the shared haList that myBaseAdapter renders, or shows ll_ha and calls create_ha when a
 * typed search finds nothing. A chosen item that has a location goes back to the caller with
 * result code 1; otherwise SearchActivity opens with request code 10, and its result 100 is passed
 * back the same way.
 */
package com.manager.activity;

import android.content.Context;
import android.content.Intent;
import com.aldelix.fytperson.evaluate.SearchActivity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lib.account.AccountManager;
import com.lib.activity.BasicActivity;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.lib.map.LocationManager;
import com.lib.net.Network;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.view.ProgressView;
import com.loopj.android.http.RequestParams;
import com.manager.R;
import com.manager.net.Network_Manager;

import java.util.ArrayList;

public class SearchHaActivity extends BasicActivity
{
    private EditText et_search;
    private TextView tv_cancel;
    private ImageView iv_cancel;
    private LinearLayout ll_ha;
    private ListView lv_ha;
    private Button btn_ha;

    private myBaseAdapter searchAdapter;
    private ArrayList<HaInfo> haList;
    private ProgressView mLoadingView;

    private String citycode;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        try
        {
            // requestWindowFeature must run before setContentView adds the content, or the
            // platform throws, hence this order at the top.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.setContentView(R.layout.activity_searchha);
            super.onCreate(savedInstanceState);

            tv_cancel = (TextView) findViewById(R.id.tv_cancel);
            iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
            ll_ha = (LinearLayout) findViewById(R.id.ll_ha);
            lv_ha = (ListView) findViewById(R.id.lv_ha);
            btn_ha = (Button) findViewById(R.id.btn_ha);
            // The listener reads et_search, which is only assigned further down; a click can only
            // arrive after onCreate has returned, by which time the field is set.
            btn_ha.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String key = et_search.getText().toString();
                    if (Util.isEmpty(key))
                    {
                        ToastUtil.show("请输入小区名称");
                        return;
                    }

                    // Once the text is non-empty it is wrapped in a new HaInfo marked
                    // setHasName(false) and handed to SearchActivity; request code 10 is what
                    // onActivityResult checks for.
                    Intent it_search = new Intent(SearchHaActivity.this, SearchActivity.class);
                    HaInfo haInfo = new HaInfo();
                    haInfo.setName(key);
                    haInfo.setHasName(false);
                    haInfo.setCitycode(citycode);
                    it_search.putExtra("hainfo", haInfo);
                    startActivityForResult(it_search, 10);
                }
            });

            // haList is the one list shared by the adapter, the item click handler and
            // updateMapView; it is cleared and refilled in place so the adapter keeps the same
            // object.
            haList = new ArrayList<>();
            // Passing false hides the ll_togo block in every row.
            searchAdapter = new myBaseAdapter(false, haList);
            lv_ha.setAdapter(searchAdapter);

            //获取用户当前所选城市的 code
            citycode = LocationManager.getInstance(this).getLocationInfo().getSelectCityCode_manager();
            // Falls back to the located city when no city has been selected, so citycode is set
            // before the first search at the end of onCreate uses it.
            if (Util.isEmpty(citycode))
            {
                citycode = LocationManager.getInstance(this).getLocationInfo().getCityCode();
            }

            mLoadingView = (ProgressView) this.findViewById(R.id.new_housing_info_view_id_loading);
            tv_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });

            //监听清除搜索框内容
            iv_cancel.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Clearing the text also empties the shared list and refreshes the adapter, so
                    // old results go away with the query.
                    et_search.setText("");
                    haList.clear();
                    searchAdapter.notifyDataSetChanged();
                }
            });

            lv_ha.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id)
                {
                    // Guards against a click when the list has just been emptied, since
                    // get(position) on an empty list would throw.
                    if (null != haList && haList.size() > 0)
                    {
                        HaInfo info = haList.get(position);

                        // 如果小区或写字楼无详细地址，则需要查找地址后返回
                        if (Util.notEmpty(info.getLocation()))
                        {
                            // Places with a location are returned directly: the caller gets result
                            // code 1 with the item under the key "haInfo", and the item is also
                            // stored as the selected place in LocationManager.mLocationInfo.
                            Intent it = new Intent();
                            it.putExtra("haInfo", info);
                            setResult(1, it);

                            LocationManager.mLocationInfo.setSelectHaInfo(info);

                            finish();
                        }
                        else
                        {
                            Intent it_search = new Intent(SearchHaActivity.this, SearchActivity.class);
                            // Without a location the item takes the current city code and goes to
                            // SearchActivity under request code 10; a result of 100 from there
                            // finishes this screen in onActivityResult.
                            info.setCitycode(citycode);
                            it_search.putExtra("hainfo", info);
                            startActivityForResult(it_search, 10);
                        }
                    }
                }
            });

            // Any scroll state change hides the soft keyboard, see onScrollListener.
            lv_ha.setOnScrollListener(onScrollListener);

            // et_search must be assigned before the first search below, because updateMapView
            // reads its text when the reply arrives.
            et_search = (EditText) this.findViewById(R.id.et_search);
            et_search.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    // INVISIBLE rather than GONE keeps the clear icon's space in the layout while
                    // the field is empty.
                    if (Util.notEmpty(s.toString()))
                        iv_cancel.setVisibility(View.VISIBLE);
                    else
                        iv_cancel.setVisibility(View.INVISIBLE);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                { }

                @Override
                public void afterTextChanged(Editable s)
                { }
            });

            // The listener below searches on this action, on IME_ACTION_SEND or on an Enter key.
            et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            et_search.setInputType(InputType.TYPE_CLASS_TEXT);
            et_search.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    // The event can be null for IME actions, hence the null check before its key
                    // code is read; a hardware Enter and the search or send actions all run the
                    // same search.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND || (null != event && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                    {
                        if (Util.isEmpty(et_search.getText().toString()))
                        {
                            ToastUtil.show("请输入小区或房产位置");
                            // Returning true marks the action as handled even when the search is
                            // refused for empty text or no network.
                            return true;
                        }

                        if (!Util.checkNetwork(SearchHaActivity.this))
                        {
                            ToastUtil.show(R.string.no_active_network);
                            return true;
                        }

                        if (null != mLoadingView)
                            mLoadingView.show(getResources().getString(R.string.string_search));

                        // An empty location switches startSearching to a keyword query built from
                        // et_search.
                        startSearching("");

                        return true;
                    }

                    return false;
                }
            });

            // The first load is a nearby search: the WGS location with "500" appended is sent as
            // the location parameter, capped at five results.
            startSearching(LocationManager.getWGSLocation()+"500");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Builds the ha_list request. A non-empty location sends a location query, otherwise the field
     * text is sent as keyword; citycode is added in both cases. The reply goes to updateMapView
     * together with the same location.
     */
    private void startSearching(String location)
    { // 查找小区或写字楼
        try
        {
            RequestParams param = new RequestParams();
            param.put("apiKey", Util.getAppKey());
            param.put("percount", 100);
            param.put("ob", "d1");
            param.put("ver", 2);

            if (Util.notEmpty(location))
            {
                param.put("location", location);
                // Replaces the percount of 100 set above, so nearby searches return at most five
                // items.
                param.put("percount", 5);
            }
            else
            {
                param.put("keyword", et_search.getText().toString());
            }

            param.put("city", citycode);

            Network.getData(param, Network.RequestID.ha_list, new Network.IDataListener()
            {
                @Override
                public void onAchieved(Object obj)
                {
                    // The loading view is hidden on every reply, including the first nearby search
                    // where it was not shown.
                    mLoadingView.hide();

                    updateMapView(obj, location);
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 10 with result 100 is handled; the returned data is passed up
        // unchanged under result code 1, the same code as a direct pick in the item click handler.
        if (requestCode == 10 && resultCode == 100)
        {
            setResult(1, data);

            finish();
        }
    }

    /**
     * Renders infos as rows of name plus address; needdistance decides whether ll_togo is visible.
     */
    class myBaseAdapter extends BaseAdapter
    {
        boolean needdistance;
        ArrayList<HaInfo> infos;

        public myBaseAdapter(boolean bdis, ArrayList<HaInfo> list)
        {
            this.needdistance = bdis;
            this.infos = list;
        }

        @Override
        public int getCount()
        { return infos.size(); }

        @Override
        public Object getItem(int position)
        { return position; }

        @Override
        public long getItemId(int position)
        { return position; }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            try
            {
                // Rows are inflated only when no recycled view is given; the ViewHolder stored as
                // the tag spares repeated findViewById calls on reuse.
                if (null == convertView)
                {
                    convertView = LayoutInflater.from(SearchHaActivity.this).inflate(R.layout.search_item, null);
                    ViewHolder vh = new ViewHolder();
                    vh.tv_ha = (TextView) convertView.findViewById(R.id.tv_ha);
                    vh.tv_addr = (TextView) convertView.findViewById(R.id.tv_addr);
                    vh.ll_togo = (LinearLayout) convertView.findViewById(R.id.ll_togo);

                    convertView.setTag(vh);
                }

                ViewHolder vh = (ViewHolder) convertView.getTag();

                HaInfo haInfo = infos.get(position);

                vh.tv_ha.setText(haInfo.getName());

                if (needdistance)
                    vh.ll_togo.setVisibility(View.VISIBLE);
                else
                    vh.ll_togo.setVisibility(View.INVISIBLE);

                String addr = "";
                // 所在地按 小区或写字楼的 所在区域+地址显示
                String dis = "";
                String adr = "";

                if (!Util.isEmpty(haInfo.getDistrict()))
                    dis = haInfo.getDistrict();

                if (!Util.isEmpty(haInfo.getAddress()))
                    adr = haInfo.getAddress();

                // District and address are joined with no separator, so "Downtown" and "12 Main
                // St" give "Downtown12 Main St"; if both are empty the selected city name is shown
                // instead.
                addr = dis + adr;

                if (Util.isEmpty(addr))
                { // 地址为空时，所在地 取当前城市
                    addr = LocationManager.mLocationInfo.getSelectCityName_manager();
                }

                vh.tv_addr.setText(addr);
            }
            catch (Exception e)
            {
                e.printStackTrace();
                LC.e(e);
            }

            return convertView;
        }
    }

    /**
     * Holds the three row views found once per inflated row and kept as that row's tag.
     */
    class ViewHolder
    {
        TextView tv_ha;
        TextView tv_addr;
        LinearLayout ll_togo;
    }

    /**
     * 表格拖拽时，强制关闭手机键盘
     */
    AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener()
    {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState)
        {
            // Runs on every scroll state change, so starting a drag on the list already hides the
            // keyboard of the focused view.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

            // getCurrentFocus() can be null when no view has focus; then nothing is hidden.
            if (null != getCurrentFocus())
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
        {
        }

    };

    // 当需要隐藏系统键盘时的触发事件
    View.OnTouchListener spinnerTouchListener = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent)
        {
            Util.hideInputKeyboard(view);
            // Returning false after hiding the keyboard leaves the touch to the view's normal
            // handling.
            return false;
        }
    };

    /**
     * Posts a create_ha request with the typed text as haName, the current city code and the
     * user's token. On a 401 reply it calls itself again, counting attempts in the field count.
     */
    void create_ha()
    {
        try
        {
            RequestParams param = new RequestParams();
            param.put("apiKey", Util.getAppKey());
            param.put("city", citycode);                        // 城市code
            param.put("type", 2);
            param.put("userToken", AccountManager.getInstance(this).getUserInfo().getUserToken());
            param.put("haName", et_search.getText().toString());
            param.put("source", "webAppAssess");

            Network_Manager.postData(param, Network_Manager.RequestID.create_ha, new Network_Manager.IData_Code_Listener()
            {
                @Override
                public void onAchieved(int code, Object data)
                {
                    if (code >= 200 && code <= 299)
                    {

                    }
                    else
                    {
                        if (code == 401)
                        {
                            // 未授权时最多重试三次
                            count ++;
                            // Trace from count 0: the first 401 makes it 1 and retries, the second
                            // makes it 2 and retries, the third makes it 3 and stops, so at most
                            // three requests end in 401.
                            if(count < 3) {
                                create_ha();
                            }
                            return;
                        }
                        else
                        {
                            ErrorInfo error = (ErrorInfo) data;
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * Handles the ha_list reply. A null reply or an empty item list shows ll_ha instead of the
     * list and, when a query was typed, calls create_ha with it. Otherwise the items replace
     * haList and the list is shown.
     */
    void updateMapView(Object obj, String location)
    {
        try
        {
            // The cast expects HaListInfo; any other type throws and is caught below before haList
            // is touched, so the old rows stay.
            HaListInfo listInfo = (HaListInfo) obj;

            ArrayList<HaInfo> hlist = null;
            if (listInfo == null)
            {
                lv_ha.setVisibility(View.GONE);
                ll_ha.setVisibility(View.VISIBLE);
                if (Util.notEmpty(et_search.getText().toString()))
                    create_ha();
            }
            else
                hlist = listInfo.getItems();

            // The list is cleared before refilling so old and new results never mix;
            // notifyDataSetChanged at the end redraws in either case.
            haList.clear();
            if (hlist != null && hlist.size() > 0)
            {
                haList.addAll(hlist);
                lv_ha.setVisibility(View.VISIBLE);
                ll_ha.setVisibility(View.GONE);
            }
            else
            {
                lv_ha.setVisibility(View.GONE);
                ll_ha.setVisibility(View.VISIBLE);
                if (Util.notEmpty(et_search.getText().toString()))
                    create_ha();
            }
            searchAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LC.e(e);
        }
    }
}
