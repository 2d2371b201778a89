/*
 * Loads the semicolon-separated top_games.txt asset into a map once, when getInstance is first
 * called. Each line's second column becomes the key and its first column the value. Lines without
 * ";" are skipped. An IOException leaves the map null, so callers of getTopGames must handle null.
 * Both streams are closed in finally, whether or not reading succeeded.
 */
package com.cynovia.data;

import com.cynovia.gamecenter.AppContextHolder;
import com.cynovia.util.IoUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

class TopGamesCache {
    private static TopGamesCache instance;

    private Map<String, String> topGames;

    private TopGamesCache() {
        loadTopGames();
    }

    public static TopGamesCache getInstance() {

        if (instance == null) {
            synchronized (TopGamesCache.class) {
                if (instance == null) {
                    instance = new TopGamesCache();
                }
            }
        }

        return instance;
    }

    private void loadTopGames() {
        InputStream inputStream = null;
        BufferedReader reader = null;

        try {
            // 打开文件
            inputStream = AppContextHolder.getContext().getAssets().open("top_games.txt");
            if (inputStream == null) {
                topGames = null;
                return;
            }

            // 新建内存映射
            topGames = new HashMap<String, String>();

            // 循环读入文件，每行以";"分隔，第二列为键，第一列为值
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    // Returning here still runs the finally block, so the streams are closed after
                    // the last line is read.
                    return;
                }

                if(line.contains(";")) {
                    String[] cols = line.split(";", -1);
                    // A line "Game;com.example.game" maps com.example.game to Game. A repeated key
                    // keeps the value from the later line.
                    topGames.put(cols[1], cols[0]);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A failure partway through the file discards the entries already read, because the
            // whole map is set to null.
            topGames = null;
        } finally { // 关闭资源
            IoUtil.closeQuietly(inputStream);
            IoUtil.closeQuietly(reader);
        }

    }

    public Map<String, String> getTopGames() {
        return topGames;
    }
}
