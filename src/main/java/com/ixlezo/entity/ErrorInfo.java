/*
 * Carries one error result: a numeric code, an Error, a message, a detail string and a parsed JSON
 * detail object. JSONObject does not implement Serializable, so detailInfo is transient. The
 * private writeObject and readObject pair sends it as JSON text after the default fields and
 * rebuilds it on read.
 */
package com.ixlezo.entity;

import android.content.Context;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private int code;
    private Error error;
    private String message;
    private String detail;
    /**
     * Skipped by default serialization; writeObject and readObject carry it as text instead.
     */
    private transient JSONObject detailInfo;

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

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        // Written after the default fields, and readObject reads it back in the same order; a null
        // object is written when detailInfo is null, so the reader restores null.
        out.writeObject(detailInfo == null ? null : detailInfo.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json;
        try {
            // The cast fails with ClassCastException if the next object is not a String.
            json = (String) in.readObject();
        } catch (OptionalDataException e) {
            // If the stream holds primitive data instead of an object here, detailInfo comes back
            // null rather than the read failing.
            json = null;
        }
        try {
            // For example, the text {"a":1} becomes a JSONObject with key a.
            detailInfo = json == null ? null : new JSONObject(json);
        } catch (JSONException e) {
            // Malformed JSON becomes an InvalidObjectException, so the whole deserialization fails
            // as an IOException rather than yielding a half-built object.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
