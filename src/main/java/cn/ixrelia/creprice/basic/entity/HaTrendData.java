/*
 * Holds a trend-chart response envelope: an error code and message, an integer status, an integer
 * ts value, and a Data object. Data carries three AnalysisResult slots named ha, ha1 and ha2. The
 * class has no logic, so callers inspect status or errcode themselves before reading data.
 */
package cn.ixrelia.creprice.basic.entity;

import com.ixlezo.entity.AnalysisResult;

/** 趋势图实体 */
public class HaTrendData {

    /**
     * Null when the response carried no data object. Callers must check it before reading the
     * nested results.
     */
    private Data data;
    private String errcode;
    private String errmsg;
    private int status;
    /**
     * Held as int, so any value outside the int range cannot be stored here.
     */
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
     * Declared static, so it can be created without an enclosing HaTrendData instance. The three
     * slots are independent, and any of them may be null.
     */
    public static class Data {

        private AnalysisResult ha;
        private AnalysisResult ha1;
        private AnalysisResult ha2;

        public AnalysisResult getHa() {
            return ha;
        }

        public AnalysisResult getHa1() {
            return ha1;
        }

        public AnalysisResult getHa2() {
            return ha2;
        }

        public void setHa(AnalysisResult ha) {
            this.ha = ha;
        }

        public void setHa1(AnalysisResult ha1) {
            this.ha1 = ha1;
        }

        public void setHa2(AnalysisResult ha2) {
            this.ha2 = ha2;
        }

    }
}
