/*
 * Search response holding two lists of GameInfo, one for matches and one for suggestions. Both
 * lists are stored and returned by reference and are null until set.
 */
package com.cynovia.model;

import java.util.List;

/**
 * 搜索结果：games 为结果列表，suggestions 为推荐游戏。
 */
public class SearchResultInfo {
    private List<GameInfo> games;
    private List<GameInfo> suggestions;

    public List<GameInfo> getGames() {
        return games;
    }

    public void setGames(List<GameInfo> games) {
        this.games = games;
    }

    public List<GameInfo> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<GameInfo> suggestions) {
        this.suggestions = suggestions;
    }
}
