/*
 * Shows the app's version and a website link on the About screen, and opens that link in a browser
 * when tapped. onCreate fills the views, and the back button and link clicks go to listener
 * objects that receive this activity, which provides openWebsite for them to call.
 */
package com.cynovia.gamecenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;
import android.widget.TextView;

public class AboutActivity extends BaseActivity {
	
	private ImageView backButton;
	
	private TextView versionView;
	
	private TextView linkView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		versionView = (TextView) findViewById(R.id.about_version);
		String version = getString(R.string.about_version);
		// getVersionName returns null if the package lookup fails, and string concatenation then
		// appends the literal text "null" after the label.
		versionView.setText(version + getVersionName());
		backButton = (ImageView) findViewById(R.id.back_bt);
		backButton.setOnClickListener(new AboutBackClickListener(this));
		String link = getResources().getString(R.string.about_link);
		SpannableString spannableString = new SpannableString(link);
		int length = link.length();
		// The underline spans the whole link string, from 0 to its length, so the text looks
		// clickable.
		spannableString.setSpan(new UnderlineSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		linkView = (TextView) findViewById(R.id.about_link);
		linkView.setText(spannableString);
		linkView.setMovementMethod(LinkMovementMethod.getInstance());
		linkView.setOnClickListener(new AboutClickListener(this));
	}
	
	final void openWebsite() {
		String link = getResources().getString(R.string.about_link);
		Intent intent = new Intent();
		intent.setData(Uri.parse("http://" + link));
		intent.setAction(Intent.ACTION_VIEW);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// When no app can handle the view intent, only the stack trace is printed and the
			// screen stays open.
			e.printStackTrace();
		}
	}
	
	private String getVersionName() {
		String versionName = null;
		try {
			versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	public static void start(Context context) {
		Intent intent = new Intent(context, AboutActivity.class);
		// A context that is not an Activity has no task to start into, so Android requires
		// FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
