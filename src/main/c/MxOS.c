/*
 * libMxOS: the native side of com.hp.mx.utilities.osinterfaces.MxOS.
 *
 * User and process look-ups, syslog, chmod and chown for the Java code. Failures come back as
 * the exceptions MxOS declares: MxOSUndefinedUserNameException(String, int),
 * MxOSUndefinedUIDException(int, int), MxOSUndefinedGecoFieldException(String) and
 * com.hp.mx.exceptions.MxFileIOException(int type, int errno).
 */

#include <jni.h>
#include "MxJni.h"

#include <errno.h>
#include <stdarg.h>
#include <pwd.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/types.h>
#include <syslog.h>
#include <unistd.h>

/* Types of com.hp.mx.exceptions.MxFileIOException. */
#define MX_CHMOD_ERROR 12
#define MX_CHOWN_ERROR 13

#define UNDEFINED_USER_NAME_CLASS "com/hp/mx/utilities/osinterfaces/MxOSUndefinedUserNameException"
#define UNDEFINED_UID_CLASS       "com/hp/mx/utilities/osinterfaces/MxOSUndefinedUIDException"
#define UNDEFINED_GECOS_CLASS     "com/hp/mx/utilities/osinterfaces/MxOSUndefinedGecoFieldException"
#define FILE_IO_CLASS             "com/hp/mx/exceptions/MxFileIOException"

static void throwUndefinedUserName(JNIEnv *env, jstring userName, int errorCode)
{
    throwNew(env, UNDEFINED_USER_NAME_CLASS, "(Ljava/lang/String;I)V",
             userName, (jint) errorCode);
}

static void throwUndefinedUID(JNIEnv *env, jint uid, int errorCode)
{
    throwNew(env, UNDEFINED_UID_CLASS, "(II)V", uid, (jint) errorCode);
}

static void throwFileIO(JNIEnv *env, int type, int errorCode)
{
    throwNew(env, FILE_IO_CLASS, "(II)V", (jint) type, (jint) errorCode);
}

/*
 * Looks up a passwd entry by name (name != NULL) or by uid. *result is NULL when there is no
 * entry, otherwise it points into *buffer, which the caller frees in both cases. Returns the
 * error number of the look-up, 0 also when the entry simply does not exist.
 */
static int lookupUser(const char *name, uid_t uid, struct passwd *entry, char **buffer,
                      struct passwd **result)
{
    long size = sysconf(_SC_GETPW_R_SIZE_MAX);
    int rc;

    if (size < 1024)
    {
        size = 1024;
    }
    *result = NULL;
    for (;;)
    {
        *buffer = malloc((size_t) size);
        if (NULL == *buffer)
        {
            return ENOMEM;
        }
        if (NULL != name)
        {
            rc = getpwnam_r(name, entry, *buffer, (size_t) size, result);
        }
        else
        {
            rc = getpwuid_r(uid, entry, *buffer, (size_t) size, result);
        }
        if (ERANGE != rc)
        {
            return rc;
        }
        free(*buffer);
        *buffer = NULL;
        size *= 2;
    }
}

/*
 * The account name of a user ID as a Java string. NULL when there is no such account, with
 * *rc the error number of the look-up, or (with a Java error pending) when the string could
 * not be made.
 */
static jstring lookupName(JNIEnv *env, uid_t uid, int *rc)
{
    struct passwd entry;
    struct passwd *result = NULL;
    char *buffer = NULL;
    jstring name = NULL;

    *rc = lookupUser(NULL, uid, &entry, &buffer, &result);
    if (NULL != result)
    {
        name = (*env)->NewStringUTF(env, result->pw_name);
    }
    free(buffer);
    return name;
}

/*
 * initialize(): opens the connection to syslog once, for the daemons' messages.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_initialize(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    openlog(NULL, LOG_PID, LOG_DAEMON);
}

/*
 * getCurrentUID(): the real user ID of this process.
 */
