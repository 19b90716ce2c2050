/*
 * libMxFileUtil: the native side of com.hp.mx.dtf.MxFileBlockReader and
 * com.hp.mx.dtf.MxFileBlockWriter, the file copy of SSA tools. The DTF opens and reads the
 * source file as the run-as user; the agent writes the blocks into a temporary file as the
 * run-as user and commits it (owner, mode, times, renames) over the target path.
 *
 * The Java side calls openFile under MxFileBlockReader.ourSetRESuidLock. Inside it the user is
 * assumed with the raw setgroups/setresgid/setresuid system calls, which on Linux change the
 * credentials of the calling thread only (the glibc wrappers would change every thread of the
 * JVM), and the daemon's own credentials are put back before returning.
 */

#define _GNU_SOURCE

#include <jni.h>
#include "MxJni.h"

#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <pwd.h>
#include <stdarg.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <sys/syscall.h>
#include <sys/types.h>
#include <unistd.h>

/* Types of com.hp.mx.exceptions.MxFileIOException. */
#define MX_STAT_ERROR   0
#define MX_OPEN_ERROR   1
#define MX_CREAT_ERROR  3
#define MX_READ_ERROR   4
#define MX_WRITE_ERROR  5
#define MX_LSEEK_ERROR  8

/* Codes of com.hp.mx.dtf.MxFailedFileCommitException. */
#define MX_COMMIT_CLOSE_ERROR    0
#define MX_COMMIT_CHOWN_ERROR    1
#define MX_COMMIT_CHMOD_ERROR    2
#define MX_COMMIT_UTIME_ERROR    3
#define MX_COMMIT_RENAME_1_ERROR 4
#define MX_COMMIT_RENAME_2_ERROR 5
#define MX_COMMIT_RENAME_3_ERROR 6
#define MX_COMMIT_TEMPNAM_ERROR  7

#define FILE_IO_CLASS           "com/hp/mx/exceptions/MxFileIOException"
#define UNDEFINED_UID_CLASS     "com/hp/mx/utilities/osinterfaces/MxOSUndefinedUIDException"
#define NON_EXISTENT_PATH_CLASS "com/hp/mx/dtf/MxNonExistentPathException"
#define INVALID_FILE_TYPE_CLASS "com/hp/mx/dtf/MxInvalidFileTypeException"
#define PERMISSIONS_CLASS       "com/hp/mx/dtf/MxFailedFilePermissionsException"
#define COMMIT_CLASS            "com/hp/mx/dtf/MxFailedFileCommitException"
#define FILE_INFO_CLASS         "com/hp/mx/dtf/MxFileInfo"
#define WRITER_CLASS            "com/hp/mx/dtf/MxFileBlockWriter"

/* The suffixes given to mkstemp for the temporary and the backup file of a target. */
#define TEMP_SUFFIX   ".mxtXXXXXX"
#define BACKUP_SUFFIX ".mxbXXXXXX"

/* Throws one of the dtf exceptions whose only argument is the file path. */
static void throwForPath(JNIEnv *env, const char *className, jstring path)
{
    throwNew(env, className, "(Ljava/lang/String;)V", path);
}

static void throwFileIO(JNIEnv *env, int type, int errorCode)
{
    throwNew(env, FILE_IO_CLASS, "(II)V", (jint) type, (jint) errorCode);
}

static void throwFileIOOnPath(JNIEnv *env, int type, int errorCode, jstring path)
{
    throwNew(env, FILE_IO_CLASS, "(IILjava/lang/String;)V", (jint) type, (jint) errorCode, path);
}

static void throwCommit(JNIEnv *env, int code, jstring path)
{
    throwNew(env, COMMIT_CLASS, "(ILjava/lang/String;)V", (jint) code, path);
}

/*
 * Throws for a failed stat, open or create of a path: a missing path or directory, a denied
 * permission, or else the MxFileIOException of the given type.
 */
static void throwForErrno(JNIEnv *env, int error, int ioType, jstring path)
{
    switch (error)
    {
    case ENOENT:
    case ENOTDIR:
    case ENAMETOOLONG:
    case ELOOP:
        throwForPath(env, NON_EXISTENT_PATH_CLASS, path);
        break;
    case EACCES:
    case EPERM:
    case EROFS:
        throwForPath(env, PERMISSIONS_CLASS, path);
        break;
    default:
        if (MX_STAT_ERROR == ioType)
        {
            throwFileIO(env, ioType, error);
        }
        else
        {
            throwFileIOOnPath(env, ioType, error, path);
        }
        break;
    }
}

