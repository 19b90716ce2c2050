/*
 * What the three JNI libraries of the mx suite share. Each library is built from its own
 * source file, which includes this one.
 */
#ifndef MX_JNI_H
#define MX_JNI_H

#include <jni.h>
#include <stdarg.h>

/*
 * Throws a new instance of the named class built by the constructor of the given signature.
 * Whatever goes wrong on the way leaves its own pending Java error in place.
 */
static void throwNew(JNIEnv *env, const char *className, const char *signature, ...)
{
    jclass cls = (*env)->FindClass(env, className);
    jmethodID ctor;
    jobject exc;
    va_list args;

    if (NULL == cls)
    {
        return;
    }
    ctor = (*env)->GetMethodID(env, cls, "<init>", signature);
    if (NULL != ctor)
    {
        va_start(args, signature);
        exc = (*env)->NewObjectV(env, cls, ctor, args);
        va_end(args);
        if (NULL != exc)
        {
            (*env)->Throw(env, (jthrowable) exc);
            (*env)->DeleteLocalRef(env, exc);
        }
    }
    (*env)->DeleteLocalRef(env, cls);
}

#endif
