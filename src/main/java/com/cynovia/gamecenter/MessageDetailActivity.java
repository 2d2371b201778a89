/*
 * Shows one message's title and body, both passed as intent extras by launch, under a title bar
 * where only the back button is visible.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class MessageDetailActivity extends BaseActivity {

  private ImageView backButton;
  private TextView titleView;
  private TextView contentView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(2130903088);

    findViewById(R.id.btn_message).setVisibility(View.GONE);
    findViewById(R.id.btn_settings).setVisibility(View.GONE);
    findViewById(R.id.btn_search).setVisibility(View.GONE);

    backButton = (ImageView) findViewById(R.id.btn_back);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(new MessageDetailCloseListener(this));

    titleView = (TextView) findViewById(R.id.tv_title);
    // A missing extra gives null, which TextView shows as empty text.
    titleView.setText(getIntent().getStringExtra("title"));

    contentView = (TextView) findViewById(R.id.tv_content);
    contentView.setText(getIntent().getStringExtra("content"));
  }

  public static void launch(Context context, String title, String content) {
    Intent intent = new Intent(context, MessageDetailActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("content", content);
    // FLAG_ACTIVITY_NEW_TASK is added only for non-activity contexts, which Android requires when
    // starting an activity from them.
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
