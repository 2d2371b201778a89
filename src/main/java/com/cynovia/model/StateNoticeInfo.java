package com.cynovia.model;

/**
 * 游戏状态通知。state：0 加入下载，1 删除下载，3 已安装，4 已卸载；notice 存包名。
 */
public class StateNoticeInfo {
    private int state;
    private String notice;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /** 与 getNotice 相同：notice 即包名。 */
    public String getPackageName() {
        return notice;
    }
}
