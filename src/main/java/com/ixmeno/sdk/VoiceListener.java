/*
 * Relays speech recognizer callbacks to native code. Each callback packs its arguments into a
 * ThreadRunnable and posts it to the GL thread, where the matching JNiHelper voice method runs
 * with the captured values.
 */
package com.ixmeno.sdk;

import android.os.Bundle;
import android.speech.RecognitionListener;

import com.ixmeno.main.JNiHelper;

import org.cocos2dx.lib.Cocos2dxHelper;

class VoiceListener implements RecognitionListener {

	public void onBeginningOfSpeech() {

		Cocos2dxHelper.runOnGLThread(new ThreadRunnable() {

			@Override
			public void run() {
				JNiHelper.voiceOnBeginningOfSpeech();
			}
		});
	}

	public void onBufferReceived(byte[] buffer) {

		// The buffer reference itself is queued and is only read later, on the GL thread.
		Cocos2dxHelper.runOnGLThread(new ThreadRunnable(buffer) {

			@Override
			public void run() {
				JNiHelper.voiceOnBufferReceived(byteArrayVal);
			}

		});
	}

	public void onEndOfSpeech() {

		Cocos2dxHelper.runOnGLThread(new ThreadRunnable() {
			@Override
			public void run() {
				JNiHelper.voiceOnEndOfSpeech();
			}

		});
	}

	public void onError(int error) {

		// The error code is defined in SpeechRecognizer rather than
		// RecognitionListener
		Cocos2dxHelper.runOnGLThread(new ThreadRunnable(error) {
			@Override
			public void run() {
				JNiHelper.voiceOnError(intVal);
			}
		});
	}

	public void onEvent(int eventType, Bundle params) {

		// Event callback; the Bundle content depends on eventType:
		// EVENT_ERROR(11): reason(key)
		// EVENT_ENGINE(12): engine type in engine_type(key)(int)
		String data = "";
		// Any other event type sends its code with an empty string.
		switch (eventType) {
		case 11:
			// Concatenating with "" turns a missing reason into the text "null" instead of
			// throwing.
			data = params.get("reason") + "";
			break;
		case 12:
			// Bundle.getInt yields 0 when engine_type is absent.
			data = Integer.toString(params.getInt("engine_type"));
			break;
		}
		Cocos2dxHelper.runOnGLThread(new ThreadRunnable(eventType, data) {
			@Override
			public void run() {
				JNiHelper.voiceOnEvent(intVal, strVal);
			}
		});
	}

	public void onPartialResults(Bundle partialResults) {

		// partial results
		Cocos2dxHelper.runOnGLThread(new ThreadRunnable(
				partialResults.getString("origin_result")) {
			@Override
			public void run() {
				JNiHelper.voiceOnPartialResults(strVal);
			}
		});
	}

	public void onReadyForSpeech(Bundle data) {

		Cocos2dxHelper.runOnGLThread(new ThreadRunnable() {
			@Override
			public void run() {
				JNiHelper.voiceOnReadyForSpeech();
			}
		});
	}

	public void onResults(Bundle results) {

		Cocos2dxHelper.runOnGLThread(new ThreadRunnable(results
				.getString("origin_result")) {
			@Override
			public void run() {
				JNiHelper.voiceOnResults(strVal);
			}
		});
	}

	public void onRmsChanged(float rmsdB) {
				
		// volume changed
		Cocos2dxHelper.runOnGLThread(new ThreadRunnable(rmsdB) {
			@Override
			public void run() {
				JNiHelper.voiceOnRmsChanged(floatVal);
			}
		});
	}

}
