package com.cynovia.provider;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class UriHandlerRegistry
{
    private static Map<Integer, UriHandler> handlers = new HashMap<Integer, UriHandler>();
    
    private static GameUriMatcher uriMatcher = GameUriMatcher.getInstance();
    
    public static synchronized UriHandler getHandler(Uri uri)
    {
        UriHandler handler = null;
        int code = uriMatcher.match(uri);
        if (code == -1)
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
        case 11:
        case 12:
            handler = new LocalGameHandler();
            handlers.put(11, handler);
            handlers.put(12, handler);
            break;
        case 41:
        case 42:
            handler = new LocalGameHandler();
            handlers.put(41, handler);
            handlers.put(42, handler);
            break;
        case 51:
        case 52:
            handler = new AnalysisGameHandler();
            handlers.put(51, handler);
            handlers.put(52, handler);
            break;
        case 71:
        case 72:
            handler = new PayloadProvider();
            handlers.put(71, handler);
            handlers.put(72, handler);
            break;
        case 81:
        case 82:
            handler = new DetectListHandler();
            handlers.put(81, handler);
            handlers.put(82, handler);
            break;
        default:
            break;
        }
        return handler;
    }

}
