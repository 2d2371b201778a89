/*
 * A plain holder that groups a game's summary with its detail-page content. The holder does no
 * checks, and every field stays null until set.
 */
package com.cynovia.model;

import java.util.List;

/**
 * 游戏详情。description 存 game_des（HTML），bbsUrl 为论坛链接。
 */
public class GameDetailInfo {
    private GameInfo gameInfo;
    private String description;
    /**
     * Screenshots are an array, while guides, related games and tags are lists.
     */
    private String[] screenshots;
    private List<GuideInfo> guides;
    private String bbsUrl;
    /**
     * Related games reuse GameInfo, so each one carries the same list fields as the main game.
     */
    private List<GameInfo> relatedGames;
    private List<TagsInfo> tags;

    public GameInfo getGameInfo() {
        return gameInfo;
    }

    public void setGameInfo(GameInfo gameInfo) {
        this.gameInfo = gameInfo;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String[] getScreenshots() {
        return screenshots;
    }

    public void setScreenshots(String[] screenshots) {
        this.screenshots = screenshots;
    }

    public List<GuideInfo> getGuides() {
        return guides;
    }

    public void setGuides(List<GuideInfo> guides) {
        this.guides = guides;
    }

    public String getBbsUrl() {
        return bbsUrl;
    }

    public void setBbsUrl(String bbsUrl) {
        this.bbsUrl = bbsUrl;
    }

    public List<GameInfo> getRelatedGames() {
        return relatedGames;
    }

    public void setRelatedGames(List<GameInfo> relatedGames) {
        this.relatedGames = relatedGames;
    }

    public List<TagsInfo> getTags() {
        return tags;
    }

    public void setTags(List<TagsInfo> tags) {
        this.tags = tags;
    }
}
