/*
 * Lists stored messages from MessageDao in a ListView, under a title bar that shows only a back
 * button. The cursor is queried once in onCreate, handed to a MessageCursorAdapter and kept open
 * while the list is on screen; onDestroy closes it. When the adapter has no rows, the ListView
 * shows the empty text view instead.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.adapter.MessageCursorAdapter;
import com.cynovia.provider.MessageDao;

public class MessageBoxActivity extends BaseActivity {

  private ImageView backButton;
  private TextView titleView;
  private ListView messageList;

  private MessageCursorAdapter messageAdapter;
  private MessageDao messageDao;
  private Cursor messageCursor;
  private TextView emptyView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(2130903087);

    findViewById(R.id.btn_message).setVisibility(View.GONE);
    findViewById(R.id.btn_settings).setVisibility(View.GONE);
    findViewById(R.id.btn_search).setVisibility(View.GONE);

    backButton = (ImageView) findViewById(R.id.btn_back);
    emptyView = (TextView) findViewById(R.id.message_empty);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new MessageBoxCloseListener(this));

    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText(getString(2131427512));

    messageList = (ListView) findViewById(R.id.list_messages);

    messageDao = new MessageDao(this);
    messageCursor = messageDao.queryAllMessages();
    messageAdapter = new MessageCursorAdapter(this, messageCursor, true);
    messageList.setAdapter(messageAdapter);
    // setEmptyView makes the ListView switch between the list and this view by itself whenever the
    // adapter becomes empty or filled.
    messageList.setEmptyView(emptyView);
  }

  @Override
  protected void onDestroy() {
    // Closed before super.onDestroy. The adapter still holds this cursor, so nothing may read the
    // list after this point.
    messageCursor.close();
    super.onDestroy();
  }

  /**
   * Non-activity contexts get FLAG_ACTIVITY_NEW_TASK, without which Android will not start the
   * activity.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, MessageBoxActivity.class);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
