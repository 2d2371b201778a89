package com.cynovia.model;

/**
 * 头图推荐项。position 存类型（0 游戏，1 联盟）；targetType 存 game_id，title 存游戏名，subtitle 存包名，linkUrl 存图标 URL。
 */
public class HeadPictureRecommenInfo {
    private String imageUrl;
    private int position;
    private String targetType;
    private String title;
    private String subtitle;
    private String linkUrl;
    private GameUnionInfo game;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public GameUnionInfo getGame() {
        return game;
    }

    public void setGame(GameUnionInfo game) {
        this.game = game;
    }
}
