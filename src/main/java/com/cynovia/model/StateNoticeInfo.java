/*
 * Carries a numeric game state change together with the affected package name. The class does not
 * check that state is one of the listed codes.
 */
package com.cynovia.model;

/**
 * 游戏状态通知。state：0 加入下载，1 删除下载，3 已安装，4 已卸载；packageName 为包名。
 */
public class StateNoticeInfo {
    private int state;
    private String packageName;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
