/*
 * Stand-in for the Cocos2d-x engine's native library (libcocos2dlua): only the natives that
 * the Java layer calls. The settings come from JVM system properties: cocos2dlua.landscape
 * (default true) and cocos2dlua.debug (default false). What the game would receive is logged
 * through android.util.Log under the tag "cocos2dlua".
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static jboolean setting(JNIEnv *env, const char *name, jboolean dflt)
{
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, name));
    if (value == NULL)
        return dflt;
    const char *s = (*env)->GetStringUTFChars(env, value, NULL);
    jboolean on = strcmp(s, "true") == 0;
    (*env)->ReleaseStringUTFChars(env, value, s);
    return on;
}

static void say(JNIEnv *env, const char *what, jstring arg)
{
    char msg[4096];
    snprintf(msg, sizeof msg, "%s", what);
    if (arg != NULL) {
        const char *s = (*env)->GetStringUTFChars(env, arg, NULL);
        snprintf(msg, sizeof msg, "%s %s", what, s);
        (*env)->ReleaseStringUTFChars(env, arg, s);
    }
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "cocos2dlua"),
                                (*env)->NewStringUTF(env, msg));
}

static void sayNumber(JNIEnv *env, const char *what, double n)
{
    char num[64];
    snprintf(num, sizeof num, "%g", n);
    say(env, what, (*env)->NewStringUTF(env, num));
}

JNIEXPORT jboolean JNICALL Java_com_ixmeno_main_KingdomsActivity_nativeIsLandScape(JNIEnv *env, jclass c)
{
    return setting(env, "cocos2dlua.landscape", JNI_TRUE);
}

JNIEXPORT jboolean JNICALL Java_com_ixmeno_main_KingdomsActivity_nativeIsDebug(JNIEnv *env, jclass c)
{
    return setting(env, "cocos2dlua.debug", JNI_FALSE);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnBeginningOfSpeech(JNIEnv *env, jclass c)
{
    say(env, "voiceOnBeginningOfSpeech", NULL);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnBufferReceived(JNIEnv *env, jclass c, jbyteArray buffer)
{
    sayNumber(env, "voiceOnBufferReceived", buffer == NULL ? 0 : (*env)->GetArrayLength(env, buffer));
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnEndOfSpeech(JNIEnv *env, jclass c)
{
    say(env, "voiceOnEndOfSpeech", NULL);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnError(JNIEnv *env, jclass c, jint error)
{
    sayNumber(env, "voiceOnError", error);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnEvent(JNIEnv *env, jclass c, jint type, jstring params)
{
    char what[64];
    snprintf(what, sizeof what, "voiceOnEvent %d", type);
    say(env, what, params);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnPartialResults(JNIEnv *env, jclass c, jstring results)
{
    say(env, "voiceOnPartialResults", results);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnReadyForSpeech(JNIEnv *env, jclass c)
{
    say(env, "voiceOnReadyForSpeech", NULL);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnResults(JNIEnv *env, jclass c, jstring results)
{
    say(env, "voiceOnResults", results);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_voiceOnRmsChanged(JNIEnv *env, jclass c, jfloat rms)
{
    sayNumber(env, "voiceOnRmsChanged", rms);
}

JNIEXPORT void JNICALL Java_com_ixmeno_main_JNiHelper_connectionChange(JNIEnv *env, jclass c)
{
    say(env, "connectionChange", NULL);
}
