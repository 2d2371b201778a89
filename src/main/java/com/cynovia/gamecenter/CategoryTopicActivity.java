/*
 * Shows a titled page that hosts one GameListFragment built from the extras of the launching
 * intent. onCreate reads the title, id, fragment type, banner and description, hides the search,
 * setting and game box buttons, and adds the fragment to the container. The back button is the
 * only header control given a listener here, and it closes the screen.
 */
package com.cynovia.gamecenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CategoryTopicActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	private ImageView backButton;

	private ImageView settingButton;

	private ImageView searchButton;

	private ImageView gameBoxButton;

	private String title;

	private TextView titleView;

	private Intent intent;

	private GameListFragment topicFragment;

	private String describe;
	
	private String banner;
	
	private int fragmentType;
	
	private long id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_content);
		title = getIntent().getStringExtra("title");
		// Missing extras fall back to id 0 and fragment type 1, while banner and describe stay
		// null and are passed on to the fragment as they are.
		id = getIntent().getLongExtra("id", 0);
		fragmentType = getIntent().getIntExtra("fragment_type", 1);
		banner = getIntent().getStringExtra("banner");
		describe = getIntent().getStringExtra("describe");

		backButton = (ImageView) findViewById(R.id.back_bt);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		searchButton = (ImageView) findViewById(R.id.search_bt);
		searchButton.setVisibility(View.GONE);

		settingButton = (ImageView) findViewById(R.id.setting_bt);
		settingButton.setVisibility(View.GONE);

		gameBoxButton = (ImageView) findViewById(R.id.gamebox_bt);
		gameBoxButton.setVisibility(View.GONE);

		titleView = (TextView) findViewById(R.id.title_tv);
		// The title size is set in code and overrides whatever the shared layout defines.
		titleView.setTextSize(18);
		titleView.setText(title);

		topicFragment = GameListFragment.newInstance(fragmentType, id, banner, describe);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// The fragment is added inside a new transaction on every call to onCreate.
		ft.add(R.id.container, topicFragment);
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_bt:
			finish();
			break;
		case R.id.setting_bt:
			intent = new Intent(getApplicationContext(), SettingActivity.class);
			startActivity(intent);
			break;
		case R.id.search_bt:

			intent = new Intent(getApplicationContext(), SearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
