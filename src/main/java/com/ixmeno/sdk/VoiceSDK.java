/*
 * Wraps a platform SpeechRecognizer that is bound to one specific recognition service and wired to
 * VoiceListener. init must run before start, stop or cancel, because those dereference the
 * recognizer. start builds the recognition Intent from an optional JSON config. All listening
 * controls run on the activity's UI thread, and after release a new init is needed before further
 * use.
 */
package com.ixmeno.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.speech.SpeechRecognizer;

import com.baidu.speech.VoiceRecognitionService;

import org.json.JSONException;
import org.json.JSONObject;

public class VoiceSDK {

	private Activity mCtx;
	private SpeechRecognizer mSpeechRecognizer;
	private VoiceListener mListener;

	public VoiceSDK(Activity act) {
		mCtx = act;
	}
	
	

	public void cancel() {
		mCtx.runOnUiThread(new Runnable() {
			public void run() {
				mSpeechRecognizer.cancel();
			}
		});

	}
	
	public void init(){
		// Naming the service component explicitly selects that engine instead of the device
		// default.
		mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(mCtx,new ComponentName(mCtx, VoiceRecognitionService.class));
		mListener = new VoiceListener();
		mSpeechRecognizer.setRecognitionListener(mListener);
	}
	
	public void release(){
		// Unlike the other controls, this runs on the caller's thread.
		mSpeechRecognizer.destroy();
	}

	public void start(String json) {

		mCtx.runOnUiThread(new ThreadRunnable(json) {
			@Override
			public void run() {
				Intent intent = new Intent();
				// Default sample value; a "sample" key in the JSON overwrites it further down.
				intent.putExtra("sample", 8000);
				// A null or empty config starts listening with only the default sample set.
				if (strVal != null && strVal.length() > 0) {
					try {
						JSONObject json = new JSONObject(strVal);

						setInt(intent, json, "appid");

						setString(intent, json, "key");
						setString(intent, json, "secret");

						setString(intent, json, "sound_start");
						setString(intent, json, "sound_end");
						setString(intent, json, "sound_success");
						setString(intent, json, "sound_error");
						setString(intent, json, "sound_cancel");

						setString(intent, json, "infile");
						setString(intent, json, "outfile");

						setInt(intent, json, "sample");

						setString(intent, json, "language");
						setString(intent, json, "license-file-path");
						setInt(intent,json, "prop");
						setString(intent, json, "nlu");
						setString(intent, json, "vad");
						setString(intent, json, "asr-base-file-path");

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
				mSpeechRecognizer.startListening(intent);
			}

			// Copies the key only when present and non-null, and reports whether it did, though
			// callers ignore the result; getInt throws if the value is not numeric.
			public boolean setInt(Intent intent, JSONObject json, String key)
					throws JSONException {
				if (!json.isNull(key)) {
					intent.putExtra(key, json.getInt(key));
					return true;
				}
				return false;
			}

			public boolean setString(Intent intent, JSONObject json, String key)
					throws JSONException {
				if (!json.isNull(key)) {
					intent.putExtra(key, json.getString(key));
					return true;
				}
				return false;
			}

		});
	}

	public void stop() {
		mCtx.runOnUiThread(new Runnable() {
			public void run() {
				mSpeechRecognizer.stopListening();
			}
		});
	}

}
