/*
 * Dialog stages; MikeView.setStatus picks an icon for each and spins an overlay only in
 * RECOGNIZING.
 */
package com.cynovia.voice;

public enum VoiceStatus{
	PREPARING,LISTENING,SPEAKING,RECOGNIZING
}
