/*
 * Search screen for residential areas. Each non-empty edit of the input box, and each search key
 * action, calls presenter.searchHaSuper with the trimmed text, the city code, page 1 and 100 rows.
 * Results come back through the HaListCallback methods, where onHaSuperList refills the items list
 * shared with HaInfoAdapter and then runs updateResultViews to toggle the list, tip and no-result
 * views. The type (second-hand, rent or new) comes from the intent, defaults to second-hand, and
 * can be changed through a TypePopupMenu. Tapping a row returns or forwards a filled Condition, or
 * opens HaDetailActivity, depending on homePage, toSecond and type.
 */
package com.aldelix.lib.choose.acitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.data.HaListCallback;
import com.aldelix.lib.choose.data.HaListModel;
import com.ixlezo.entity.DistSearchList;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.entity.HaListInfo;
import com.ixlezo.entity.HaSuperListInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Constants;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.lib.entity.Condition;
import com.lib.helper.DialogHelper;
import com.lib.helper.KeyboardUtils;
import com.lib.helper.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements HaListCallback so it can hand itself, wrapped in listenerRef, to the model as the
 * receiver of search replies.
 */
public class SearchActivity extends BasicActivity implements HaListCallback {

    /**
     * 查询出来的小区列表
     */
    private ListView haListView;
    private TextView cancelView;

    private LinearLayout leftLayout, topLayout;

    private LinearLayout noResultLayout;

    /**
     * Runs the search requests; it reports back only through listenerRef, never by return value.
     */
    private HaListModel presenter = new HaListModel();

