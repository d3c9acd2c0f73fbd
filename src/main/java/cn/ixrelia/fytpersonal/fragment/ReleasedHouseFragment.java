/*
 * Shows a paged list of the houses the user has released, either for sale or for rent depending on
 * the type argument, and lets the user act on the rows they check. onCreate reads the type, then
 * onCreateView binds views, runs setupViews and calls hideRefreshing, which empties the list and
 * asks the presenter for the first page. Each page the presenter returns arrives in showHouseList,
 * is appended to houses, and the adapter is notified of the inserted range. Pull-to-refresh, a
 * scroll to the end of the list, and a delayed message after an edit or verify screen returns all
 * go back through presenter.loadHouses. The adapter's checked deal codes feed the refresh and
 * sold-out buttons, which open the two inner dialogs.
 */
package cn.ixrelia.fytpersonal.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.mvp.MvpFragment;
import cn.ixrelia.fytpersonal.activity.EditReleasedHouseActivity;
import cn.ixrelia.fytpersonal.activity.HouseVerifyActivity;
import cn.ixrelia.fytpersonal.adapter.ReleasedHaAdapter;
import cn.ixrelia.fytpersonal.presenter.HouseListPresenter;
import cn.ixrelia.fytpersonal.view.HouseListView;

import com.aldelix.lib.choose.util.StringResUtil;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.entity.HouseListInfo;
import com.ixlezo.entity.LocationInfo;
import com.ixlezo.location.LocationHelper;
import com.ixlezo.util.Util;
import com.lib.helper.ToastHelper;
import com.lib.view.ListDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 已发布房源
 * Activities that contain this fragment must implement the
 * {@link ReleasedHouseFragment.OnFragmentInteractionListener} interface.
 */
public class ReleasedHouseFragment extends MvpFragment<HouseListView, HouseListPresenter> implements HouseListView {

