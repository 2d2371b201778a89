/*
 * Maps content URIs under one authority to integer match codes, so that handlers can switch on the
 * kind of request. Each table path is registered twice: the bare path for the whole table, and
 * path/# for a single numeric row id. One lazily created shared instance holds the UriMatcher.
 * Callers get it through getInstance and then call match.
 */
package com.cynovia.provider;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * UriMatcher类.
 */
public class GameUriMatcher {
    /**
     * Every URI constant below and every pattern registered in the constructor is built from this
     * authority, so changing it changes both together.
     */
    public static final String AUTHORITY = "com.cynovia.game";

    public static final Uri LOCAL_GAME_URI = Uri.parse("content://" + AUTHORITY + "/local_game");
    /**
     * This URI is nested under local_game. Its last path segment, update_local_game, is what the
     * constructor joins onto local_game to build the update patterns.
     */
    public static final Uri UPDATE_LOCAL_GAME_URI = Uri.parse("content://" + AUTHORITY + "/local_game/update_local_game");
    public static final Uri ANALYSIS_GAME_URI = Uri.parse("content://" + AUTHORITY + "/analysis_game");
    public static final Uri PAYLOAD_URI = Uri.parse("content://" + AUTHORITY + "/payload");
    public static final Uri DETECT_LIST_URI = Uri.parse("content://" + AUTHORITY + "/detect_list");
    
    // ////////////////////////local_game/////////////////////////////////////
    public static final int MATCH_LOCAL_GAMES = 11;
    /**
     * Codes come in pairs for each path: the lower one for the whole table and the next value for
     * a row addressed by id. All values are distinct, so one switch can tell them apart.
     */
    public static final int MATCH_LOCAL_GAMES_WITH_ID = 12;

    ////////////////////////update_local_game////////////////////////////////////
    public static final int MATCH_UPDATE_LOCAL_GAMES = 41;
    public static final int MATCH_UPDATE_LOCAL_GAMES_WITH_ID = 42;

    // ////////////////////////analysis_games/////////////////////////////////////
    public static final int MATCH_ANALYSIS_GAMES = 51;
    public static final int MATCH_ANALYSIS_GAMES_WITH_ID = 52;
    
    //////////////////////// payload //////////////////////////////////////////
    public static final int MATCH_PAYLOAD = 71;
    public static final int MATCH_PAYLOAD_WITH_ID = 72;
    
    // ////////////////////////detect_list/////////////////////////////////////
    public static final int MATCH_DETECT_LIST = 81;
    public static final int MATCH_DETECT_LIST_WITH_ID = 82;

    /**
     * volatile makes the fully built instance visible to other threads once getInstance publishes
     * it under the lock.
     */
    private static volatile GameUriMatcher instance; // 加入volatile关键字
    
    private UriMatcher uriMatcher;

    /**
     * Double-checked locking: the unsynchronized null test skips the lock after the first call,
     * and the second test inside the lock keeps two racing threads from building two matchers.
     */
    public static GameUriMatcher getInstance() {
        if (instance == null) {
            synchronized (GameUriMatcher.class) {
                if (instance == null) {
                    instance = new GameUriMatcher();
                }
            }
        }

        return instance;
    }
    
    private GameUriMatcher() {
        // NO_MATCH is what match returns for a URI that fits no pattern; it differs from every
        // code declared above.
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "local_game", MATCH_LOCAL_GAMES);
        // # matches only a numeric segment, so local_game/5 yields 12 while local_game/abc yields
        // NO_MATCH.
        uriMatcher.addURI(AUTHORITY, "local_game/#", MATCH_LOCAL_GAMES_WITH_ID);
        // Builds local_game/update_local_game from the two URI constants. That exact path maps to
        // 41, and the same path with /7 appended maps to 42.
        uriMatcher.addURI(AUTHORITY, LOCAL_GAME_URI.getLastPathSegment() + "/"
                + UPDATE_LOCAL_GAME_URI.getLastPathSegment(), MATCH_UPDATE_LOCAL_GAMES);
        uriMatcher.addURI(AUTHORITY, LOCAL_GAME_URI.getLastPathSegment() + "/"
                + UPDATE_LOCAL_GAME_URI.getLastPathSegment() + "/#", MATCH_UPDATE_LOCAL_GAMES_WITH_ID);
        uriMatcher.addURI(AUTHORITY, "analysis_game", MATCH_ANALYSIS_GAMES);
        uriMatcher.addURI(AUTHORITY, "analysis_game/#", MATCH_ANALYSIS_GAMES_WITH_ID);
        
        uriMatcher.addURI(AUTHORITY, "payload", MATCH_PAYLOAD);
        uriMatcher.addURI(AUTHORITY, "payload/#", MATCH_PAYLOAD_WITH_ID);
        
        uriMatcher.addURI(AUTHORITY, "detect_list", MATCH_DETECT_LIST);
        uriMatcher.addURI(AUTHORITY, "detect_list/#", MATCH_DETECT_LIST_WITH_ID);
    }
    
    /**
     * 根据URI取得UriMatchCode.
     * @param uri URI
     * @return UriMatchCode
     */
    public int match(Uri uri){
        // Returns one of the codes above, or NO_MATCH when the authority or path fits no
        // registered pattern.
        return uriMatcher.match(uri);
    }
}
