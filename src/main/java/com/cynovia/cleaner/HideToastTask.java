/*
 * Runnable that calls hide on the BoostToast it was created with.
 */
package com.cynovia.cleaner;

class HideToastTask implements Runnable {

    HideToastTask(BoostToast toast) {
        this.toast = toast;
    }

    private final BoostToast toast;
    
    @Override
    public void run() {
        toast.hide();
    }
}