JNIEXPORT jint JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getCurrentUID(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    return (jint) getuid();
}

/*
 * getUID(userName): the user ID of an operating system account.
 */
JNIEXPORT jint JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getUID(JNIEnv *env, jclass cls, jstring userName)
{
    struct passwd entry;
    struct passwd *result = NULL;
    char *buffer = NULL;
    const char *name;
    jint uid = -1;
    int rc;

    (void) cls;
    if (NULL == userName)
    {
        throwUndefinedUserName(env, NULL, EINVAL);
        return -1;
    }
    name = (*env)->GetStringUTFChars(env, userName, NULL);
    if (NULL == name)
    {
        return -1;
    }
    rc = lookupUser(name, 0, &entry, &buffer, &result);
    if (NULL != result)
    {
        uid = (jint) result->pw_uid;
    }
    free(buffer);
    (*env)->ReleaseStringUTFChars(env, userName, name);
    if (NULL == result)
    {
        throwUndefinedUserName(env, userName, rc);
    }
    return uid;
}

/*
 * getCurrentLoginName(): the account name of this process's real user ID.
 */
JNIEXPORT jstring JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getCurrentLoginName(JNIEnv *env, jclass cls)
{
    int rc;
    jstring name;

    (void) cls;
    name = lookupName(env, getuid(), &rc);
    if (NULL == name && !(*env)->ExceptionCheck(env))
    {
        throwUndefinedUserName(env, NULL, rc);
    }
    return name;
}

/*
 * getName(uid): the account name of a user ID.
 */
JNIEXPORT jstring JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getName(JNIEnv *env, jclass cls, jint uid)
{
    int rc;
    jstring name;

    (void) cls;
    name = lookupName(env, (uid_t) uid, &rc);
    if (NULL == name && !(*env)->ExceptionCheck(env))
    {
        throwUndefinedUID(env, uid, rc);
    }
    return name;
}

/*
 * getPID(): this process's ID.
 */
JNIEXPORT jint JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getPID(JNIEnv *env, jclass cls)
{
    (void) env;
    (void) cls;
    return (jint) getpid();
}

/*
 * Copies the next comma-separated GECOS field into field (NUL-terminated, at most size bytes)
 * and moves *cursor past it. Returns 1 when the field is present and not empty.
 */
static int nextGecosField(const char **cursor, char *field, size_t size)
{
    const char *start = *cursor;
    const char *end;
    size_t length;

    if (NULL == start)
    {
        field[0] = '\0';
        return 0;
    }
    end = strchr(start, ',');
    length = (NULL == end) ? strlen(start) : (size_t) (end - start);
    if (length >= size)
    {
        length = size - 1;
    }
    memcpy(field, start, length);
    field[length] = '\0';
    *cursor = (NULL == end) ? NULL : end + 1;
    return 0 != length;
}

/*
 * Appends the text to a java.lang.StringBuffer.
 */
static void appendField(JNIEnv *env, jobject buffer, const char *text)
{
    jstring value = (*env)->NewStringUTF(env, text);
    jmethodID append;

    if (NULL == value)
    {
        return;
    }
    append = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, buffer), "append",
                                 "(Ljava/lang/String;)Ljava/lang/StringBuffer;");
    if (NULL != append)
    {
        (*env)->CallObjectMethod(env, buffer, append, value);
    }
}

