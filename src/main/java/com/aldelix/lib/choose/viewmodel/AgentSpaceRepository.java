/*
 * Sends the two paged list requests through the Retrofit API and exposes each reply as LiveData.
 * Each query copies QueryParams fields into a string map under the server's parameter names,
 * enqueues the call and returns a new LiveData at once. The value is set later from the callback.
 * Observers must tell a null value, which means failure, apart from a real reply.
 */
package com.aldelix.lib.choose.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.aldelix.lib.choose.data.AgentApi;
import com.aldelix.lib.choose.data.RetrofitClient;
import com.aldelix.lib.choose.entity.DisplayConfig;
import com.ixlezo.entity.AgentHa;
import com.ixlezo.entity.AgentHouse;
import com.ixlezo.entity.ResResult;
import com.ixlezo.util.Util;
import com.lib.Logger;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgentSpaceRepository {
    private AgentApi service = RetrofitClient.getApi();

    /**
     * 获取小区列表。
     */

    public MutableLiveData<ResResult<AgentHa>> queryAgentHa(DisplayConfig.QueryParams params) {
        // A fresh LiveData per call, so each request has its own source; on failure it is set
        // to null.
        final MediatorLiveData<ResResult<AgentHa>> liveData = new MediatorLiveData<ResResult<AgentHa>>();
        // The server names differ from the getters: keyword is sent as cityCode, sortOrder as
        // userUid and dealType as coCode. Optional entries are left out when they are empty.
        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("cityCode", params.getKeyword());
        if (!TextUtils.isEmpty(params.getSortOrder())) {
            queryParams.put("userUid", params.getSortOrder());
        }
        if (!TextUtils.isEmpty(params.getDealType())) {
            queryParams.put("coCode", params.getDealType());
        }
        // page carries the pageIndex that ChooseHouseViewModel.nextPage wrote before the call.
        queryParams.put("page", String.valueOf(params.getPageIndex()));
        queryParams.put("pageSize", String.valueOf(params.getPageSize()));
        queryParams.put("apiKey", Util.getApiKey());
        Call<ResResult<AgentHa>> callback = service.getServiceHa(queryParams);
        callback.enqueue(new Callback<ResResult<AgentHa>>() {

            @Override
            public void onFailure(Call<ResResult<AgentHa>> call, Throwable t) {
                if (t != null) // 加保护，有时候有问题，t为空值
                    Logger.log("AgentSpaceApi", t.getMessage());
                // setValue must run on the main thread, and Retrofit on Android delivers enqueue
                // callbacks there.
                liveData.setValue(null);
            }

            @Override
            public void onResponse(Call<ResResult<AgentHa>> call, Response<ResResult<AgentHa>> response) {
                // A reply with a non-2xx status has a null body, so observers get null here too,
                // the same as for a network failure.
                liveData.setValue(response.body());
            }
        });

        return liveData;
    }

    /**
     * 获取房源列表
     */
    public MutableLiveData<ResResult<AgentHouse>> queryAgentHouses(DisplayConfig.QueryParams params) {
        final MediatorLiveData<ResResult<AgentHouse>> liveData = new MediatorLiveData<ResResult<AgentHouse>>();

        Map<String, String> queryParams = new HashMap<String, String>();
        queryParams.put("cityCode", params.getKeyword());
        // Unlike queryAgentHa, this query also sends areaCode as saleOrLease.
        queryParams.put("saleOrLease", params.getAreaCode());
        if (!TextUtils.isEmpty(params.getSortOrder())) {
            queryParams.put("userUid", params.getSortOrder());
        }
        if (!TextUtils.isEmpty(params.getDealType())) {
            queryParams.put("coCode", params.getDealType());
        }
        queryParams.put("apiKey", Util.getApiKey());
        queryParams.put("page", String.valueOf(params.getPageIndex()));
        queryParams.put("pageSize", String.valueOf(params.getPageSize()));
        Call<ResResult<AgentHouse>> callback = service.getDealList(queryParams);
        callback.enqueue(new Callback<ResResult<AgentHouse>>() {
            @Override
            public void onFailure(Call<ResResult<AgentHouse>> call, Throwable t) {
                if (t != null) // 加保护，有时候有问题，t为空值
                    Logger.log("AgentSpaceApi", t.getMessage());
                liveData.setValue(null);
            }

            @Override
            public void onResponse(Call<ResResult<AgentHouse>> call, Response<ResResult<AgentHouse>> response) {
                ResResult<AgentHouse> houseResResult = response.body();
                if (houseResResult == null || houseResResult.getData() == null) {
                    // The LiveData is new for each call, so the current value is still null and
                    // observers receive null, the same as on failure.
                    liveData.setValue(liveData.getValue());
                } else if (houseResResult.getData().getPage() >= params.getPageIndex()) { // 过滤无效的
                    liveData.setValue(response.body());
                }

            }
        });
        return liveData;
    }

}
