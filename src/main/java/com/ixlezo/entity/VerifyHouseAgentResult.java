/*
 * Pairs two verification responses, one for a house and one for an agent, and each response holds
 * an int status, a message and a typed result. The house result carries a verified flag and a list
 * of InvalidResults entries, each a code with a reason. The agent result carries an int
 * verifyResult with its message text. Every nested type is a non-static inner class, so each
 * instance belongs to an enclosing VerifyHouseAgentResult and is created as outer.new
 * VerifyHouse(), outer.new VerifyAgent() and so on.
 */
package com.ixlezo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 返回房管认证和经纪人信息
 */
public class VerifyHouseAgentResult implements Serializable {
    private VerifyAgent agent;
    private VerifyHouse house;

    public VerifyHouseAgentResult() {
    }

    /**
     * Takes house before agent, the reverse of the field declaration order.
     */
    public VerifyHouseAgentResult(VerifyHouse house, VerifyAgent agent) {
        this.house = house;
        this.agent = agent;
    }

    public VerifyAgent getAgent() {
        return agent;
    }

    public VerifyHouse getHouse() {
        return house;
    }

    public void setAgent(VerifyAgent agent) {
        this.agent = agent;
    }

    public void setHouse(VerifyHouse house) {
        this.house = house;
    }

    /**
     * As an inner class it keeps a hidden reference to its enclosing VerifyHouseAgentResult, and
     * serializing it writes that enclosing object too.
     */
    public class VerifyHouse implements Serializable{

        private int status;
        private String message;
        private VerifyHouseResult result;

        public int getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public VerifyHouseResult getResult() {
            return result;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResult(VerifyHouseResult result) {
            this.result = result;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
    public class VerifyHouseResult implements Serializable{
        /**
         * Null until set; a verified result and an empty or null list are independent, since
         * nothing links them.
         */
        private List<InvalidResults> invalidResults;
        /**
         * Exposed through isVerified and setVerified, so under JavaBeans naming the property is
         * called verified, not isVerified.
         */
        private boolean isVerified;

        public List<InvalidResults> getInvalidResults() {
            return invalidResults;
        }

        public boolean isVerified() {
            return isVerified;
        }

        public void setInvalidResults(List<InvalidResults> invalidResults) {
            this.invalidResults = invalidResults;
        }

        public void setVerified(boolean verified) {
            isVerified = verified;
        }
    }

    public class InvalidResults implements Serializable {
        private int code;
        private String reason;

        public int getCode() {
            return code;
        }

        public String getReason() {
            return reason;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }
    /**
     * Has the same status, message and result layout as VerifyHouse, but its result is a
     * VerifyAgentResult.
     */
    public class VerifyAgent implements Serializable {
        private int status;
        private String message;
        private VerifyAgentResult result;

        public String getMessage() {
            return message;
        }

        public VerifyAgentResult getResult() {
            return result;
        }

        public int getStatus() {
            return status;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setResult(VerifyAgentResult result) {
            this.result = result;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    public class VerifyAgentResult implements Serializable{
        /**
         * An int code with no range check; its meaning is left to verifyResultMsg and to callers.
         */
        private  int verifyResult;
        private String verifyResultMsg;

        public int getVerifyResult() {
            return verifyResult;
        }

        public String getVerifyResultMsg() {
            return verifyResultMsg;
        }

        public void setVerifyResult(int verifyResult) {
            this.verifyResult = verifyResult;
        }

        public void setVerifyResultMsg(String verifyResultMsg) {
            this.verifyResultMsg = verifyResultMsg;
        }
    }
}
