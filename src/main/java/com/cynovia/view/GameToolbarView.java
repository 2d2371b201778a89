/*
 * Holds five action buttons inflated from one layout and routes their clicks to callbacks the host
 * registers. Each setOn method either enables its button and makes this view its click listener,
 * or disables the button when given null. onClick then dispatches by view id to the stored
 * callback. The bar counts as shown or hidden by its bottom margin, and show and hide start a
 * margin animation only when the state must change. The text setters relabel the buttons.
 */
package com.cynovia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.gamecenter.R;

public class GameToolbarView extends LinearLayout implements View.OnClickListener {
	
	private GameDetailAction	detailListener;
	private GuideAction			guideListener;
	private ItemAction			updateListener;
	private CommentAction		commentListener;
	private DeleteAction		deleteListener;
	
	/**
	 * Public so hosts can reach the buttons directly; each is found by id in the inflated layout.
	 */
	public View detailView;
	public View guideView;
	public View updateView;
	public View commentView;
	public View deleteView;
	
	private View container;
	
	public GameToolbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		initViews(context);
	}
	
	private void initViews(Context context) {
		// Margin-capable params are set here, and isToolbarShown needs whatever params this view
		// ends up with to be MarginLayoutParams.
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		container = LayoutInflater.from(context).inflate(R.layout.v_game_toolbar, null);
		
		commentView = container.findViewById(R.id.comment);
		deleteView = container.findViewById(R.id.delete);
		detailView = container.findViewById(R.id.detail);
		guideView = container.findViewById(R.id.guide);
		updateView = container.findViewById(R.id.update);
		
		container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(container);
	}
	
	public boolean isToolbarShown() {
		// A bottom margin of zero or more counts as shown, and any negative margin as hidden.
		return getMarginLayoutParams().bottomMargin >= 0;
	}
	
	/**
	 * A null listener only disables the button; a callback stored by an earlier call stays in its
	 * field.
	 */
	public void setOnComment(CommentAction listener) {
		if (listener != null) {
			commentView.setEnabled(true);
			commentView.setOnClickListener(this);
			commentListener = listener;
		}else {
			commentView.setEnabled(false);
		}
	}
	
	public void setOnUpdate(ItemAction listener) {
		if (listener != null) {
			updateView.setEnabled(true);
			updateView.setOnClickListener(this);
			updateListener = listener;
		}else {
			updateView.setEnabled(false);
		}
	}
	
	public void setOnDelete(DeleteAction listener) {
		if (listener != null) {
			deleteView.setEnabled(true);
			deleteView.setOnClickListener(this);
			deleteListener = listener;
		}else {
			deleteView.setEnabled(false);
		}
	}
	
	public void hide() {
		if (isToolbarShown()) {
			// Show and hide start the same animation class; the state check stops a call from
			// restarting it when the bar is already in the requested state.
			startAnimation(new BottomMarginAnimation(this, 300));			
		}
	}
	
	public void show() {
		if (!isToolbarShown()) {
			startAnimation(new BottomMarginAnimation(this, 300));
		}
	}
	
	private MarginLayoutParams getMarginLayoutParams() {
		if (getLayoutParams() instanceof MarginLayoutParams) {
			return (MarginLayoutParams)getLayoutParams();
		}else {
			// Reached from isToolbarShown, and so from show and hide, whenever the current params
			// have no margins.
			throw new IllegalStateException("parent layout must be linearLayout");
		}
	}

	public void setOnDetail(GameDetailAction detailListener) {
		if (detailListener != null) {
			detailView.setEnabled(true);
			detailView.setOnClickListener(this);
			this.detailListener = detailListener;
		}else {
			detailView.setEnabled(false);
		}
	}

	public void setOnGuide(GuideAction guideListener) {
		if (guideListener != null) {
			guideView.setEnabled(true);
			guideView.setOnClickListener(this);
			this.guideListener = guideListener;
		}else {
			guideView.setEnabled(false);
		}
	}
	
	/**
	 * Each text setter casts its button to TextView, so the matching view in the layout must be
	 * one.
	 */
	public void setDeleteViewText(String text) {
		((TextView)deleteView).setText(text);
	}
	
	public void setDeleteViewText(int id) {
		((TextView)deleteView).setText(id);
	}
	
	public void setDetailViewText(String text) {
		((TextView)detailView).setText(text);
	}
	
	public void setDetailViewText(int id) {
		((TextView)detailView).setText(id);
	}
	
	public void setGuideViewText(String text) {
		((TextView)guideView).setText(text);
	}
	
	public void setGuideViewText(int id) {
		((TextView)guideView).setText(id);
	}
	
	public void setCommentViewText(String text) {
		((TextView)commentView).setText(text);
	}
	
	public void setCommentViewText(int id) {
		((TextView)commentView).setText(id);
	}

	public void setUpdateViewText(String text) {
		((TextView)updateView).setText(text);
	}
	
	public void setUpdateViewText(int id) {
		((TextView)updateView).setText(id);
	}

	@Override
	public void onClick(View v) {
		// The null checks cover ids whose callback was never registered.
		switch (v.getId()) {
		case R.id.detail :
			if (detailListener != null) detailListener.execute();
			break;
		case R.id.guide :
			if (guideListener != null) guideListener.execute();
			break;
		case R.id.update :
			if (updateListener != null) updateListener.execute();
			break;
		case R.id.comment :
			if (commentListener != null) commentListener.execute();
			break;
		case R.id.delete :
			if (deleteListener != null) deleteListener.execute();
			break;
		}
	}
	
}
