/*
 * Describes an app version as six String values: version, build, message, update time, a version
 * URL and a force value. It is filled by setters or by direct assignment, and read by getters.
 */
package com.ixlezo.entity;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    /**
     * Fixed at 1L, so serialized streams stay compatible after field changes.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The first five fields are public, so they can be read or written directly without going
     * through the setters; force is private and is reached only through getForce and setForce.
     */
    public String	version;
    public String	build;
    public String	message;
    public String updateTime;
    public  String versionUrl;
    private String	force;



    public String getBuild() {
        return build;
    }

    public String getForce() {
        return force;
    }

    public String getMessage() {
        return message;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionUrl(String versionUrl) {
        this.versionUrl = versionUrl;
    }
}