/*
 * The run-as user of an open: the identity assumed for the open and the one to return to.
 */
typedef struct
{
    int    switched;
    uid_t  uid;
    gid_t  gid;
    gid_t *groups;
    int    groupCount;
    uid_t  savedEUID;
    gid_t  savedEGID;
    gid_t *savedGroups;
    int    savedGroupCount;
} RunAsUser;

/*
 * Looks up the user ID and its groups. Returns 0 when found, otherwise throws
 * MxOSUndefinedUIDException(uid, error number) and returns -1.
 */
static int lookupRunAsUser(JNIEnv *env, jint uid, RunAsUser *user)
{
    struct passwd entry;
    struct passwd *result = NULL;
    long size = sysconf(_SC_GETPW_R_SIZE_MAX);
    char *buffer = NULL;
    int count = 32;
    int rc;

    memset(user, 0, sizeof(*user));
    if (size < 1024)
    {
        size = 1024;
    }
    for (;;)
    {
        buffer = malloc((size_t) size);
        if (NULL == buffer)
        {
            rc = ENOMEM;
            break;
        }
        rc = getpwuid_r((uid_t) uid, &entry, buffer, (size_t) size, &result);
        if (ERANGE != rc)
        {
            break;
        }
        free(buffer);
        buffer = NULL;
        size *= 2;
    }
    if (NULL == result)
    {
        free(buffer);
        throwNew(env, UNDEFINED_UID_CLASS, "(II)V", uid, (jint) rc);
        return -1;
    }
    user->uid = result->pw_uid;
    user->gid = result->pw_gid;
    for (;;)
    {
        int found = count;

        user->groups = malloc(sizeof(gid_t) * (size_t) count);
        if (NULL == user->groups)
        {
            break;
        }
        if (-1 != getgrouplist(result->pw_name, result->pw_gid, user->groups, &found))
        {
            user->groupCount = found;
            break;
        }
        free(user->groups);
        user->groups = NULL;
        count = (found > count) ? found : count * 2;
    }
    free(buffer);
    if (NULL == user->groups)
    {
        throwNew(env, UNDEFINED_UID_CLASS, "(II)V", uid, (jint) ENOMEM);
        return -1;
    }
    return 0;
}

/*
 * Puts the daemon's own effective IDs and groups back on this thread.
 */
static int restoreIdentity(RunAsUser *user)
{
    int rc = 0;

    if (user->switched)
    {
        if (0 != syscall(SYS_setresuid, (uid_t) -1, user->savedEUID, (uid_t) -1)
            || 0 != syscall(SYS_setresgid, (gid_t) -1, user->savedEGID, (gid_t) -1)
            || 0 != syscall(SYS_setgroups, (size_t) user->savedGroupCount, user->savedGroups))
        {
            rc = -1;
        }
        user->switched = 0;
    }
    return rc;
}

/*
 * Makes this thread act as the run-as user. Nothing changes when the thread already has the
 * user's effective ID. Returns 0, or -1 with errno set.
 */
static int assumeIdentity(RunAsUser *user)
{
    int count;

    user->savedEUID = geteuid();
    user->savedEGID = getegid();
    if (user->savedEUID == user->uid)
    {
        return 0;
    }
    count = getgroups(0, NULL);
    if (count < 0)
    {
        return -1;
    }
    user->savedGroups = malloc(sizeof(gid_t) * (size_t) (count + 1));
    if (NULL == user->savedGroups)
    {
        errno = ENOMEM;
        return -1;
    }
    user->savedGroupCount = getgroups(count, user->savedGroups);
    if (user->savedGroupCount < 0)
    {
        return -1;
    }
    user->switched = 1;
    if (0 != syscall(SYS_setgroups, (size_t) user->groupCount, user->groups)
        || 0 != syscall(SYS_setresgid, (gid_t) -1, user->gid, (gid_t) -1)
        || 0 != syscall(SYS_setresuid, (uid_t) -1, user->uid, (uid_t) -1))
    {
        int error = errno;

        restoreIdentity(user);
        errno = error;
        return -1;
    }
    return 0;
}

