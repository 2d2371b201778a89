/*
 * Builds a newest-first query over the download table. The setters only store flags, and execute
 * turns them into selection clauses joined with AND, plus the id arguments. Rows flagged deleted
 * are left out unless setIncludeAll(true) was called.
 */
package com.cynovia.download;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载表的查询条件：按 id 过滤、只要下载界面可见的行、是否包括已标记删除的行。
 */
public class DownloadRequest {

    private long[] ids;
    private boolean onlyVisible;
    private boolean includeAll;

    public DownloadRequest byIds(long... ids) {
        this.ids = ids;
        return this;
    }

    public void setFilterById(long id) {
        this.ids = new long[] {id};
    }

    public void setOnlyIncludeVisibleInDownloadsUi(boolean value) {
        this.onlyVisible = value;
    }

    public DownloadRequest setIncludeAll(boolean value) {
        this.includeAll = value;
        return this;
    }

    public Cursor execute(ContentResolver resolver, String[] projection, Uri baseUri) {
        List<String> conditions = new ArrayList<String>();
        String[] args = null;
        // The id clause and its argument array come from the same helper, so the placeholders and
        // the args line up; without ids, args stays null.
        if (ids != null) {
            conditions.add(DownloadManagerHelper.buildIdSelection(ids));
            args = DownloadManagerHelper.buildIdArgs(ids);
        }
        if (onlyVisible) {
            conditions.add("is_visible_in_downloads_ui != 0");
        }
        if (!includeAll) {
            conditions.add("deleted != 1");
        }
        // With no conditions the selection is null and every row matches; e.g. onlyVisible with
        // includeAll false gives "is_visible_in_downloads_ui != 0 AND deleted != 1".
        String selection = conditions.isEmpty() ? null : TextUtils.join(" AND ", conditions);
        return resolver.query(baseUri, projection, selection, args, "lastmod DESC");
    }
}
