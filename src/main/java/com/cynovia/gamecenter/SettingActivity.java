/*
 * Shows the settings screen as a list built from the settings_items string array, with row taps
 * going to SettingsItemClickListener. The title bar shows only a back button that closes the
 * screen through SettingsCloseListener. The remaining methods carry out individual settings:
 * flipping the Wi-Fi preference and redrawing its switch, starting an update check, adding a
 * launcher shortcut to GameBoxActivity, and opening the feedback screen.
 */
package com.cynovia.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynovia.adapter.OptionListAdapter;
import com.cynovia.prefs.SettingsPrefs;
import com.cynovia.util.NotificationHelper;
import com.cynovia.util.UpdateHelper;
import com.umeng.fb.FeedbackAgent;

public class SettingActivity extends BaseActivity {
    private String[] settingItems;
    private ListView settingsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        initTitleBar();
        settingItems = getResources().getStringArray(R.array.settings_items);
        settingsList = (ListView) findViewById(R.id.settings_list);
        settingsList.setAdapter(new OptionListAdapter(this, settingItems));
        settingsList.setOnItemClickListener(new SettingsItemClickListener(this));
    }

    /**
     * The shared title bar is reused here, with home, forward and menu icons hidden and back made
     * visible.
     */
    private void initTitleBar() {
        ((TextView) findViewById(R.id.top_title)).setText(R.string.settings_title);
        ImageView homeIcon = (ImageView) findViewById(R.id.home_icon);
        ImageView forwardIcon = (ImageView) findViewById(R.id.forward_icon);
        ImageView menuIcon = (ImageView) findViewById(R.id.menu_icon);
        homeIcon.setVisibility(View.GONE);
        forwardIcon.setVisibility(View.GONE);
        menuIcon.setVisibility(View.GONE);

        ImageView backIcon = (ImageView) findViewById(R.id.back_icon);
        backIcon.setVisibility(View.VISIBLE);
        backIcon.setOnClickListener(new SettingsCloseListener(this));
    }

    /**
     * Flips the stored Wi-Fi flag. The tapped view's tag must be an IconViewHolder, whose icon is
     * then redrawn from the newly saved value.
     */
    void onToggleClicked(View v) {
        SettingsPrefs.setUseWifi(!SettingsPrefs.getUseWifi());
        updateToggleIcon((IconViewHolder) v.getTag());
    }

    /**
     * Reads the preference back rather than taking a parameter, so the icon always matches what is
     * stored.
     */
    private void updateToggleIcon(IconViewHolder holder) {
        if (SettingsPrefs.getUseWifi()) {
            holder.icon.setImageResource(R.drawable.ico_switch_open);
        } else {
            holder.icon.setImageResource(R.drawable.ico_switch_close);
        }
    }

    final void checkUpdate() {
        UpdateHelper.checkUpdate(this);
    }

    final void createShortcut() {
        // The shortcut label and intent are built from the application context in
        // AppContextHolder, not from this activity.
        String title = AppContextHolder.getContext().getString(R.string.app_name);
        NotificationHelper.addShortcut(title, R.drawable.ic_launcher, new Intent(AppContextHolder.getContext(), GameBoxActivity.class));
    }

    void openFeedback(Context context) {
        FeedbackAgent feedback = new FeedbackAgent(context);
        feedback.startFeedbackActivity();
    }
}
