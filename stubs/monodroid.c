/*
 * Stand-in for the Mono for Android runtime's native side: binds the native methods that
 * mono.android.Runtime.register reads from a peer's method table, each to the trampoline for its
 * signature's shape, which hands the call to the Java dispatcher mono.android.Runtime.dispatch.
 * Each class loader loads its own copy of this library, so these globals serve one loader.
 */
#include <jni.h>
#include <string.h>

static jclass runtime, object;
static jmethodID dispatch, longValue;

static jobject box (JNIEnv *env, const char *type, const char *signature, jvalue value)
{
	jclass c = (*env)->FindClass (env, type);
	return (*env)->CallStaticObjectMethodA (env, c, (*env)->GetStaticMethodID (env, c, "valueOf", signature), &value);
}

#define INT(v) box (env, "java/lang/Integer", "(I)Ljava/lang/Integer;", (jvalue) { .i = v })
#define BOOLEAN(v) box (env, "java/lang/Boolean", "(Z)Ljava/lang/Boolean;", (jvalue) { .z = v })

static jobject call (JNIEnv *env, jobject self, int n, jobject a, jobject b, jobject c, jobject d)
{
	jobject in [] = { a, b, c, d };
	jobjectArray args = (*env)->NewObjectArray (env, n, object, NULL);
	for (int i = 0; i < n; i++)
		(*env)->SetObjectArrayElement (env, args, i, in [i]);
	return (*env)->CallStaticObjectMethod (env, runtime, dispatch, self, args);
}

static jlong number (JNIEnv *env, jobject result)
{
	return result == NULL ? 0 : (*env)->CallLongMethod (env, result, longValue);
}

static jobject LLL_L (JNIEnv *env, jobject self, jobject a, jobject b, jobject c) { return call (env, self, 3, a, b, c, NULL); }
static void V (JNIEnv *env, jobject self) { call (env, self, 0, NULL, NULL, NULL, NULL); }
static jint I (JNIEnv *env, jobject self) { return number (env, call (env, self, 0, NULL, NULL, NULL, NULL)); }
static jobject LI_L (JNIEnv *env, jobject self, jobject a, jint b) { return call (env, self, 2, a, INT (b), NULL, NULL); }
static void LI_V (JNIEnv *env, jobject self, jobject a, jint b) { call (env, self, 2, a, INT (b), NULL, NULL); }
static jlong I_J (JNIEnv *env, jobject self, jint a) { return number (env, call (env, self, 1, INT (a), NULL, NULL, NULL)); }
static jint I_I (JNIEnv *env, jobject self, jint a) { return number (env, call (env, self, 1, INT (a), NULL, NULL, NULL)); }
static void Z_V (JNIEnv *env, jobject self, jboolean a) { call (env, self, 1, BOOLEAN (a), NULL, NULL, NULL); }
static void L_V (JNIEnv *env, jobject self, jobject a) { call (env, self, 1, a, NULL, NULL, NULL); }
static void IIII_V (JNIEnv *env, jobject self, jint a, jint b, jint c, jint d) { call (env, self, 4, INT (a), INT (b), INT (c), INT (d)); }

static const struct { const char *shape; void *trampoline; } trampolines [] = {
	{ "(LLL)L", LLL_L }, { "()V", V }, { "()I", I }, { "(LI)L", LI_L }, { "(LI)V", LI_V },
	{ "(I)J", I_J }, { "(I)I", I_I }, { "(Z)V", Z_V }, { "(L)V", L_V }, { "(IIII)V", IIII_V },
};

JNIEXPORT void JNICALL Java_mono_android_Runtime_bind (JNIEnv *env, jclass cls, jclass peer, jstring name, jstring signature, jstring shape)
{
	if (runtime == NULL) {
		runtime = (*env)->NewGlobalRef (env, cls);
		object = (*env)->NewGlobalRef (env, (*env)->FindClass (env, "java/lang/Object"));
		dispatch = (*env)->GetStaticMethodID (env, cls, "dispatch", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
		longValue = (*env)->GetMethodID (env, (*env)->FindClass (env, "java/lang/Number"), "longValue", "()J");
	}
	const char *s = (*env)->GetStringUTFChars (env, shape, NULL);
	JNINativeMethod method = { (char *) (*env)->GetStringUTFChars (env, name, NULL), (char *) (*env)->GetStringUTFChars (env, signature, NULL), NULL };
	for (size_t i = 0; i < sizeof trampolines / sizeof trampolines [0]; i++)
		if (strcmp (trampolines [i].shape, s) == 0)
			method.fnPtr = trampolines [i].trampoline;
	if (method.fnPtr == NULL)
		(*env)->ThrowNew (env, (*env)->FindClass (env, "java/lang/UnsatisfiedLinkError"), s);
	else
		(*env)->RegisterNatives (env, peer, &method, 1);
	(*env)->ReleaseStringUTFChars (env, shape, s);
	(*env)->ReleaseStringUTFChars (env, name, method.name);
	(*env)->ReleaseStringUTFChars (env, signature, method.signature);
}
