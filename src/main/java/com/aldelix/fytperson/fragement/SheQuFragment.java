/*
 * Loads the HaInfo entries for the signed-in user and the configured city through a Network
 * request and shows their names in a list, where tapping a row opens a detail screen. onCreateView
 * starts the first load and requestData, the ReqFragment hook, repeats it; both go through
 * requestDate. The network callback refills orderlist, which MyAdapter reads directly by position,
 * and then calls notifyDataSetChanged to redraw. The edit button toggles isShow and swaps its own
 * label, and the slide button opens the left panel of the host Activity_main.
 */
package com.aldelix.fytperson.fragement;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.SharedPreferencesUtil;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.general.Data.DataType;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class SheQuFragment extends ReqFragment implements View.OnClickListener {
    private View        view;
    private ProgressView mLoadingView;
    private ImageButton btnSlide;
    private ListView    lv_shequ;
    private MyAdapter  adapter;
    /**
     * Backing data for MyAdapter; only the network callback in requestDate changes it.
     */
    private ArrayList<HaInfo> orderlist = new ArrayList<HaInfo>();
    private Button              btnEdit;
    private FytpersonApplication app;
    /**
     * Toggled by the edit button; it starts false, so the first press sets it to true.
     */
    private boolean     isShow;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shequ, null);
        btnSlide = (ImageButton) view.findViewById(R.id.imgSlideBtn);
        lv_shequ = (ListView) view.findViewById(R.id.lv_shequ);
        btnEdit = (Button) view.findViewById(R.id.btnEdit);
        btnSlide.setOnClickListener(this);
        btnEdit.setOnClickListener(this);
        mLoadingView = (ProgressView) view.findViewById(R.id.xfd_progress);
        // The application object supplies the cityCode sent with each request.
        app = (FytpersonApplication) getActivity().getApplication();
        adapter = new MyAdapter(getActivity());
        lv_shequ.setAdapter(adapter);
        requestDate();
        return view;
    }
    
    @Override
    public void requestData() {
        requestDate();
    }

    void requestDate() {
        // Without an attached activity there is no context for AccountManager, so the request is
        // skipped rather than sent.
        if (getActivity() != null) {
            UserInfo userInfo = AccountManager.getInstance(getActivity()).getUserInfo();
            RequestParams params = new RequestParams();
            params.put("apiKey", Util.getAppKey());
            params.put("userToken", userInfo.getUserToken());
            params.put("cityCode", app.data.userConfig.cityCode);
            // The listener runs once the request completes and receives the status code with
            // either the result list or an ErrorInfo.
            Network.getData(params, Network.RequestID.interestHa_query, new Network.IData_Code_Listener() {

                @Override
                public void onAchieved(int code, Object result) {
                    // Any 2xx code counts as success, so 204 takes this branch while 404 falls
                    // through to the error toast.
                    if (code >= 200 && code <= 299) {
                        @SuppressWarnings("unchecked")
                        ArrayList<HaInfo> houseInfos = (ArrayList<HaInfo>) result;
                        // A null list is treated as empty, so the old rows are cleared rather than
                        // left on screen.
                        if (houseInfos == null) {
                            orderlist.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Results replace the contents of orderlist, so every successful
                            // reload shows only the latest list.
                            orderlist.clear();
                            orderlist.addAll(houseInfos);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Outside 2xx the result is expected to be an ErrorInfo, and its message
                        // is shown as a toast.
                        ErrorInfo errorInfo = (ErrorInfo) result;
                        ToastUtil.show(getActivity(), errorInfo.getMessage());
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.imgSlideBtn:
            Activity_main activity_main = (Activity_main) this.getActivity();
            activity_main.showLeft();
            break;
        case R.id.btnEdit:
            if (isShow) {
                isShow = false;
                btnEdit.setText("编辑");
            } else {
                isShow = true;
                btnEdit.setText("完成");
            }
            // Redraws every visible row after the mode changes.
            adapter.notifyDataSetChanged();
            break;
        }
    }

    /**
     * getView reads rows from orderlist by position, and getCount tracks that list's size.
     */
    class MyAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public MyAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return orderlist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag instead of looking up
            // tv_title again.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lv_item_shequ, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The title is set only when Util.notEmpty accepts the name.
            if (Util.notEmpty(orderlist.get(position).getHaName())) holder.tv_title.setText(orderlist.get(position)
                    .getHaName());

            // A new listener is set on every bind, so a recycled row always opens the item at its
            // current position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a network the tap only shows a toast, and no detail screen opens.
                    if (!Util.checkNetwork(getActivity())) {
                        ToastUtil.show(R.string.no_active_network);
                        return;
                    }
                    CommItem item = new CommItem();
                    item.cityCode = orderlist.get(position).getCitycode();
                    item.id = orderlist.get(position).getHaCode();
                    item.name = orderlist.get(position).getHaName();
                    // Stores true in shared preferences under the item's ha code before opening
                    // its detail screen as an Ha data item.
                    SharedPreferencesUtil.setBoolean(getActivity(), item.id, true);
                    DetailActivityFactory.showDetailActivity(getActivity(), item.cityCode, item.id,
                            DataType.EDataItemType.Ha, item);
                    
                }
            });
            return convertView;
        }
    }

    /**
     * Holds the title view of one row so getView can skip findViewById on recycled rows.
     */
    public final class ViewHolder {
        public TextView tv_title;
    }
}
