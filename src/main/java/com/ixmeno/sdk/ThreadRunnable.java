/*
 * Runnable base that captures one or two values at construction, so that anonymous subclasses can
 * read them later on another thread; the string constructors store null as an empty string.
 */
package com.ixmeno.sdk;

abstract class ThreadRunnable implements Runnable {

	protected float		floatVal;

	protected int		intVal;

	protected byte[]	byteArrayVal;

	protected String	strVal;

	ThreadRunnable(float val) {
		floatVal = val;
	}

	ThreadRunnable(int val) {
		intVal = val;
	}

	ThreadRunnable() {
	}

	ThreadRunnable(int val, String str) {
		intVal = val;
		if (str == null) {
			strVal = "";
		} else {
			strVal = str;
		}
	}

	ThreadRunnable(String str) {
		if (str == null) {
			strVal = "";
		} else {
			strVal = str;
		}
	}

	public ThreadRunnable(byte[] bytes) {
		byteArrayVal = bytes;
	}
}
