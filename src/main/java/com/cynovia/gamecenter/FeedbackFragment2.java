/*
 * Lists the locally installed game packages and, when the host calls performAction, sends the
 * checked ones as a reply in the default feedback conversation. onCreateView builds the views once
 * and hands back the same root on later calls. initViews creates the feedback agent and binds the
 * package adapter. On submit, the checked item ids are mapped to package entries and joined into
 * one text, which is prefixed with a template string and added to the conversation. A success
 * toast then closes the host activity, while a failure toast leaves it open.
 */
package com.cynovia.gamecenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynovia.adapter.LocalPackageAdapter;
import com.cynovia.model.LocalGamePackageInfo;
import com.cynovia.util.PackageUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class FeedbackFragment2 extends ActionFragment {

	private View rootView;

	private ListView packageListView;
	private FeedbackAgent feedbackAgent;
	private Conversation conversation;
	LocalPackageAdapter packageAdapter;

	public static FeedbackFragment2 newInstance() {
		return new FeedbackFragment2();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The root and its adapter outlive view re-creation, so inflation and initViews happen
		// only on the first call.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_packagelist_view,
					container, false);
			initViews();
		}

		// A reused root may still be attached to its previous parent; it must be detached first,
		// since Android refuses to add a view that already has a parent.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	private void initViews() {

		feedbackAgent = new FeedbackAgent(getSafeContext());
		conversation = feedbackAgent.getDefaultConversation();

		TextView emptyView = (TextView) rootView
				.findViewById(R.id.empty_package_text);

		packageListView = (ListView) rootView.findViewById(R.id.lv_package);
		packageAdapter = new LocalPackageAdapter(getSafeContext(),
				PackageUtil.getLocalGamePackages(), packageListView);
		
		packageListView.setEmptyView(emptyView);
		packageListView.setAdapter(packageAdapter);
		packageListView.setOnItemClickListener(new PackageClickListener(this));

	}

	@Override
	public void performAction() {
		submitSelectedPackages();
	}

	private void submitSelectedPackages() {
		List<LocalGamePackageInfo> packageList = getSelectedPackages(packageListView
				.getCheckedItemIds());
		if (packageList != null) {
			String packageString = buildPackageText(packageList);
			sendFeedback(packageString);
		}
	}

	private List<LocalGamePackageInfo> getSelectedPackages(long[] ids) {
		List<LocalGamePackageInfo> packageList = null;
		if (packageListView != null) {
			packageList = new ArrayList<LocalGamePackageInfo>();
			for (int i = 0; i < ids.length; i++) {
				// Each checked id is cast to int and passed to getEntry, so the ids are treated as
				// row positions in the adapter.
				packageList.add(packageAdapter.getEntry((int) ids[i]));
			}
		}
		return packageList;
	}

	/**
	 * Joins every entry as name-version followed by a full-width semicolon, the last one included;
	 * for example, A 1.0 and B 2 give "A-1.0；B-2；".
	 */
	private String buildPackageText(List<LocalGamePackageInfo> packageList) {
		StringBuilder builder = new StringBuilder();
		for (LocalGamePackageInfo info : packageList) {
			builder.append(info.getName());
			builder.append("-");
			builder.append(info.getVersion());
			builder.append("；");
		}
		return builder.toString();
	}

	private void sendFeedback(String packages) {
		// With nothing checked the joined text is empty, and no reply or toast is produced.
		if (!TextUtils.isEmpty(packages)) {
			try {
				String content = getString(R.string.package_template)
						+ packages;
				conversation.addUserReply(content);
				Toast.makeText(getSafeContext(),
						getText(R.string.submit_success).toString(), Toast.LENGTH_SHORT).show();
				this.closeIfAttached();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getSafeContext(),
						getText(R.string.submit_fail).toString(),
						Toast.LENGTH_LONG).show();
			}
		}
	}

	private void closeIfAttached() {
		// Does nothing when getActivity() returns null.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

}
