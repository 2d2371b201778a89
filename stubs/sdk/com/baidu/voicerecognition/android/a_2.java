/* Stand-in for the Baidu voice SDK's result item (not served by any registry): one recognised text. */
package com.baidu.voicerecognition.android;

public class a_2 {

    private final String word;

    a_2(String word) {
        this.word = word;
    }

    public String a() {
        return word;
    }
}
