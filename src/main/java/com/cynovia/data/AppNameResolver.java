/*
 * Looks up the game id for a package name in the map held by TopGamesCache, returning null when
 * the package is unknown.
 */
package com.cynovia.data;

import java.util.Map;

/**
 * 按包名查已知游戏（assets/top_games.txt），返回其游戏 ID；未知返回 {@code null}。
 */
public class AppNameResolver {

    private static final AppNameResolver instance = new AppNameResolver();

    public static AppNameResolver getInstance() {
        return instance;
    }

    public String getGameId(String packageName) {
        Map<String, String> topGames = TopGamesCache.getInstance().getTopGames();
        // Null is returned both when the cache has no map and when the package is not in it.
        return topGames == null ? null : topGames.get(packageName);
    }
}
