/*
 * Lets callers notify observers in one call by marking the object changed first.
 */
package com.cynovia.receiver;

import java.util.Observable;

public class ObservableNotifier extends Observable {

	public void notifyChanged(Object data) {
		setChanged();
		notifyObservers(data);
	}
}
