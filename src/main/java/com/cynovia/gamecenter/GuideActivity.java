/*
 * Shows a list of guides for a game under a title bar with back and search buttons. onCreate picks
 * the list's source from the intent. A positive game id starts a background GuideLoadTask with
 * that id. Without an id, a parcelable guide list passed in the intent is bound straight to a
 * GuideAdapter. When neither is present, only the empty view is shown. Item taps go to
 * GuideItemClickListener, and launch builds an intent that carries only the game id.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cynovia.adapter.GuideAdapter;
import com.cynovia.net.GameApi;
import com.cynovia.model.GameInfo;
import com.cynovia.model.GuideInfo;
import com.cynovia.util.AsyncTaskHelper;

import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener {

  private ImageView backButton;
  private ImageView settingsButton;
  private ImageView messageButton;
  private ImageView searchButton;
  private TextView titleView;

  ListView guideList;
  TextView emptyView;
  ProgressBar progressBar;

  GameApi gameApi;
  GuideAdapter guideAdapter;

  GameInfo gameInfo;
  List<GuideInfo> guides;
  private int gameId;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903070);

    initViews();

    gameApi = new GameApi();

    // Null when the intent has no such extra, as with intents built by launch, which put only the
    // id.
    guides = getIntent().getParcelableArrayListExtra("guides");
    guideList = (ListView) findViewById(R.id.guide_list);
    emptyView = (TextView) findViewById(R.id.list_empty);
    progressBar = (ProgressBar) findViewById(R.id.loading_progress);

    // Defaults to -1, so a missing extra fails the positive-id check below and falls through to
    // the passed list; an id of 0 does the same.
    gameId = getIntent().getIntExtra("game_id", -1);

    guideList.setOnItemClickListener(new GuideItemClickListener(this));

    progressBar.setVisibility(View.GONE);

    // A game id means the guides are loaded; otherwise the passed list is shown.
    if (gameId > 0) {
      // Game id 42 is passed as the string "42". On this path the list is filled by the task, so
      // no adapter is created here.
      AsyncTaskHelper.executeTask(new GuideLoadTask(this, String.valueOf(gameId), null), new Void[0]);
    } else if (guides != null) {
      // The guides were checked for null just above, so the adapter always gets a list on this
      // branch.
      guideAdapter = new GuideAdapter(this, guides, null);
      guideList.setAdapter(guideAdapter);
    } else {
      emptyView.setVisibility(View.VISIBLE);
    }
  }

  private void initViews() {
    backButton = (ImageView) findViewById(R.id.btn_back);
    backButton.setOnClickListener(this);
    backButton.setVisibility(View.VISIBLE);

    searchButton = (ImageView) findViewById(R.id.btn_search);
    searchButton.setOnClickListener(this);

    settingsButton = (ImageView) findViewById(R.id.btn_settings);
    settingsButton.setVisibility(View.GONE);

    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText(getString(2131427434));

    messageButton = (ImageView) findViewById(R.id.btn_message);
    messageButton.setVisibility(View.GONE);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.btn_settings:
        startActivity(new Intent(this, SettingActivity.class));
        break;
      case R.id.btn_search:
        startActivity(new Intent(this, SearchActivity.class));
        break;
    }
  }

  /**
   * Callers that are not activities, such as a service or the application context, need
   * FLAG_ACTIVITY_NEW_TASK, or Android refuses to start the activity.
   */
  public static void launch(Context context, int gameId) {
    Intent intent = new Intent(context, GuideActivity.class);
    intent.putExtra("game_id", gameId);
    if (!(context instanceof Activity)) {
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    context.startActivity(intent);
  }
}