static void freeRunAsUser(RunAsUser *user)
{
    free(user->groups);
    free(user->savedGroups);
    user->groups = NULL;
    user->savedGroups = NULL;
}

/*
 * Ends an open as the run-as user. Returns 0, or -1 with an InternalError thrown when the
 * daemon's identity could not be put back.
 */
static int endRunAs(JNIEnv *env, RunAsUser *user)
{
    int rc = restoreIdentity(user);

    freeRunAsUser(user);
    if (0 != rc)
    {
        jclass cls = (*env)->FindClass(env, "java/lang/InternalError");

        if (NULL != cls)
        {
            (*env)->ThrowNew(env, cls, "libMxFileUtil: cannot restore the daemon's user ID");
        }
        return -1;
    }
    return 0;
}

/* Calls an object's int-taking void method. */
static void callIntSetter(JNIEnv *env, jobject object, jclass cls, const char *name, jint value)
{
    jmethodID method = (*env)->GetMethodID(env, cls, name, "(I)V");

    if (NULL != method)
    {
        (*env)->CallVoidMethod(env, object, method, value);
    }
}

/* Calls an object's long-taking void method. */
static void callLongSetter(JNIEnv *env, jobject object, jclass cls, const char *name,
                           jlong value)
{
    jmethodID method = (*env)->GetMethodID(env, cls, name, "(J)V");

    if (NULL != method)
    {
        (*env)->CallVoidMethod(env, object, method, value);
    }
}

/*
 * Reads the path (getFilePath) of an MxFileInfo. Returns NULL with a Java error pending
 * when there is none.
 */
static jstring getFilePath(JNIEnv *env, jobject fileInfo, jclass infoClass)
{
    jmethodID method = (*env)->GetMethodID(env, infoClass, "getFilePath", "()Ljava/lang/String;");
    jstring path;

    if (NULL == method)
    {
        return NULL;
    }
    path = (jstring) (*env)->CallObjectMethod(env, fileInfo, method);
    if (NULL == path && !(*env)->ExceptionCheck(env))
    {
        jclass npe = (*env)->FindClass(env, "java/lang/NullPointerException");

        if (NULL != npe)
        {
            (*env)->ThrowNew(env, npe, "MxFileInfo has no file path");
        }
    }
    return path;
}

/*
 * Looks up the user to run as, fileInfo.getOwner(), and gets the characters of its path jpath,
 * which the caller releases. Returns NULL, with a Java error pending and nothing to free, when
 * either fails.
 */
static const char *getOwnerAndPath(JNIEnv *env, jobject fileInfo, jclass infoClass,
                                   jstring jpath, RunAsUser *user)
{
    jmethodID getOwner = (*env)->GetMethodID(env, infoClass, "getOwner", "()I");
    const char *path;

    if (NULL == getOwner
        || 0 != lookupRunAsUser(env, (*env)->CallIntMethod(env, fileInfo, getOwner), user))
    {
        return NULL;
    }
    path = (*env)->GetStringUTFChars(env, jpath, NULL);
    if (NULL == path)
    {
        freeRunAsUser(user);
    }
    return path;
}

/*
 * Builds "<directory of path>/.<name of path><suffix>", the template for mkstemp.
 */
static char *siblingTemplate(const char *path, const char *suffix)
{
    const char *slash = strrchr(path, '/');
    size_t dirLength = (NULL == slash) ? 0 : (size_t) (slash - path) + 1;
    const char *name = path + dirLength;
    char *result = malloc(dirLength + 1 + strlen(name) + strlen(suffix) + 1);

    if (NULL != result)
    {
        memcpy(result, path, dirLength);
        result[dirLength] = '.';
        strcpy(result + dirLength + 1, name);
        strcat(result, suffix);
    }
    return result;
}

