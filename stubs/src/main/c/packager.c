/*
 * Stand-in for the native library "packager" that sun.beans.ole.Packager loads. The real
 * library writes a Windows type library for a bean; this one writes a small text file,
 * <ActiveX name>.tlb in the stub's target directory, holding the ActiveX name, the bean class
 * and the register flag, and answers whether it was written.
 */
#include <jni.h>
#include <stdio.h>

static jobject call(JNIEnv *env, jobject obj, const char *name, const char *sig) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, cls, name, sig);
    return m == NULL ? NULL : (*env)->CallObjectMethod(env, obj, m);
}

JNIEXPORT jboolean JNICALL
Java_sun_beans_ole_StubInformation_generateTypeLib(JNIEnv *env, jobject stub, jboolean opt) {
    jstring dir = call(env, stub, "getTargetDir", "()Ljava/lang/String;");
    jstring ax = call(env, stub, "getActiveXName", "()Ljava/lang/String;");
    jobject info = call(env, stub, "getOleBeanInfo", "()Lsun/beans/ole/OleBeanInfo;");
    if (dir == NULL || ax == NULL || info == NULL) return JNI_FALSE;
    jobject beanClass = call(env, info, "getBeanClass", "()Ljava/lang/Class;");
    jstring bean = beanClass == NULL ? NULL : call(env, beanClass, "getName", "()Ljava/lang/String;");
    jclass cls = (*env)->GetObjectClass(env, stub);
    jboolean reg = (*env)->CallBooleanMethod(env, stub,
            (*env)->GetMethodID(env, cls, "doRegister", "()Z"));
    if (bean == NULL) return JNI_FALSE;

    const char *d = (*env)->GetStringUTFChars(env, dir, NULL);
    const char *a = (*env)->GetStringUTFChars(env, ax, NULL);
    const char *b = (*env)->GetStringUTFChars(env, bean, NULL);
    char path[4096];
    snprintf(path, sizeof path, "%s/%s.tlb", d, a);
    FILE *f = fopen(path, "w");
    int ok = f != NULL
        && fprintf(f, "ActiveX=%s\nBean=%s\nRegister=%s\n", a, b, reg ? "yes" : "no") > 0;
    if (f != NULL && fclose(f) != 0) ok = 0;
    (*env)->ReleaseStringUTFChars(env, dir, d);
    (*env)->ReleaseStringUTFChars(env, ax, a);
    (*env)->ReleaseStringUTFChars(env, bean, b);
    return ok ? JNI_TRUE : JNI_FALSE;
}
