package com.cynovia.detect;

import java.util.List;

/**
 * State holder for detection runnables, whose subclasses implement run. It starts disabled and not
 * done, and nothing here resets done once markDone sets it. suggestions stays null until
 * setSuggestions is called.
 */
public abstract class BaseDetectTask implements Runnable {

    private boolean enabled = false;
    private String keyword;
    private List<String> suggestions;
    private boolean done = false;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword(){
        return keyword;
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

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

}