/*
 * MxFileBlockReader.openFile(fileInfo): opens fileInfo's path for reading as the user
 * fileInfo.getOwner(), and fills in the descriptor, size, mode, group and times (seconds).
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_dtf_MxFileBlockReader_openFile(JNIEnv *env, jobject self, jobject fileInfo)
{
    jclass infoClass;
    jstring jpath;
    const char *path;
    RunAsUser user;
    struct stat status;
    int fd = -1;
    int error = 0;
    int ioType = MX_STAT_ERROR;
    int invalidType = 0;

    (void) self;
    infoClass = (*env)->FindClass(env, FILE_INFO_CLASS);
    if (NULL == infoClass)
    {
        return;
    }
    jpath = getFilePath(env, fileInfo, infoClass);
    if (NULL == jpath)
    {
        return;
    }
    path = getOwnerAndPath(env, fileInfo, infoClass, jpath, &user);
    if (NULL == path)
    {
        return;
    }

    if (0 != assumeIdentity(&user))
    {
        error = EPERM;
    }
    else if (0 != stat(path, &status))
    {
        error = errno;
    }
    else if (!S_ISREG(status.st_mode))
    {
        invalidType = 1;
    }
    else if (-1 == (fd = open(path, O_RDONLY | O_NOCTTY | O_CLOEXEC)))
    {
        error = errno;
        ioType = MX_OPEN_ERROR;
    }
    else if (0 != fstat(fd, &status))
    {
        error = errno;
        close(fd);
        fd = -1;
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (0 != endRunAs(env, &user))
    {
        if (-1 != fd)
        {
            close(fd);
        }
        return;
    }

    if (invalidType)
    {
        throwForPath(env, INVALID_FILE_TYPE_CLASS, jpath);
        return;
    }
    if (0 != error)
    {
        throwForErrno(env, error, ioType, jpath);
        return;
    }
    callIntSetter(env, fileInfo, infoClass, "setFileDescriptor", (jint) fd);
    callLongSetter(env, fileInfo, infoClass, "setSize", (jlong) status.st_size);
    callIntSetter(env, fileInfo, infoClass, "setMode", (jint) (status.st_mode & 07777));
    callIntSetter(env, fileInfo, infoClass, "setGroup", (jint) status.st_gid);
    callLongSetter(env, fileInfo, infoClass, "setFileModifyTime", (jlong) status.st_mtime);
    callLongSetter(env, fileInfo, infoClass, "setFileAccessTime", (jlong) status.st_atime);
}

/*
 * MxFileBlockReader.readBytes(fd, len, offset): up to len bytes from offset. Fewer come back
 * at the end of the file, and null when nothing is left there.
 */
JNIEXPORT jbyteArray JNICALL
Java_com_hp_mx_dtf_MxFileBlockReader_readBytes(JNIEnv *env, jobject self, jint fd, jint len,
                                               jlong offset)
{
    jbyteArray result = NULL;
    char *buffer;
    size_t total = 0;

    (void) self;
    if (offset < 0 || len < 0)
    {
        throwFileIO(env, MX_LSEEK_ERROR, EINVAL);
        return NULL;
    }
    buffer = malloc((size_t) len + 1);
    if (NULL == buffer)
    {
        throwFileIO(env, MX_READ_ERROR, ENOMEM);
        return NULL;
    }
    while (total < (size_t) len)
    {
        ssize_t count = pread(fd, buffer + total, (size_t) len - total,
                              (off_t) offset + (off_t) total);

        if (count < 0)
        {
            if (EINTR == errno)
            {
                continue;
            }
            throwFileIO(env, MX_READ_ERROR, errno);
            free(buffer);
            return NULL;
        }
        if (0 == count)
        {
            break;
        }
        total += (size_t) count;
    }
    if (0 < total || 0 == len)
    {
        result = (*env)->NewByteArray(env, (jsize) total);
        if (NULL != result)
        {
            (*env)->SetByteArrayRegion(env, result, 0, (jsize) total, (const jbyte *) buffer);
        }
    }
    free(buffer);
    return result;
}

