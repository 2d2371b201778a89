/* Stand-in for the Baidu voice SDK's callback (not served by any registry): events, errors, extras. */
package com.baidu.voicerecognition.android;

public interface g {

    void a(int event, Object data);

    void a(int errType, int errCode);

    void b(int event, Object data);
}