    @BindView(R.id.swipe)
    SwipeRefreshLayout mSwipe;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tx_empty)
    TextView mTx_empty;

    /**
     * Assigned only in onAttach, which throws when the host activity does not implement the
     * interface.
     */
    private OnFragmentInteractionListener listener;
    /**
     * Created with the fragment and handed to the base class by createPresenter, so this field and
     * the base class refer to the same presenter.
     */
    private HouseListPresenter presenter = new HouseListPresenter();

    private LinearLayoutManager layoutManager;
    /**
     * Refreshed on every scroll event and read when scrolling stops, to decide whether the last
     * row is showing.
     */
    private int lastVisiblePosition;
    /**
     * Backing rows for the adapter. Every clear or append here is followed by a matching
     * notifyItemRange call, so the adapter's positions stay in step with the list.
     */
    private List<HouseInfo> houses = new ArrayList<>();
    private ReleasedHaAdapter adapter = null;


    /**
     * Holds the first fragment argument and is passed unchanged to every presenter call and to the
     * edit screen; the value "forsale" also switches on forSale.
     */
    private String type;
    private String cityCode;
    /**
     * Any message, whatever its what value, triggers hideRefreshing, which is a full reload.
     * onActivityResult posts the message and onDestroy drops any that are still pending.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            hideRefreshing();
        }
    };
    private boolean forSale = false;


    public ReleasedHouseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ReleasedHouseFragment.
     */
    public static ReleasedHouseFragment newInstance(String param1, String param2) {
        // param1 becomes the list type read in onCreate.
        ReleasedHouseFragment fragment = new ReleasedHouseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected HouseListPresenter createPresenter() {
        // Returns the field's instance rather than a new presenter, so calls made through
        // presenter in this class reach the presenter given to the base class.
        return presenter;
    }


    @SuppressLint("WrongConstant")
    private void setupViews() {

        // Without a location the method returns before the adapter is created, so hideRefreshing
        // does nothing and other calls on adapter will fail.
        LocationInfo locationInfo = LocationHelper.locationInfo;
        if (locationInfo == null) {
            return;
        } else {
            // Prefers the city the user selected and falls back to the located city when that is
            // empty.
            cityCode = locationInfo.getSelectCityCode_choose();
            if(TextUtils.isEmpty(cityCode)){
                cityCode = LocationHelper.locationInfo.getCityCode();
            }
        }

        // The adapter receives true only when the type is exactly "forsale".
        adapter = new ReleasedHaAdapter(houses, type.equals("forsale") , this);
        mRecyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        int lColor = ContextCompat.getColor(getContext(), R.color.divider1);
        mRecyclerView.addItemDecoration(new ListDividerDecoration(getActivity(), 0, 1, lColor));
        mRecyclerView.setHasFixedSize(true);
        mSwipe.setColorSchemeResources(R.color.colorPrimary);


        //房源点击item
        adapter.setOnItemClickListener(new ReleasedHaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps are ignored while a refresh is running, because the list may be cleared and
                // refilled underneath the tapped position.
                if (mSwipe.isRefreshing()) {
                    return;
                }
                // Guards against a position past the end of the list, for example after the rows
                // were cleared but before the adapter has redrawn.
                if (houses != null && position < houses.size()) {
                    Intent intent = new Intent(getContext(), EditReleasedHouseActivity.class);
                    intent.putExtra("city", cityCode);
                    intent.putExtra("type", type);
                    intent.putExtra("ha", houses.get(position));
                    // Request code 188 is checked in onActivityResult to trigger a reload when the
                    // edit screen returns OK.
                    startActivityForResult(intent, 188);
                }
            }
        });


        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The size is read before clear so the removal notice covers every old row; with
                // 20 rows the adapter is told that positions 0 to 19 were removed. Checked codes
                // are also cleared so selections of removed rows do not carry over.
                int size = houses.size();
                houses.clear();
                adapter.getCheckedDealCodes().clear();
                adapter.notifyItemRangeRemoved(0, size);
                presenter.loadHouses(cityCode, type, true);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling has stopped, the first row is off screen
                // and the last visible position is the final item; with 20 items,
                // lastVisiblePosition 19 gives 19 + 1 == 20. A list short enough to show row 0
                // never pages this way.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findFirstVisibleItemPosition() != 0
                        && (lastVisiblePosition + 1) == adapter.getItemCount()) {
                    mSwipe.setRefreshing(true);
                    // Passes false, unlike the refresh paths, which pass true after clearing the
                    // list.
                    presenter.loadHouses(cityCode, type, false);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // The empty-list message is chosen once, by sale or rent mode, and showHouseList only
        // toggles its visibility.
        if (forSale) {
            mTx_empty.setText(StringResUtil.getString(R.string.house_nodata_sale));
        } else {
            mTx_empty.setText(StringResUtil.getString(R.string.house_nodata_rent));
        }


    }


    @Override
    public void showError(String error) {
        // Clears both progress indicators so a failed request does not leave the spinner running.
        hideLoading();
        mSwipe.setRefreshing(false);
        ToastHelper.showToastText(error);
    }

    // 刷新所有数据
    @Override
    public void hideRefreshing() {
        // Despite its name, this empties the list and reloads the first page. It does nothing
        // until setupViews has created the adapter.
        if (adapter == null) {
            return;
        }
        int size = houses.size();
        houses.clear();
        adapter.notifyItemRangeRemoved(0, size);
        adapter.getCheckedDealCodes().clear();
        presenter.loadHouses(cityCode, type, true);
    }

    @Override
    public void showHouseList(HouseListInfo listInfo) {
        // Appends rather than replaces: with 20 rows shown and 10 new items, the adapter is told
        // that positions 20 to 29 were inserted. A null or empty page leaves the list unchanged.
        hideLoading();
        mSwipe.setRefreshing(false);
        if (listInfo.getItems() != null && listInfo.getItems().size() > 0) {
            int size = houses.size();
            houses.addAll(listInfo.getItems());
            adapter.notifyItemRangeInserted(size, listInfo.getItems().size());
        }

        // Visibility follows the whole list, not the latest page, so an empty next page keeps the
        // earlier rows and hides the message.
        if (houses.size() > 0) {
            mTx_empty.setVisibility(View.INVISIBLE);
        } else {
            mTx_empty.setVisibility(View.VISIBLE);
        }
    }


    @OnClick(R.id.refresh)
        //刷新
    void refreshClick() {
        // Between 1 and 10 checked codes are sent as one request. None or more than 10 only shows
        // a toast.
        List<String> dealCodes = adapter.getCheckedDealCodes();
        if (dealCodes.size() > 0) {
            if (dealCodes.size() > 10) {
                ToastHelper.showToastRes(R.string.limited_dealcodes);
            } else {
                showLoading();
                presenter.searchByCodes(cityCode, type, dealCodes);
            }
        } else {
            ToastHelper.showToastRes(R.string.no_select);
        }
    }


    /**
     * These live on the fragment, not on a dialog, so a new SoldOutDialog starts with the status
     * and note left by the previous one.
     */
    String saleStatus;
    String soldNote;

    @OnClick(R.id.soldout)
        //已售完
    void soldOutClick() {
        // The number of checked codes picks the flow: 1 opens the status dialog, 2 to 10 open a
        // plain confirmation, and 0 or more than 10 show a toast.
        List<String> dealCodes = adapter.getCheckedDealCodes();
        if (dealCodes.size() > 0) {
            if (dealCodes.size() > 10) {
                ToastHelper.showToastRes(R.string.limited_dealcodes);
            } else if (dealCodes.size() == 1) {
                new SoldOutDialog(getActivity(), dealCodes).show();
            } else {
                new ConfirmSoldOutDialog(getActivity(), dealCodes).show();
            }
        } else {
            ToastHelper.showToastRes(R.string.no_select_sold);
        }
    }

    // 房源核验
    public void verifyHouse(HouseInfo houseInfo) {
        // Sends the selected house's deal code and class with the current city. Request code 199
        // reloads the list when the verify screen returns OK.
        Intent intent = new Intent(getContext(), HouseVerifyActivity.class);
        intent.putExtra("deal_code", houseInfo.getDealCode());
        intent.putExtra("deal_class", houseInfo.getDealclass());
        intent.putExtra("city_code", cityCode);
        startActivityForResult(intent, 199);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen (188) or the verify screen (199) reloads.
        // The loading indicator is shown at once and the reload runs 2000 ms later through the
        // handler.
        if ((requestCode == 188 ||
                requestCode == 199) && resultCode == Activity.RESULT_OK) {
            showLoading();
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    /**
     * Marks a single house with a status chosen by radio button. The confirm button is enabled
     * only when the chosen status has the input it needs.
     */
    class SoldOutDialog extends Dialog {
        private TextView confirmButton;
        private EditText priceInput, otherInput;
        private TextView unitText;
        private RadioGroup statusGroup;
        private LinearLayout priceLayout;
        private RadioButton pauseRadio;

        public SoldOutDialog(Context context, final List<String> dealCodes) {
            super(context, R.style.CustomAlertDialogTheme);
            setupDialog(dealCodes);
        }

        private void setupDialog(final List<String> dealCodes) {
            setContentView(R.layout.dialog_sold_out);
            priceInput = (EditText) findViewById(R.id.etMinPrice);
            otherInput = (EditText) findViewById(R.id.etOtherNote);
            statusGroup = (RadioGroup) findViewById(R.id.rbGroupSoldOut);
            priceLayout = (LinearLayout) findViewById(R.id.llDealed);
            pauseRadio = (RadioButton) findViewById(R.id.rbPause);
            confirmButton = (TextView) findViewById(R.id.btn_confirm);
            unitText = (TextView) findViewById(R.id.price_unit);

            // Enables confirm whenever the price text is non-empty. The price field is visible
            // only for the dealed status.
            priceInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (Util.isEmpty(s.toString())) {
                        confirmButton.setEnabled(false);
                        confirmButton.setBackgroundResource(R.drawable.ha_button_grey);
                    } else {
                        confirmButton.setEnabled(true);
                        confirmButton.setBackgroundResource(R.drawable.ha_button);
                    }
                }
            });

            // Same rule for the free-text note, which is visible only for the other status.
            otherInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (Util.isEmpty(s.toString())) {
                        confirmButton.setEnabled(false);
                        confirmButton.setBackgroundResource(R.drawable.ha_button_grey);
                    } else {
                        confirmButton.setEnabled(true);
                        confirmButton.setBackgroundResource(R.drawable.ha_button);
                    }
                }
            });

            // These unit labels match the units appended to soldNote when the house is marked
            // dealed.
            if (forSale) {
                pauseRadio.setText("暂停出售");
                unitText.setText("万元");
            } else {
                pauseRadio.setText("暂停出租");
                unitText.setText("元/月");
            }


            confirmButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // saleStatus is set only by the radio group; if the button is pressed before a
                    // choice, the press is ignored.
                    if (saleStatus == null) {
                        return;
                    }
                    // The dialog closes and loading shows before the request. soldNote is rebuilt
                    // from scratch: dealed with price 120 for sale gives "成交价：120万元", other uses
                    // the typed note, and pause or error send an empty note.
                    dismiss();
                    showLoading();
                    soldNote = "";
                    if (saleStatus.equals("dealed")) {
                        String sPrice = "成交价：" + priceInput.getText().toString();
                        if (forSale) {
                            soldNote = sPrice + "万元";
                        } else {
                            soldNote = sPrice + "元/月";
                        }
                    } else if (saleStatus.equals("other")) {
                        soldNote = otherInput.getText().toString();
                    }
                    // Only the first code is sent, since this dialog is opened only when exactly
                    // one code is checked.
                    presenter.searchByArea(cityCode, type, dealCodes.get(0), saleStatus, soldNote);
                }
            });

            statusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    soldNote = "";
                    // Each choice sets which inputs are visible, whether confirm is enabled and
                    // the status string. Pause and delete always enable confirm. Dealed and other
                    // enable it only when their input already has text. The delete button maps to
                    // the status "error".
                    switch (checkedId) {
                        case R.id.rbDealed:
                            priceLayout.setVisibility(View.VISIBLE);
                            otherInput.setVisibility(View.GONE);
                            if (Util.isEmpty(priceInput.getText()
                                    .toString())) {
                                confirmButton.setEnabled(false);
                                confirmButton.setBackgroundResource(R.drawable.ha_button_grey);
                            } else {
                                confirmButton.setEnabled(true);
                                confirmButton.setBackgroundResource(R.drawable.ha_button);
                            }
                            saleStatus = "dealed";
                            break;

                        case R.id.rbPause:
                            confirmButton.setEnabled(true);
                            otherInput.setVisibility(View.GONE);
                            confirmButton.setBackgroundResource(R.drawable.ha_button);
                            priceLayout.setVisibility(View.GONE);
                            saleStatus = "pause";
                            break;

                        case R.id.rbDelete:
                            confirmButton.setEnabled(true);
                            otherInput.setVisibility(View.GONE);
                            confirmButton.setBackgroundResource(R.drawable.ha_button);
                            priceLayout.setVisibility(View.GONE);
                            saleStatus = "error";
                            break;

                        case R.id.rbOther:
                            otherInput.setVisibility(View.VISIBLE);
                            if (Util.isEmpty(otherInput.getText()
                                    .toString())) {
                                confirmButton.setEnabled(false);
                                confirmButton.setBackgroundResource(R.drawable.ha_button_grey);
                            } else {
                                confirmButton.setEnabled(true);
                                confirmButton.setBackgroundResource(R.drawable.ha_button);
                            }
                            priceLayout.setVisibility(View.GONE);
                            saleStatus = "other";
                            break;
                        default:
                            break;
                    }
                }
            });


        }
    }

    /**
     * Asks once for confirmation and then sends all 2 to 10 checked codes together, with no status
     * or note.
     */
    class ConfirmSoldOutDialog extends Dialog {

        private TextView confirmButton;
        private TextView cancelButton;

        public ConfirmSoldOutDialog(Context context, final List<String> dealCodes) {
            super(context, R.style.CustomAlertDialogTheme);
            setupDialog(dealCodes);
        }

        private void setupDialog(final List<String> dealCodes) {
            setContentView(R.layout.dialog_confirm_sold_out);

            confirmButton = (TextView) findViewById(R.id.btn_confirm);
            cancelButton = (TextView) findViewById(R.id.btn_cancel);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Loading is shown and the request is sent before the dialog closes; cancel
                    // only closes it.
                    showLoading();
                    presenter.searchByTags(cityCode, type, dealCodes);
                    dismiss();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener interface stops the fragment at attach time
        // with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
            // forSale is set only when arguments exist and the type is exactly "forsale";
            // otherwise the fragment stays in rent mode.
            if (type.equals("forsale")) {
                forSale = true;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_released_house, container, false);
        // Views must be bound before setupViews uses them. The following hideRefreshing issues the
        // first page load, or does nothing when setupViews returned early for lack of a location.
        ButterKnife.bind(this, rootView);
        setupViews();
        hideRefreshing();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending delayed reload so the handler does not call into the fragment after it
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    public interface OnFragmentInteractionListener {


    }

}