/*
 * MxFileBlockReader.closeFile(fd).
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_dtf_MxFileBlockReader_closeFile(JNIEnv *env, jobject self, jint fd)
{
    (void) env;
    (void) self;
    if (0 <= fd)
    {
        close(fd);
    }
}

/*
 * MxFileBlockWriter.openFile(fileInfo, openMode): as the user fileInfo.getOwner(), the owner
 * the commit gives the file, checks the target path (a regular file the user may write, or a
 * new file), creates the temporary file beside it and gives the writer its descriptor
 * (setFileDescriptor), its path (setTempPath) and, for a target that does not exist yet,
 * setNewFile(true). openMode (the file's mode) is not needed here: the commit sets the mode.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_dtf_MxFileBlockWriter_openFile(JNIEnv *env, jobject self, jobject fileInfo,
                                              jint openMode)
{
    jclass infoClass;
    jclass writerClass;
    jstring jpath;
    jstring jtemp;
    jmethodID method;
    const char *path;
    char *temp = NULL;
    RunAsUser user;
    struct stat status;
    int fd = -1;
    int error = 0;
    int ioType = MX_STAT_ERROR;
    int invalidType = 0;
    int newFile = 0;

    infoClass = (*env)->FindClass(env, FILE_INFO_CLASS);
    writerClass = (*env)->FindClass(env, WRITER_CLASS);
    if (NULL == infoClass || NULL == writerClass)
    {
        return;
    }
    jpath = getFilePath(env, fileInfo, infoClass);
    if (NULL == jpath)
    {
        return;
    }
    (void) openMode;
    path = getOwnerAndPath(env, fileInfo, infoClass, jpath, &user);
    if (NULL == path)
    {
        return;
    }

    if (0 != assumeIdentity(&user))
    {
        error = EPERM;
    }
    else if (0 == stat(path, &status))
    {
        if (!S_ISREG(status.st_mode))
        {
            invalidType = 1;
        }
        else if (0 != faccessat(AT_FDCWD, path, W_OK, AT_EACCESS))
        {
            error = errno;
            ioType = MX_OPEN_ERROR;
        }
    }
    else if (ENOENT == errno)
    {
        newFile = 1;
    }
    else
    {
        error = errno;
    }
    if (0 == error && !invalidType)
    {
        temp = siblingTemplate(path, TEMP_SUFFIX);
        ioType = MX_CREAT_ERROR;
        if (NULL == temp)
        {
            error = ENOMEM;
        }
        else if (-1 == (fd = mkostemp(temp, O_CLOEXEC)))
        {
            error = errno;
        }
    }
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    if (0 != endRunAs(env, &user))
    {
        if (-1 != fd)
        {
            close(fd);
            unlink(temp);
        }
        free(temp);
        return;
    }

    if (invalidType)
    {
        throwForPath(env, INVALID_FILE_TYPE_CLASS, jpath);
        free(temp);
        return;
    }
    if (0 != error)
    {
        throwForErrno(env, error, ioType, jpath);
        free(temp);
        return;
    }
    jtemp = (*env)->NewStringUTF(env, temp);
    free(temp);
    if (NULL == jtemp)
    {
        return;
    }
    callIntSetter(env, self, writerClass, "setFileDescriptor", (jint) fd);
    method = (*env)->GetMethodID(env, writerClass, "setTempPath", "(Ljava/lang/String;)V");
    if (NULL != method)
    {
        (*env)->CallVoidMethod(env, self, method, jtemp);
    }
    if (newFile)
    {
        method = (*env)->GetMethodID(env, writerClass, "setNewFile", "(Z)V");
        if (NULL != method)
        {
            (*env)->CallVoidMethod(env, self, method, JNI_TRUE);
        }
    }
}

/*
 * MxFileBlockWriter.writeData(fd, data): appends all of data to the temporary file.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_dtf_MxFileBlockWriter_writeData(JNIEnv *env, jobject self, jint fd,
                                               jbyteArray data)
{
    jsize length;
    jbyte *bytes;
    size_t done = 0;
    int error = 0;

    (void) self;
    if (NULL == data)
    {
        return;
    }
    length = (*env)->GetArrayLength(env, data);
    bytes = (*env)->GetByteArrayElements(env, data, NULL);
    if (NULL == bytes)
    {
        return;
    }
    while (done < (size_t) length)
    {
        ssize_t count = write(fd, bytes + done, (size_t) length - done);

        if (count < 0)
        {
            if (EINTR == errno)
            {
                continue;
            }
            error = errno;
            break;
        }
        done += (size_t) count;
    }
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    if (0 != error)
    {
        throwFileIO(env, MX_WRITE_ERROR, error);
    }
}

/*
 * MxFileBlockWriter.commitFile(...): closes the temporary file; when the transfer failed it
 * is removed and the target stays as it was. Otherwise the temporary file gets the owner,
 * group, mode and times (seconds; -1 leaves a value alone) and takes the target's place: an
 * existing target is first renamed to a backup name (rename 1), the temporary file is renamed
 * to the target (rename 2), on failure the backup is renamed back (rename 3), and the backup
 * is removed at the end.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_dtf_MxFileBlockWriter_commitFile(JNIEnv *env, jobject self,
                                                jboolean commitSucceeded, jboolean newFile,
                                                jint fileDescriptor, jstring tempFilePath,
                                                jstring filePath, jint owner, jint group,
                                                jint mode, jlong fileModifyTime,
                                                jlong fileAccessTime)
{
    const char *temp = NULL;
    const char *path = NULL;
    char *backup = NULL;
    int failure = -1;

    (void) self;
    if (0 <= fileDescriptor && 0 != close(fileDescriptor) && EINTR != errno)
    {
        failure = MX_COMMIT_CLOSE_ERROR;
    }
    if (NULL != tempFilePath)
    {
        temp = (*env)->GetStringUTFChars(env, tempFilePath, NULL);
        if (NULL == temp)
        {
            return;
        }
    }
    if (NULL != filePath)
    {
        path = (*env)->GetStringUTFChars(env, filePath, NULL);
        if (NULL == path)
        {
            if (NULL != temp)
            {
                (*env)->ReleaseStringUTFChars(env, tempFilePath, temp);
            }
            return;
        }
    }

    if (NULL == temp || NULL == path)
    {
        /* Nothing was opened: there is nothing to commit or remove. */
    }
    else if (!commitSucceeded || -1 != failure)
    {
        unlink(temp);
    }
    else
    {
        if ((-1 != owner || -1 != group) && 0 != chown(temp, (uid_t) owner, (gid_t) group))
        {
            failure = MX_COMMIT_CHOWN_ERROR;
        }
        else if (-1 != mode && 0 != chmod(temp, (mode_t) (mode & 07777)))
        {
            failure = MX_COMMIT_CHMOD_ERROR;
        }
        else if (-1 != fileModifyTime || -1 != fileAccessTime)
        {
            struct timespec times[2];

            times[0].tv_sec = (time_t) fileAccessTime;
            times[0].tv_nsec = (-1 == fileAccessTime) ? UTIME_OMIT : 0;
            times[1].tv_sec = (time_t) fileModifyTime;
            times[1].tv_nsec = (-1 == fileModifyTime) ? UTIME_OMIT : 0;
            if (0 != utimensat(AT_FDCWD, temp, times, 0))
            {
                failure = MX_COMMIT_UTIME_ERROR;
            }
        }
        if (-1 == failure && !newFile)
        {
            int placeholder = -1;

            backup = siblingTemplate(path, BACKUP_SUFFIX);
            if (NULL == backup || -1 == (placeholder = mkostemp(backup, O_CLOEXEC)))
            {
                failure = MX_COMMIT_TEMPNAM_ERROR;
                free(backup);
                backup = NULL;
            }
            else
            {
                close(placeholder);
                if (0 != rename(path, backup))
                {
                    failure = MX_COMMIT_RENAME_1_ERROR;
                    unlink(backup);
                    free(backup);
                    backup = NULL;
                }
            }
        }
        if (-1 == failure)
        {
            if (0 == rename(temp, path))
            {
                if (NULL != backup)
                {
                    unlink(backup);
                }
            }
            else if (NULL != backup && 0 != rename(backup, path))
            {
                /* The target is gone and its backup stays under the backup name. */
                failure = MX_COMMIT_RENAME_3_ERROR;
            }
            else
            {
                failure = MX_COMMIT_RENAME_2_ERROR;
            }
        }
        if (-1 != failure && MX_COMMIT_RENAME_3_ERROR != failure)
        {
            unlink(temp);
        }
    }

    free(backup);
    if (NULL != temp)
    {
        (*env)->ReleaseStringUTFChars(env, tempFilePath, temp);
    }
    if (NULL != path)
    {
        (*env)->ReleaseStringUTFChars(env, filePath, path);
    }
    if (-1 != failure)
    {
        throwCommit(env, failure, filePath);
    }
}