    /**
     * Only leftLayout is handled here, after the base class sees the click; onCreate registers
     * this activity as its listener. Each click builds a new TypePopupMenu and drops it below
     * topLayout.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == leftLayout) {
            new TypePopupMenu(this).showPopup(topLayout);
        }
    }

    /**
     * Type picker shown as a drop-down. Row positions 0, 1 and 2 map to second-hand, rent and new,
     * matching the order of typeNames in TypeAdapter2.
     */
    public class TypePopupMenu {
        private PopupWindow popupWindow;
        /**
         * Class constructor
         *
         * @param context Context
         */
        public TypePopupMenu(Context context) {
            // A failure while inflating or building the window is only printed and leaves
            // popupWindow null; showPopup then only prints its own exception.
            try {
                LinearLayout resLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                        R.layout.item_popmenu_choose, null);
                ListView listView = (ListView) resLayout.findViewById(R.id.lv_select);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The window is dismissed before the type changes. Each case sets the
                        // title, hides the no-result panel and reruns updateResultViews on the
                        // current items; no new search is sent, so the rows stay the same and only
                        // the tip visibility follows the new type.
                        hidePopup();
                        switch (position) {
                            case 0:
                                type = Constants.Type.Second_Hand;
                                titleView.setText("二手房");
                                noResultLayout.setVisibility(View.GONE);
                                updateResultViews();
                                break;
                            case 1:
                                type = Constants.Type.Rent;
                                titleView.setText("租房");
                                noResultLayout.setVisibility(View.GONE);
                                updateResultViews();
                                break;
                            case 2:
                                type = Constants.Type.New;
                                titleView.setText("楼盘");
                                noResultLayout.setVisibility(View.GONE);
                                updateResultViews();
                                break;
                            default:
                                break;
                        }
                    }
                });
                listView.setAdapter(new TypeAdapter2());
                // Full width and content height, so the drop-down spans the screen under the
                // anchor.
                popupWindow = new PopupWindow(resLayout, LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A background drawable is set so that, together with the outside-touchable flag
                // applied in showPopup, touches outside can dismiss the window.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Hide popup menu
         */
        public void hidePopup() {
            popupWindow.dismiss();
        }

        /**
         * Show PopupWindow
         *
         * @param view
         */
        public void showPopup(View view) {
            try {
                // Focusable and outside-touchable are set after the window is already showing, so
                // update() is needed to apply them to it.
                popupWindow.showAsDropDown(view);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.update();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        class TypeAdapter2 extends BaseAdapter {
            /**
             * The order of these names must stay in step with the position switch in the item
             * click listener.
             */
            private String[] typeNames = {"二手房", "租房", "楼盘"};

            @Override
            public int getCount() {
                return typeNames.length;
            }

            @Override
            public Object getItem(int index) {
                // Returns the position, not the name; the click listener also works only from the
                // position.
                return index;
            }

            @Override
            public long getItemId(int index) {
                return index;
            }

            @Override
            public View getView(int index, View arg1, ViewGroup arg2) {
                TypeHolder holder = null;
                try {
                    // A view is inflated only when there is none to reuse; recycled rows get their
                    // holder back from the tag.
                    if (null == arg1) {
                        arg1 = LayoutInflater.from(SearchActivity.this).inflate(R.layout.pop_item_search, null);
                        holder = new TypeHolder();
                        holder.titleView = (TextView) arg1.findViewById(R.id.title);
                        ImageView iconView = (ImageView) arg1.findViewById(R.id.iv_item_icon);

                        arg1.setTag(holder);
                    } else {
                        holder = (TypeHolder) arg1.getTag();
                    }
                    holder.titleView.setText(typeNames[index]);


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return arg1;
            }
        }

        class TypeHolder {
            TextView titleView;
        }
    }

    private ImageView cancelSearchIcon;
    private EditText inputEdit;
    private ImageView searchIcon;
    private TextView titleView;
    private boolean homePage;
    private boolean toSecond;

    private boolean noSelect;

    /**
     * Replaced in onCreate by the "cityCode" extra, which may be null. It goes out with every
     * search and fills in a missing city code on a tapped area before the detail screen opens.
     */
    private String cityCode = "";
    /**
     * 查询楼盘接口请求返回后的回调方法
     */
    private WeakReference<HaListCallback> listenerRef = new WeakReference<HaListCallback>(this);

    /**
     * Dismissed when a reply or an error arrives and again in onDestroy.
     */
    private DialogHelper progressDialog = new DialogHelper(this);

    /**
     * Rows on screen. The same list object is given to the adapter, so it is always cleared and
     * refilled in place and then followed by notifyDataSetChanged.
     */
    private ArrayList<HaInfo> items = new ArrayList<>();

    /**
     * Rows put back when the input is cleared. It starts empty and no code in this class adds to
     * it, so clearing the input leaves the list empty.
     */
    private ArrayList<HaInfo> allItems = new ArrayList<>();

    /**
     * Built with saleMode false and the shared items list, before any view exists; it is attached
     * to haListView in onCreate.
     */
    private HaInfoAdapter adapter = new HaInfoAdapter(false, items);
    /**
     * Default used when the intent carries no "type" extra.
     */
    private Constants.Type type = Constants.Type.Second_Hand;
    private Condition condition;

    private View tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before setContentView; a missing "type" extra keeps the second-hand
        // default.
        cityCode = getIntent().getStringExtra("cityCode");
        condition = (Condition) getIntent().getSerializableExtra("condition");

        Constants.Type typeIntent = (Constants.Type) getIntent().getSerializableExtra("type");
        if (typeIntent != null) {
            this.type = typeIntent;
        }
        setContentView(R.layout.activity_vt_search);
        inputEdit = (EditText) findViewById(R.id.et_input);
        cancelSearchIcon = (ImageView) findViewById(R.id.iv_search_cancel);

        cancelView = (TextView) findViewById(R.id.tv_cancel);
        topLayout = (LinearLayout) findViewById(R.id.ll_search_top);

        searchIcon = (ImageView) findViewById(R.id.imageView2);

        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        leftLayout.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);

        homePage = getIntent().getBooleanExtra("homePage", false);
        noSelect = getIntent().getBooleanExtra("noSelect", false);
        toSecond = getIntent().getBooleanExtra("toSecond", false);

        // On the home page, the type selector takes the place of the search icon.
        if (homePage) {
            leftLayout.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
        } else {
            leftLayout.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
        }

        // noSelect wins over homePage: when set, the selector is hidden and the icon shown
        // whatever homePage says.
        if (noSelect) {
            leftLayout.setVisibility(View.GONE);
            searchIcon.setVisibility(View.VISIBLE);
        }


        // Clears the text and puts back allItems; the text change also fires onTextChanged with
        // empty text, which does the same reset and hides this icon.
        cancelSearchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inputEdit.setText("");
                items.clear();
                if (allItems != null) {
                    items.addAll(allItems);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        noResultLayout = (LinearLayout) findViewById(R.id.linear_no_result);


        // Any type other than second-hand or rent, which includes New, gets the property title.
        if (this.type == Constants.Type.Second_Hand) {
            titleView.setText("二手房");
        } else if (this.type == Constants.Type.Rent) {
            titleView.setText("租房");
        } else {
            titleView.setText("楼盘");
        }


        haListView = (ListView) findViewById(R.id.lv_ha);
        tipView = findViewById(R.id.tv_tip);
        haListView.setAdapter(adapter);
        haListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // On the home page, the type decides what a tap does: sale and rent hand on a
                // filled Condition, and new opens the detail screen while keeping this one. Off
                // the home page, every tap opens the detail screen and closes this one.
                if (homePage) {
                    // A Condition from the intent is reused, so any field not overwritten below
                    // keeps its earlier value.
                    if (condition == null) {
                        condition = new Condition();
                    }
                    if (type == Constants.Type.Second_Hand) {
                        Intent intent = new Intent();
                        // The city comes from LocationHelper's selected city, not from the
                        // cityCode extra.
                        condition.setCityCode(LocationHelper.locationInfo.getSelectCityCode_choose());
                        condition.setCityName(LocationHelper.locationInfo.getSelectCityName_choose());
                        HaInfo haInfo = items.get(position);
                        condition.setSale(true);
                        condition.setHaName(haInfo.getHaName());
                        condition.setHaCode(haInfo.getHaCode());
                        // Coordinates are set to zero and the area's name, code and district are
                        // copied in, with location flag 2 and distance 1000.
                        condition.setLatitude(0D);
                        condition.setLongitude(0D);
                        condition.setDistCode(haInfo.getDistCode());
                        condition.setSale(true);
                        condition.setLocationFlag(2);
                        condition.setDistance(1000);

                        intent.putExtra("condition", condition);
                        intent.putExtra("isSale", true);
                        // With toSecond, the Condition is forwarded to ChooseHouseListActivity and
                        // this screen closes; otherwise it goes back to the caller.
                        if (toSecond) {
                            intent.setClass(SearchActivity.this, ChooseHouseListActivity.class);
                            startActivity(intent);
                            finish();
                        } else {

                            // The filled Condition and isSale travel back under RESULT_CANCELED,
                            // not RESULT_OK.
                            setResult(Activity.RESULT_CANCELED, intent);
                            finish();
                        }

                    } else if (type == Constants.Type.Rent) {
                        // Same steps as the sale branch, but with sale false and isSale false in
                        // the intent.
                        Intent intent = new Intent();
                        condition.setCityCode(LocationHelper.locationInfo.getSelectCityCode_choose());
                        condition.setCityName(LocationHelper.locationInfo.getSelectCityName_choose());

                        HaInfo haInfo = items.get(position);
                        condition.setSale(false);
                        condition.setHaName(haInfo.getHaName());
                        condition.setHaCode(haInfo.getHaCode());
                        condition.setLatitude(0D);
                        condition.setLongitude(0D);
                        condition.setDistCode(haInfo.getDistCode());
                        condition.setSale(false);
                        condition.setDistance(1000);
                        condition.setLocationFlag(2);

                        intent.putExtra("condition", condition);
                        intent.putExtra("isSale", false);
                        if (toSecond) {
                            intent.setClass(SearchActivity.this, ChooseHouseListActivity.class);
                            startActivity(intent);
                            finish();
                        } else {

                            setResult(Activity.RESULT_CANCELED, intent);
                            finish();
                        }
                    } else if (type == Constants.Type.New) {
                        Intent intent = new Intent(SearchActivity.this,
                                HaDetailActivity.class);
                        HaInfo ha = items.get(position);
                        // Rows without a city code get the screen's cityCode before being passed
                        // on.
                        if (Util.isEmpty(ha.getCityCode())) {
                            ha.setCityCode(cityCode);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("haInfo", ha);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }


                } else {
                    Intent intent = new Intent(SearchActivity.this,
                            HaDetailActivity.class);
                    HaInfo ha = items.get(position);
                    if (Util.isEmpty(ha.getCityCode())) {
                        ha.setCityCode(cityCode);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("haInfo", ha);
                    intent.putExtras(bundle);
                    startActivity(intent);

                    // The keyboard is hidden before finishing, so it does not stay up over the
                    // detail screen.
                    KeyboardUtils.hideKeyboard(inputEdit);
                    finish();
                }

            }
        });
        // Scrolling the results hides the keyboard; see scrollListener.
        haListView.setOnScrollListener(scrollListener);
        inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Each non-empty edit sends a request at once, with no delay and no network check,
                // and every reply replaces items wholesale in onHaSuperList. The test uses the raw
                // text but the query is trimmed, so typing two spaces shows the clear icon and
                // searches for an empty string.
                if (Util.isNotEmpty(s.toString())) {
                    cancelSearchIcon.setVisibility(View.VISIBLE);
                    presenter.searchHaSuper("11", inputEdit.getText().toString().trim(), cityCode, 1, 100, listenerRef);
                } else {
                    cancelSearchIcon.setVisibility(View.INVISIBLE);
                    items.clear();
                    if (allItems != null) {
                        items.addAll(allItems);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });

        inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                // The search action is configured above as IME_ACTION_SEARCH; IME_ACTION_SEND and
                // Enter search too.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Acting only on key-up keeps a single Enter press from searching twice; an
                    // action with no key event searches at once.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        // The empty check uses the untrimmed text, so input of only spaces passes
                        // and searches with an empty query.
                        if (Util.isEmpty(inputEdit.getText().toString())) {
                            ToastUtils.showToastText("请输入小区或房产位置");
                        } else {
                            // Unlike the search-as-you-type path, the explicit search checks the
                            // network first and toasts when none is available.
                            if (Util.isNetworkAvailable(SearchActivity.this)) {
                                KeyboardUtils.hideKeyboard(inputEdit);

                                presenter.searchHaSuper("11", inputEdit.getText().toString().trim(), cityCode, 1, 100, listenerRef);
                            } else {
                                ToastUtils.showToastRes(R.string.no_active_network);
                            }
                        }
                    }
                    return true;
                }
                return false;
            }

        });

        // Focus goes to the input so typing can start at once.
        inputEdit.requestFocus();
    }

    /**
     * Adapter over the list it is given, which is the activity's items. A row shows the area name
     * and, below it, the district and address joined together.
     */
    class HaInfoAdapter extends BaseAdapter {

        boolean saleMode;
        ArrayList<HaInfo> items;

        public HaInfoAdapter(boolean saleMode, ArrayList<HaInfo> items) {
            this.saleMode = saleMode;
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

        /**
         * 列表显示的内容
         */
        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            // Building and filling the row share one try block, so an exception is printed and the
            // view returned as it stands.
            SearchItemHolder holder = null;

            try {
                // 没有可复用的convertView时重新填充
                if (null == convertView) {

                    convertView = LayoutInflater.from(SearchActivity.this)
                            .inflate(R.layout.search_item_choose, null);
                    holder = new SearchItemHolder();
                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.tv_ha);
                    holder.addressView = (TextView) convertView
                            .findViewById(R.id.tv_addr);
                    convertView.setTag(holder);
                } else {
                    holder = (SearchItemHolder) convertView.getTag();
                }

                // The position indexes the adapter's own list, which is the same object as the
                // activity's items.
                HaInfo haInfo = items.get(position);

                holder.titleView.setText(haInfo.getHaName());
                // Parts are joined with no separator: district "A" and address "B" give "AB", and
                // both empty give an empty line.
                String addr = "";
                if (!Util.isEmpty(haInfo.getDistName())) {
                    addr += haInfo.getDistName();
                }
                if (!Util.isEmpty(haInfo.getAddress())) {
                    addr += haInfo.getAddress();
                }
                if (Util.isEmpty(addr)) {
                }

                holder.addressView.setText(addr);

                // 异常处理
            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }
    }

    class SearchItemHolder {
        TextView titleView;
        TextView addressView;
    }

    /**
     * Any change of scroll state, including the start of a drag, hides the soft keyboard using the
     * window token of the view that has focus.
     */
    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

            //隐藏键盘
            InputMethodManager inputMethodManager = (InputMethodManager) SearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(
                    SearchActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        }
    };

    /**
     * Any loading dialog is dismissed and the keyboard hidden as the screen goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismissLoading();
        KeyboardUtils.hideKeyboard(inputEdit);
    }

    /**
     * This screen only sends super-list searches, so the other callbacks (this one, onDistList and
     * onPromotions) are left empty.
     */
    @Override
    public void onHaList(HaListInfo haListInfo) {
    }

    /**
     * A null result, or one with no position, clears the rows. updateResultViews then hides the
     * list and shows the no-result panel when the input has text.
     */
    @Override
    public void onHaSuperList(HaSuperListInfo result) {
        progressDialog.dismissLoading();
        ArrayList<HaInfo> haList = null;
        if (result != null && result.getPosition() != null) {
            haList = result.getPosition().getItems();
        }
        items.clear();

        if (haList != null) {
            items.addAll(haList);
        }
        adapter.notifyDataSetChanged();

        updateResultViews();
    }

    /**
     * With no rows, the list and tip are hidden and the no-result panel is shown only when the
     * trimmed input has text; it is never hidden on this path. With rows, the list is shown, and
     * the tip is shown only for second-hand and rent.
     */
    void updateResultViews() {
        if (items.size() == 0) {
            if (Util.isNotEmpty(inputEdit.getText().toString().trim())) {
                noResultLayout.setVisibility(View.VISIBLE);
            }
            haListView.setVisibility(View.GONE);
            tipView.setVisibility(View.GONE);

        } else {
            noResultLayout.setVisibility(View.GONE);
            haListView.setVisibility(View.VISIBLE);

            if (this.type == Constants.Type.Second_Hand || this.type == Constants.Type.Rent) {
                tipView.setVisibility(View.VISIBLE);
            } else {
                tipView.setVisibility(View.GONE);

            }
        }
    }

    @Override
    public void onDistList(DistSearchList distList) {

    }

    @Override
    public void onPromotions(HaListInfo haListInfo) {

    }

    /**
     * Closes any loading dialog and shows the model's message as a toast; the current rows are
     * left as they are.
     */
    @Override
    public void onError(String message) {
        progressDialog.dismissLoading();
        ToastUtils.showToastText(message);
    }

}
