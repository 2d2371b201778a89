package com.cynovia.model;

/**
 * 待上报的统计记录。gameId 存行 _id，gameName 存统计数据，packageName 存上报地址。
 */
public class AnalysisGameInfo {
    private int gameId;
    private String gameName;
    private String packageName;

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
