/*
 * Picks the handler for a URI by its match code, creating handlers lazily and caching them. Each
 * pair of codes, the table form and the single-row form, shares one instance. The method is
 * synchronized, so two threads asking at once cannot build two handlers for the same pair.
 */
package com.cynovia.provider;

import android.content.UriMatcher;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriHandlerRegistry
{
    /**
     * Codes that have no case in the switch are never stored, so every lookup for them goes
     * through the switch again and returns null.
     */
    private static Map<Integer, UriHandler> handlers = new HashMap<Integer, UriHandler>();
    
    private static GameUriMatcher uriMatcher = GameUriMatcher.getInstance();
    
    public static synchronized UriHandler getHandler(Uri uri)
    {
        UriHandler handler = null;
        int code = uriMatcher.match(uri);
        // An unmatched URI gives null, which Provider turns into a null or 0 result.
        if (code == UriMatcher.NO_MATCH)
        {
            return handler;
        }
        handler = handlers.get(code);
        if (handler != null)
        {
            return handler;
        }
        
        // one handler instance serves both the directory code and the single-item code
        switch (code)
        {
        case GameUriMatcher.MATCH_LOCAL_GAMES:
        case GameUriMatcher.MATCH_LOCAL_GAMES_WITH_ID:
            handler = new LocalGameHandler();
            handlers.put(GameUriMatcher.MATCH_LOCAL_GAMES, handler);
            handlers.put(GameUriMatcher.MATCH_LOCAL_GAMES_WITH_ID, handler);
            break;
        case GameUriMatcher.MATCH_UPDATE_LOCAL_GAMES:
        case GameUriMatcher.MATCH_UPDATE_LOCAL_GAMES_WITH_ID:
            // The update codes get their own LocalGameHandler, separate from the one for the table
            // codes. Both use the same singleton database helper.
            handler = new LocalGameHandler();
            handlers.put(GameUriMatcher.MATCH_UPDATE_LOCAL_GAMES, handler);
            handlers.put(GameUriMatcher.MATCH_UPDATE_LOCAL_GAMES_WITH_ID, handler);
            break;
        case GameUriMatcher.MATCH_ANALYSIS_GAMES:
        case GameUriMatcher.MATCH_ANALYSIS_GAMES_WITH_ID:
            handler = new AnalysisGameHandler();
            handlers.put(GameUriMatcher.MATCH_ANALYSIS_GAMES, handler);
            handlers.put(GameUriMatcher.MATCH_ANALYSIS_GAMES_WITH_ID, handler);
            break;
        case GameUriMatcher.MATCH_PAYLOAD:
        case GameUriMatcher.MATCH_PAYLOAD_WITH_ID:
            handler = new PayloadProvider();
            handlers.put(GameUriMatcher.MATCH_PAYLOAD, handler);
            handlers.put(GameUriMatcher.MATCH_PAYLOAD_WITH_ID, handler);
            break;
        case GameUriMatcher.MATCH_DETECT_LIST:
        case GameUriMatcher.MATCH_DETECT_LIST_WITH_ID:
            handler = new DetectListHandler();
            handlers.put(GameUriMatcher.MATCH_DETECT_LIST, handler);
            handlers.put(GameUriMatcher.MATCH_DETECT_LIST_WITH_ID, handler);
            break;
        default:
            break;
        }
        return handler;
    }

}
