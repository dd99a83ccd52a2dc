/* Stand-in for the absent native library vk-native, which hands the verification SDK's
 * FlashCallFragment the Sinch application key, Base64-encoded. The maker's key is not here: this
 * returns a placeholder ("SINCH_APPLICATION_KEY_PLACEHOLDER") for the Sinch stand-in. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_evtetra_sdk_ui_flashcall_FlashCallFragment_evteTraFlashCallAnh(JNIEnv *env, jobject fragment) {
    return (*env)->NewStringUTF(env, "U0lOQ0hfQVBQTElDQVRJT05fS0VZX1BMQUNFSE9MREVS");
}
