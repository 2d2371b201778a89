/*
 * Stand-in for the Baidu voice SDK's recognition settings (not served by any registry). Only the
 * mode changes what the stand-in engine does; the rest is kept as given.
 */
package com.baidu.voicerecognition.android;

public class i {

    int mode;
    boolean extras;
    String language;
    int beginSound;
    int endSound;
    int sampleRate;
    boolean defaultOption = true;

    /** 0 search (result List of String), 1 continuous (result List of List of a_2). */
    public void d(int mode) {
        this.mode = mode;
    }

    public void b() {
        extras = true;
    }

    public void a(String language) {
        this.language = language;
    }

    public void b(int rawRes) {
        beginSound = rawRes;
    }

    public void c(int rawRes) {
        endSound = rawRes;
    }

    public void a(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void b(boolean enabled) {
        defaultOption = enabled;
    }
}
