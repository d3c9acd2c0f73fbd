package com.ixlezo.entity;

import android.content.Context;

import java.io.Serializable;

import org.json.JSONObject;

public class ErrorInfo implements Serializable {
    /**
     * Fixed at 1. Changing it makes instances serialized earlier fail to load.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Stays 0 until setCode is called, so a code of 0 cannot be told apart from one never set.
     */
    private int code;
    private Error error;
    private String message;
    private String detail;
    private JSONObject detailInfo;

    public ErrorInfo(){
        
    }

    public int getCode() {
        return code;
    }

    public String getDetail() {
        return detail;
    }

    public JSONObject getDetailInfo() {
        return detailInfo;
    }

    public Error getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Static accessor for the same constant; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDetailInfo(JSONObject detailInfo) {
        this.detailInfo = detailInfo;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }
    
    public void checkToken(Context context){
    }
}
