/*
 * Carries the response to an address-initialization request: a status string, a flag telling
 * whether the address already has a user, a list of address codes and a task id. There is no
 * logic, only getters and setters. getHaCode returns the stored list itself, so callers share it.
 */
package com.ixlezo.entity;

import java.util.List;

public class NewHaResult {

    //当前地址已初始化的状态，false  正在初始化，true初始化完成
    String status;

    //该地址是否已属于在使用的地址，true  已经有用户添加，false没有用户添加
    boolean own;
    // 地址编码
    List<String> haCode;
    //任务编码，通过请求前面 对应地址初始化成功后返回的 任务ID
    String taskId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isOwn() {
        return own;
    }

    public void setOwn(boolean own) {
        this.own = own;
    }

    public List<String> getHaCode() {
        return haCode;
    }

    public void setHaCode(List<String> haCode) {
        this.haCode = haCode;
    }


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
