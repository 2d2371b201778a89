/*
 * Abstract fragment whose subclasses run one action when performAction is called.
 */
package com.cynovia.gamecenter;

public abstract class ActionFragment extends BaseFragment {
	public abstract void performAction();

}
