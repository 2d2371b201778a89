/*
 * Reports each resume and pause to the MobclickAgent analytics library. The context passed is the
 * host activity, or the context from AppContextHolder when getActivity returns null.
 */
package com.cynovia.gamecenter;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(getSafeContext());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getSafeContext());
	}

	Context getSafeContext() {
		if (getActivity() != null) {
			return getActivity();
		} else {
			return AppContextHolder.getContext();
		}
	}
}
