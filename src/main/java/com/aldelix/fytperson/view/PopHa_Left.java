/*
 * Builds a district picker panel from the popprice layout and keeps its list in step with a
 * CityListBean. Once loaded, the list holds a leading "不限" row followed by the current city's
 * district names, so list row n maps to district n-1. show() either fills the list from districts
 * already held or registers a SubCityUpdateListenner and asks the bean to update, switching
 * between loading, loaded and failed views. A row click reports the district code, or null, to the
 * onDisChangedListenner_ha, then posts a Message tagged ConditionZone.ButtonType.Left to the
 * handler given by setHandler.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.DistrictInfo;
import com.belvetra.fytperson.Data.ProvinceInfo;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.lib.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class PopHa_Left {

    private ListView lvDistricts;//左边的“商区”
    private View tranv2;//透明的子view2

    private DistrictAdapter districtAdapter;
    public View popDist_ha;
    private List<String> disList;
    private Vector<DistrictInfo> districtInfos;

    private CityListBean cityListBean;
    private SubCityUpdateListenner subCityUpdateListenner;

    private ProgressBar waitBar;//商区开始加载的等待条
    private TextView tvFailed;//加载失败的提示

    private onDisChangedListenner_ha listenner;//商区改变的监听

    public String cityCode;//城市编码
    private CityInfo aimCityInfo;//当前选择的城市的信息
    /**
     * Selected row index in disList, where 0 is the "不限" row; DistrictAdapter.getView reads it to
     * highlight that row.
     */
    private int pos;//记录当前选的位置
    private Handler handler;
    /**
     * Code of the selected district, with null meaning no district; setlv_distSuccessed uses it to
     * recompute pos, and getDisname uses it to find a name.
     */
    private String districtCode;//商区编码


    public PopHa_Left() {
        Context context = FytpersonApplication.getInstance()
                .getApplicationContext();

        popDist_ha = LayoutInflater.from(context).inflate(R.layout.popprice,
                null);
        init();

    }

    /**
     * 初始化ui
     */
    private void init() {
        popDist_ha.setFocusable(false);
        popDist_ha.setFocusableInTouchMode(true);
        lvDistricts = (ListView) popDist_ha.findViewById(R.id.lvPrice);
        tranv2 = popDist_ha.findViewById(R.id.tranView2);
        waitBar = (ProgressBar) popDist_ha.findViewById(R.id.waitpro);
        tvFailed = (TextView)popDist_ha.findViewById(R.id.tvFailed);
        disList = new ArrayList<String>();
        districtAdapter = new DistrictAdapter();
        // The "不限" entry takes row 0, so district rows start at 1.
        disList.add("不限");
        lvDistricts.setAdapter(districtAdapter);
        setonListenner();
    }

    /**
     * 设置item的点击事件
     */
    private void setonListenner() {
        lvDistricts.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Stores the row and redraws so the adapter moves the highlight to the clicked
                // row.
                pos = position;
                districtAdapter.notifyDataSetChanged();
                // Row 0 means no district filter, so the listener gets null; other rows subtract
                // one to skip the leading entry, e.g. row 3 gives districtInfos element 2.
                // setConditionListenner must have been called before any click.
                if (position == 0) {
                    listenner.onDisChanged_ha(null);
                    districtCode = null;
                } else {
                    listenner.onDisChanged_ha(districtInfos.get(position - 1).code);
                    districtCode = districtInfos.get(position - 1).code;
                }
                // Passes the row text so the handler receives the label shown for the choice.
                closeDistrict(disList.get(position));
            }
        });
        tranv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the transparent area closes with null text and leaves the listener and
                // districtCode untouched.
                closeDistrict(null);
            }
        });
    }
    public interface onDisChangedListenner_ha{//商区改变的时候
        public void onDisChanged_ha(String distCdoe);
    }
    /**
     * 商区改变的监听
     *
     * @param listenner
     */
    public void setConditionListenner(onDisChangedListenner_ha listenner) {
        this.listenner = listenner;
    }

    /**
     * 设置城市信息管理类
     * @param cityListBean
     */
    public void setCityListBean(CityListBean cityListBean) {
        this.cityListBean = cityListBean;
        // Reads cityCode, so that field must be assigned before this call; aimCityInfo stays null
        // if the bean finds no match.
        aimCityInfo = cityListBean.getCityInfo(null,cityCode);
    }
    public void setHandler(Handler handler){
        this.handler = handler;
    }

    /**
     * The sub city update listener which used to request the new districts.
     */
    class SubCityUpdateListenner implements CityListBean.CityUpdateListener {
        @Override
        public void onCityUpdating(CityListBean citylist,
                                   ProvinceInfo curProvinceInfo, CityInfo curCityInfo) {
            // Shows the spinner and shrinks the list to the single "不限" row while districts load.
            waitBar.setVisibility(View.VISIBLE);
            tvFailed.setVisibility(View.GONE);
            onlyNolimit();
        }

        @Override
        public void onCityUpdateFinished(CityListBean citylist,
                                         ProvinceInfo curProvinceInfo, CityInfo curCityInfo) {
            waitBar.setVisibility(View.GONE);
            tvFailed.setVisibility(View.GONE);
            // Adopts the city object delivered by the update, then rebuilds the rows from its
            // districts.
            aimCityInfo = curCityInfo;
            setlv_distSuccessed();
        }

        @Override
        public void onCityUpdateFailed(CityListBean citylist,
                                       ProvinceInfo curProvinceInfo, CityInfo curCityInfo, String reason,
                                       Exception e) {
            Logger.v(PopHa_Left.this, "获取失败");
            // On failure the list is emptied completely, without even the "不限" row, and only the
            // failure text shows.
            nothingshow();
            tvFailed.setVisibility(View.VISIBLE);
            waitBar.setVisibility(View.GONE);
        }

    }
    public void show(){
        subCityUpdateListenner = new SubCityUpdateListenner();
        // Uses the districts already held when the target city has some; otherwise it registers
        // the listener, calls onCityUpdating directly to show the loading state at once, and then
        // asks the bean to refresh cityCode. setCityListBean must come first, because cityListBean
        // is dereferenced here.
        if(aimCityInfo!= null && aimCityInfo.districties.size()>0){
            setlv_distSuccessed();
        }else {
            cityListBean.addCityUpdateListener(subCityUpdateListenner);
            subCityUpdateListenner.onCityUpdating(cityListBean,null,aimCityInfo);
            cityListBean.updateCityInfo(null,cityCode);
        }
    }
    /**
     * 关闭商区popWindow,并返回
     *
     */
    private void closeDistrict(String textString) {
        // The Bundle key "text" carries the chosen label, or null, and obj tags the message as
        // coming from the Left button; setHandler must have been called.
        Message msg = Message.obtain();
        Bundle bundle = new Bundle();
        bundle.putString("text",textString);
        msg.setData(bundle);
        msg.obj = ConditionZone.ButtonType.Left;
        handler.sendMessage(msg);
    }
    private void onlyNolimit(){
        disList.clear();
        disList.add("不限");
        districtAdapter.notifyDataSetChanged();
    }
    private void nothingshow(){
        disList.clear();
        districtAdapter.notifyDataSetChanged();
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    /**
     * 获取商区的名字
     *
     * @param disCdoe
     *            商区的编号
     * @return
     */
    public String getDisname(String disCdoe) {
        // Searches the current city's districts for the stored districtCode and returns its name,
        // or "选择区域" when there is no city, no code or no match.
        String name = "选择区域";
        if (aimCityInfo != null){
            Vector<DistrictInfo> districtInfos = aimCityInfo.districties;
            for (int i = 0; i < districtInfos.size(); i++) {
                if (districtCode != null
                        && districtInfos.get(i).code.equals(districtCode)) {
                    name = districtInfos.get(i).name;
                    break;
                }
            }
        }
        return name;
    }


    /**
     * 设置商区列表控件
     *
     */
    public void setlv_distSuccessed() {

        // Resets to the single "不限" row before appending, so repeated calls do not duplicate
        // names.
        onlyNolimit();
        districtInfos = aimCityInfo.districties;
        if (districtCode == null) {
            pos = 0;
        }
        for (int i = 0; i < districtInfos.size(); i++) {
            disList.add(districtInfos.get(i).name);
            // District i goes in row i+1. For example, districts A, B, C with districtCode equal
            // to B's code give rows 不限, A, B, C and pos 2. If districtCode is set but matches
            // nothing, pos keeps its earlier value.
            if (districtCode != null
                    && districtCode.equals(districtInfos.get(i).code)){
                pos = i + 1;
            }
        }
        districtAdapter.notifyDataSetChanged();
    }

    /**
     * 商区容器的适配器
     *
     *
     */
    class DistrictAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return disList.size();
        }

        @Override
        public Object getItem(int position) {
            return disList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call, so only the selected row needs its background
            // set, and no background has to be reset.
            View view = LayoutInflater.from(popDist_ha.getContext()).inflate(
                    R.layout.listitem, null);

            TextView tView = (TextView) view.findViewById(R.id.textView1);
            if (pos == position) {
                tView.setBackgroundResource(R.drawable.select_bg);
            }
            tView.setText(disList.get(position));

            return view;
        }

    }
}
