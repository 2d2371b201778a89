/*
 * One recommended entry for the header-picture area. It holds an image URL plus either a group of
 * game fields (id, name, package, icon) or a union reference, and type decides which group
 * applies. All fields use plain accessors with no checks.
 */
package com.cynovia.model;

/**
 * 头图推荐项。type：0 游戏，1 联盟。
 */
public class HeadPictureRecommenInfo {
    private String imageUrl;
    private int type;
    /**
     * The game id is held as a String here, unlike the int gameId in GameUpdateInfo, so callers
     * comparing the two must convert.
     */
    private String gameId;
    private String gameName;
    private String packageName;
    private String iconUrl;
    /**
     * Meant for union entries. Nothing in this class keeps it consistent with type.
     */
    private GameUnionInfo union;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public GameUnionInfo getUnion() {
        return union;
    }

    public void setUnion(GameUnionInfo union) {
        this.union = union;
    }
}
