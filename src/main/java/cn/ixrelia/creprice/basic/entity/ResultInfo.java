/*
 * Carries a result as seven strings, including status, success and message alongside the dataInfo
 * text; every value is kept as text and nothing here compares or interprets it.
 */
package cn.ixrelia.creprice.basic.entity;

import java.io.Serializable;

public class ResultInfo implements Serializable {
    /**
     * The fixed serialVersionUID lets serialized instances still load after compatible changes;
     * SearchEntity, SearchHaEntity and SummaryInfo use the same number.
     */
    private static final long serialVersionUID = 829703192859776342L;
    private String dataInfo;
    private String message;
    private String returnid;
    private String status;
    private String success;
    private String suitcode;
    private String zxcode;

    public String getDataInfo() {
        return this.dataInfo;
    }

    public String getMessage() {
        return this.message;
    }

    public String getReturnid() {
        return this.returnid;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSuccess() {
        return this.success;
    }

    public String getSuitcode() {
        return this.suitcode;
    }

    public String getZxcode() {
        return this.zxcode;
    }

    public void setDataInfo(String dataInfo) {
        this.dataInfo = dataInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReturnid(String returnid) {
        this.returnid = returnid;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setSuitcode(String suitcode) {
        this.suitcode = suitcode;
    }

    public void setZxcode(String zxcode) {
        this.zxcode = zxcode;
    }

    /**
     * Static, so it returns the class constant without needing an instance; reading it has no
     * effect on serialization.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
