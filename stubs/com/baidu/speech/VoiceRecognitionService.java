/*
 * Stand-in for the speech SDK's recognition service. There is no recognizer here: every call
 * is logged under the tag "VoiceRecognitionService".
 */
package com.baidu.speech;

import android.content.Intent;
import android.speech.RecognitionService;
import android.util.Log;

public class VoiceRecognitionService extends RecognitionService {
	private static final String TAG = "VoiceRecognitionService";

	@Override
	protected void onStartListening(Intent recognizerIntent, Callback listener) {
		// Never calls the listener back, so no result or error arrives.
		Log.i(TAG, "onStartListening " + recognizerIntent.getExtras());
	}

	@Override
	protected void onCancel(Callback listener) {
		Log.i(TAG, "onCancel");
	}

	@Override
	protected void onStopListening(Callback listener) {
		Log.i(TAG, "onStopListening");
	}
}
