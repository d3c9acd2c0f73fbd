/*
 * Response envelope for trend data: a status, an error code and message pair, and a nested Data
 * payload holding five lists of AnalysisResult. Callers read getData() and then one of its list
 * getters. Nothing here checks the status before the payload is used.
 */
package com.ixlezo.entity;

import java.util.ArrayList;

public class HaTrendData {
    /**
     * Stays null until setData is called, so callers must check it before reading any list.
     */
    private Data data;
    private String errcode;
    private String errmsg;
    /**
     * Primitive int, so an unset status reads 0, which cannot be told apart from an explicit 0.
     */
    private int status;
    private int ts;

    public Data getData() {
        return data;
    }

    public String getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getStatus() {
        return status;
    }

    public int getTs() {
        return ts;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTs(int ts) {
        this.ts = ts;
    }


    /**
     * Static nested class, so it can be built without an outer HaTrendData instance.
     */
    public static class Data {

        /**
         * None of the five lists is initialized, so each getter returns null until its setter
         * runs. The setters keep the passed list itself, so later changes by the caller show
         * through here.
         */
        ArrayList<AnalysisResult> dis;
        ArrayList<AnalysisResult> dis1;
        ArrayList<AnalysisResult> ha;
        ArrayList<AnalysisResult> ha1;
        ArrayList<AnalysisResult> ha2;

        public ArrayList<AnalysisResult> getDis() {
            return dis;
        }


        public ArrayList<AnalysisResult> getDis1() {
            return dis1;
        }

        public ArrayList<AnalysisResult> getHa() {
            return ha;
        }

        public ArrayList<AnalysisResult> getHa1() {
            return ha1;
        }

        public ArrayList<AnalysisResult> getHa2() {
            return ha2;
        }

        public void setDis(ArrayList<AnalysisResult> dis) {
            this.dis = dis;
        }

        public void setDis1(ArrayList<AnalysisResult> dis1) {
            this.dis1 = dis1;
        }

        public void setHa(ArrayList<AnalysisResult> ha) {
            this.ha = ha;
        }

        public void setHa1(ArrayList<AnalysisResult> ha1) {
            this.ha1 = ha1;
        }

        public void setHa2(ArrayList<AnalysisResult> ha2) {
            this.ha2 = ha2;
        }

    }
}
