/*
 * Runnable that shows a new BoostToast with the application context and the MB count computed by
 * ProcessCleaner.
 */
package com.cynovia.cleaner;

import com.cynovia.gamecenter.AppContextHolder;

class ShowToastTask implements Runnable {

    ShowToastTask(ProcessCleaner cleaner, int cleanedMem) {
        this.cleaner = cleaner;
        this.cleanedMem = cleanedMem;
    }

    private final ProcessCleaner cleaner;
    private final int cleanedMem;
    
    @Override
    public void run() {
        new BoostToast(AppContextHolder.getContext()).showWithCount(cleanedMem);
    }
    
}
