/*
 * Builds a feedback form that reports a game: the game name comes from the fragment arguments and
 * the contact from the FeedbackAgent's stored user info. performAction reads the entered game
 * name, clears it, hides the keyboard and adds a reply to the agent's default conversation. It
 * then saves the contact back into the user info, shows a thank-you toast and closes the activity.
 * If the agent cannot be set up or the report cannot be sent, the activity is closed. If only
 * saving the contact fails, an error toast is shown and the screen stays open.
 */
package com.cynovia.gamecenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class FeedbackFragment extends ActionFragment {

	private View rootView;
	private FeedbackAgent feedbackAgent;
	private Conversation conversation;
	private String gameName;
	private EditText gameNameInput;
	private EditText contactInput;

	public static FeedbackFragment newInstance(String gameName) {
		FeedbackFragment fragment = new FeedbackFragment();
		Bundle bundle = new Bundle();
		// Read back in onCreateView under the same key to prefill the game input.
		bundle.putString("report_game_name", gameName);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (getArguments() != null) {
			gameName = getArguments().getString("report_game_name");
		}
		// The view and the agent are built once per fragment instance, so recreating the view
		// keeps the typed text and the same conversation.
		if (rootView == null) {
			rootView = inflater
					.inflate(R.layout.fragment_feedback, container, false);
			this.initFeedback();
		}
		// A view can have only one parent, so the cached view is detached from its old container
		// before it is returned again.
		if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}
	
	private void initFeedback() {
		try {
			feedbackAgent = new FeedbackAgent(getSafeContext());
			conversation = feedbackAgent.getDefaultConversation();
			this.loadContact();
			gameNameInput = (EditText) rootView.findViewById(R.id.feedback_game_input);
			if (!TextUtils.isEmpty(gameName)) {
				gameNameInput.setText(gameName);
			}			
		} catch (Exception e) {
			e.printStackTrace();
			// Without an agent or conversation the form cannot send anything, so the screen is
			// closed instead of being left half set up.
			this.finishActivity();
		}
	}
	
	private void loadContact() {
		
		contactInput = (EditText) rootView.findViewById(R.id.feedback_contact_input);
		try {
			UserInfo info = feedbackAgent.getUserInfo();
			// The contact is kept in a map under "plain", the same key that submitContact writes.
			// A missing user info or contact map throws the NullPointerException caught below,
			// which leaves the field empty.
			String tel = info.getContact().get("plain");
			contactInput.setText(tel);
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	private void submitContact() {
		try {
			UserInfo userInfo = feedbackAgent.getUserInfo();
			// On the first submission nothing is stored yet, so a fresh UserInfo and map are
			// created rather than failing.
			if (userInfo == null) {
				userInfo = new UserInfo();
			}
			Map<String, String> contact = userInfo.getContact();
			if (contact == null) {
				contact = new HashMap<String, String>();
			}
			// The trimmed field text is stored, so a blank field saves an empty string.
			contact.put("plain", contactInput.getEditableText().toString().trim());
			userInfo.setContact(contact);
			feedbackAgent.setUserInfo(userInfo);
			Toast.makeText(getSafeContext(), getText(R.string.feedback_thank).toString(), Toast.LENGTH_SHORT).show();
			// The activity closes only after the contact is saved. On failure it stays open and
			// shows the longer error toast.
			this.finishActivity();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getSafeContext(), getText(R.string.feedback_error).toString(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void performAction() {
		this.submitReport();
	}	
	
	private void submitReport() {
		// A game name that is blank after trimming sends nothing and gives no message.
		String gName = gameNameInput.getEditableText().toString().trim();
		if (!TextUtils.isEmpty(gName)) {
			try {
				// The input is cleared before sending. If sending throws, the activity is closed.
				gameNameInput.getEditableText().clear();
				this.hideKeyboard();
				this.sendReport(gName);
			} catch (Exception e) {
				e.printStackTrace();
				this.finishActivity();
			}
		}
	}
	
	private void sendReport(String message) {
		// The report is the report_this_game text followed directly by the entered name.
		String reportGame = getString(R.string.report_this_game) + message;
		conversation.addUserReply(reportGame);
		// The contact is saved in the same step as each report, so each report is followed by a
		// contact update.
		this.submitContact();
	}
	
	public void hideKeyboard() {
		if (gameNameInput != null) {
			InputMethodManager imm = (InputMethodManager) getSafeContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				imm.hideSoftInputFromWindow(gameNameInput.getWindowToken(), 0);
			}
		}
	}
	
	public void showKeyboard() {
		if (gameNameInput != null) {
			InputMethodManager imm = (InputMethodManager) getSafeContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (imm != null) {
				// Focus goes to the input first so that the forced soft keyboard attaches to it.
				gameNameInput.requestFocus();
				imm.showSoftInput(gameNameInput,
						InputMethodManager.SHOW_FORCED);
			}
		}
	}	
	
	private void finishActivity() {
		// getActivity() is null once the fragment is detached, and then nothing is finished.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}
}
