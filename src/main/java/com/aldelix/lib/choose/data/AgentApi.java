/*
 * Declares two Retrofit GET calls for agent data; each sends the given map as query parameters and
 * returns a ResResult-wrapped body.
 */
package com.aldelix.lib.choose.data;

import com.ixlezo.entity.AgentHa;
import com.ixlezo.entity.AgentHouse;
import com.ixlezo.entity.ResResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface AgentApi {

    @GET("/public/csfc/agent/service-ha")
    Call<ResResult<AgentHa>> getServiceHa(@QueryMap Map<String, String> options);

    @GET("/public/csfc/agent/deal-list")
    Call<ResResult<AgentHouse>> getDealList(@QueryMap Map<String, String> options);
}
