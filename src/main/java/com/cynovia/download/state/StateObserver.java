/*
 * An Observer that casts each update's data to StateNoticeInfo and passes it to the controller.
 * Data of any other type throws ClassCastException at the cast.
 */
package com.cynovia.download.state;

import com.cynovia.model.StateNoticeInfo;

import java.util.Observable;
import java.util.Observer;

class StateObserver implements Observer {

    final StateController controller;

    StateObserver(StateController controller) {
        this.controller = controller;
    }

    @Override
    public void update(Observable observable, Object data) {
        StateNoticeInfo notice = (StateNoticeInfo) data;
        controller.onStateNotice(notice);
    }
}