/*
 * getOSUserData(uid, fullName, office, phone): reads the GECOS data of a user ID, whose
 * first three comma-separated fields are the full name, the office and the office phone,
 * and appends each to its StringBuffer argument.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getOSUserData(JNIEnv *env, jclass cls, jint uid,
                                                          jobject fullName, jobject office,
                                                          jobject phone)
{
    static const char *fieldNames[] = { "full name", "office", "phone" };
    jobject buffers[3];
    struct passwd entry;
    struct passwd *result = NULL;
    char *buffer = NULL;
    const char *cursor;
    char field[256];
    int missing = -1;
    int i;
    int rc;

    (void) cls;
    buffers[0] = fullName;
    buffers[1] = office;
    buffers[2] = phone;
    rc = lookupUser(NULL, (uid_t) uid, &entry, &buffer, &result);
    if (NULL == result)
    {
        free(buffer);
        throwUndefinedUID(env, uid, rc);
        return;
    }
    cursor = result->pw_gecos;
    for (i = 0; i < 3 && -1 == missing; i++)
    {
        if (!nextGecosField(&cursor, field, sizeof(field)))
        {
            missing = i;
        }
        else
        {
            appendField(env, buffers[i], field);
        }
    }
    free(buffer);
    if (-1 != missing)
    {
        jstring fieldName = (*env)->NewStringUTF(env, fieldNames[missing]);

        if (NULL != fieldName)
        {
            throwNew(env, UNDEFINED_GECOS_CLASS, "(Ljava/lang/String;)V", fieldName);
        }
    }
}

/*
 * getEnv(variableName): the value of an environment variable of this process, or null when it
 * is not set.
 */
JNIEXPORT jstring JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_getEnv(JNIEnv *env, jclass cls, jstring variableName)
{
    const char *name;
    const char *value;
    jstring result = NULL;

    (void) cls;
    if (NULL == variableName)
    {
        return NULL;
    }
    name = (*env)->GetStringUTFChars(env, variableName, NULL);
    if (NULL == name)
    {
        return NULL;
    }
    value = getenv(name);
    if (NULL != value)
    {
        result = (*env)->NewStringUTF(env, value);
    }
    (*env)->ReleaseStringUTFChars(env, variableName, name);
    return result;
}

/*
 * syslog(priority, message): writes one message at a priority of MxSyslogIfc (0 to 7, the
 * syslog(3) levels).
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_syslog(JNIEnv *env, jclass cls, jint priority,
                                                  jstring message)
{
    const char *text;

    (void) cls;
    if (NULL == message)
    {
        return;
    }
    text = (*env)->GetStringUTFChars(env, message, NULL);
    if (NULL == text)
    {
        return;
    }
    syslog(LOG_PRI(priority), "%s", text);
    (*env)->ReleaseStringUTFChars(env, message, text);
}

/*
 * chmod(path, mode): sets the permission bits of a path.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_chmod(JNIEnv *env, jclass cls, jstring strPath,
                                                 jint mode)
{
    const char *path;
    int error = 0;

    (void) cls;
    if (NULL == strPath)
    {
        throwFileIO(env, MX_CHMOD_ERROR, ENOENT);
        return;
    }
    path = (*env)->GetStringUTFChars(env, strPath, NULL);
    if (NULL == path)
    {
        return;
    }
    if (0 != chmod(path, (mode_t) mode))
    {
        error = errno;
    }
    (*env)->ReleaseStringUTFChars(env, strPath, path);
    if (0 != error)
    {
        throwFileIO(env, MX_CHMOD_ERROR, error);
    }
}

/*
 * chown(path, uid, gid): sets the owner and group of a path (-1 leaves one unchanged).
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_utilities_osinterfaces_MxOS_chown(JNIEnv *env, jclass cls, jstring strPath,
                                                 jint uid, jint gid)
{
    const char *path;
    int error = 0;

    (void) cls;
    if (NULL == strPath)
    {
        throwFileIO(env, MX_CHOWN_ERROR, ENOENT);
        return;
    }
    path = (*env)->GetStringUTFChars(env, strPath, NULL);
    if (NULL == path)
    {
        return;
    }
    if (0 != chown(path, (uid_t) uid, (gid_t) gid))
    {
        error = errno;
    }
    (*env)->ReleaseStringUTFChars(env, strPath, path);
    if (0 != error)
    {
        throwFileIO(env, MX_CHOWN_ERROR, error);
    }
}
