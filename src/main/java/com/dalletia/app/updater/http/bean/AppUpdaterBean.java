/*
 * Server response describing the newest version and how often the upgrade popup may appear. Gson
 * fills it through the no-argument constructor, so the field initializers act as defaults whenever
 * the JSON omits a key: continuous 3, continuousInterval 1, subsequentInterval 7, popupPointTime
 * "08:00" and interval "3". force is a string flag that isForcedUpdate turns into a boolean.
 */
package com.dalletia.app.updater.http.bean;

import com.google.gson.annotations.SerializedName;

public class AppUpdaterBean {

    private int continuous = 3;     // 连续弹出升级弹框 次数
    @SerializedName("continuous_interval")
    private int continuousInterval = 1;// 连续弹出升级弹框间隔时间（天）
    @SerializedName("subsequent_interval")
    private int subsequentInterval = 7;   // 连续弹出完后，后续弹出间隔时间（天）
    @SerializedName("popup_point_time")
    private String popupPointTime = "08:00"; // 弹出时间点，格式时:分，比如：08:00 ，表示早上8点钟弹出

    private String msg; // “修复bug\n优化功能”
    private String force; // “0” 非强制更新 “1” 强制更新
    private String title; //“杂志”
    private String url; // 安装包下载地址
    /**
     * Unlike the int schedule fields, this is a string and must be parsed before any arithmetic.
     */
    private String interval = "3"; //  更新间隔 默认三天
    @SerializedName("new_version_number")
    private String versionNumber;// 当前服务器最新版本号

    public AppUpdaterBean() {

    }

    public AppUpdaterBean(int continuous, int continuousInterval, int subsequentInterval, String popupPointTime, String msg, String force, String title, String url, String interval, String versionNumber) {
        this.continuous = continuous;
        this.continuousInterval = continuousInterval;
        this.subsequentInterval = subsequentInterval;
        this.popupPointTime = popupPointTime;
        this.msg = msg;
        this.force = force;
        this.title = title;
        this.url = url;
        this.interval = interval;
        this.versionNumber = versionNumber;
    }

    /**
     * Only url is set here. Every other field keeps its initializer default, and msg, force, title
     * and versionNumber stay null.
     */
    public AppUpdaterBean(String url) {
        this.url = url;
    }

    /**
     * The four popup schedule fields keep their initializer defaults here.
     */
    public AppUpdaterBean(String msg, String force, String title, String url, String interval, String versionNumber) {
        this.msg = msg;
        this.force = force;
        this.title = title;
        this.url = url;
        this.interval = interval;
        this.versionNumber = versionNumber;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getForce() {
        return force;
    }

    /**
     * 是否强制更新
     */
    public boolean isForcedUpdate() {
        // Only the exact string "1" counts as forced. null, "0" or any other value returns false,
        // and the null-safe equals never throws.
        return "1".equals(force);
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }


    public String getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getContinuous() {
        return continuous;
    }

    public int getContinuousInterval() {
        return continuousInterval;
    }

    public int getSubsequentInterval() {
        return subsequentInterval;
    }

    public String getPopupPointTime() {
        return popupPointTime;
    }
}
