/*
 * Receives one dialog session's outcome: recognized text, or an error type and code.
 */
package com.cynovia.voice;

public interface RecognizeListener {

	void onError(int errType, int errCode);

	void onResult(String recognizerResult);
}
