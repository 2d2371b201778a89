/*
 * Stores and reads push messages in the payload table through the content resolver and
 * GameUriMatcher.PAYLOAD_URI. Each message is written from a PayLoadInfo and flagged by an integer
 * is_read column. Messages can be listed with the highest _id first or counted by unread state.
 */
package com.cynovia.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cynovia.model.PayLoadInfo;

public class MessageDao {
  
  private Context context;
  
  public MessageDao(Context context) {
    this.context = context;
  }
  
  public void insertMessage(PayLoadInfo payLoad) {
    if (payLoad == null) {
      return;
    }
    
    ContentValues values = new ContentValues();
    values.put("msg_type", payLoad.getType());
    values.put("title", payLoad.getTitle());
    values.put("content", payLoad.getContent());
    values.put("time", payLoad.getTime());
    values.put("is_read", payLoad.getRead());
    values.put("action", payLoad.getAction());
    values.put("data", payLoad.getData());
    
    context.getContentResolver().insert(GameUriMatcher.PAYLOAD_URI, values);
  }
  
  /**
   * Targets one row by an _id selection on the table URI rather than the payload/# URI. Returns
   * the number of rows changed, which is 0 when the id is absent.
   */
  public int markRead(int isRead, int id) {
    int updated = 0;
    ContentValues values = new ContentValues();
    values.put("is_read", isRead);
    String[] args = new String[] {String.valueOf(id)};
    updated = context.getContentResolver().update(GameUriMatcher.PAYLOAD_URI, 
        values, "_id"+"=?", args);
    
    return updated;
  }
  
  /**
   * A null projection asks for all columns. The caller closes the returned cursor, which may be
   * null.
   */
  public Cursor queryAllMessages() {
    return context.getContentResolver().query(GameUriMatcher.PAYLOAD_URI, 
        null, null, null, "_id"+" DESC");
  }
  
  public int countUnread() {
    int count = 0;
    // Unread means is_read equals 0.
    String[] args = new String[]{String.valueOf(0)};
    
    Cursor cursor = context.getContentResolver().query(GameUriMatcher.PAYLOAD_URI, 
        null, "is_read"+"=?", args, null);
    // A null cursor or an exception while counting gives 0, and the cursor is closed in every case
    // once opened.
    if (cursor == null) {
      return 0;
    }
    
    try {
      count = cursor.getCount();
    } catch (Exception e) {
      return 0;
    } finally {
      cursor.close();
    }
    
    return count;
  }

}
