package com.cynovia.detect;

import java.util.List;

/**
 * State holder for detection runnables, whose subclasses implement run. It starts disabled and not
 * done, and nothing here resets done once markDone sets it. paths stays null until setPaths is
 * called.
 */
public abstract class BaseDetectTask implements Runnable {

    private boolean enabled = false;
    private String packageName;
    private List<String> paths;
    private boolean done = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName(){
        return packageName;
    }

    public boolean isEnabled() {

        return enabled;
    }

    public void markDone(){
        done = true;
    }

    public boolean isDone(){
        return done;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

}
