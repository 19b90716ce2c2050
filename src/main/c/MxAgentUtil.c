/*
 * libMxAgentUtil: the native side of com.hp.mx.agent.MxToolRunner, which runs the command of
 * a task on this node as the task's run-as user.
 *
 * forkExecCommand() reads the runner's MxTaskDefinition (command line, run-as user, shell,
 * X display, launch-only), forks, and the child takes the user's groups and IDs, its
 * environment and its pipes and runs "<shell> -c <command line>" in a process group of its
 * own. The parent stores the child's ID in myPID at once (killTask waits for it), collects the
 * child's standard output and error, line by line, into myStdOut and myStdErr, and its exit
 * status into myExitCode. A launch-only task is started in the background with no output and
 * exit code 0. Failures come back as MxCannotForkException, MxExecFailedException (errors the
 * child reports through a close-on-exec pipe before its exec), MxKilledBySignalException,
 * com.hp.mx.usermanager.MxUndefinedUserException or java.io.IOException.
 *
 * kill(pid) sends SIGKILL to the process group of the command.
 */

#define _GNU_SOURCE

#include <jni.h>
#include "MxJni.h"

#include <errno.h>
#include <fcntl.h>
#include <grp.h>
#include <poll.h>
#include <pwd.h>
#include <signal.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/syscall.h>
#include <sys/types.h>
#include <sys/wait.h>
#include <unistd.h>

#ifndef CLOSE_RANGE_CLOEXEC
#define CLOSE_RANGE_CLOEXEC (1U << 2)
#endif

extern char **environ;

/* Codes of com.hp.mx.agent.MxCannotForkException. */
#define MX_GET_EXIT_CODE_ERROR      0
#define MX_PARENT_GOT_ECHILD_ERROR  1
#define MX_FORK_FAILED_ERROR        2

/* Codes of com.hp.mx.agent.MxExecFailedException. */
#define MX_EXEC_MEMORY_ERROR   0
#define MX_EXEC_VARIABLE_ERROR 1
#define MX_EXEC_STDOUT_ERROR   2
#define MX_EXEC_STDERR_ERROR   3
#define MX_EXEC_ENV_ERROR      4
#define MX_EXEC_ENVVAR_ERROR   5
#define MX_EXEC_COMMAND_ERROR  6

/* Codes of com.hp.mx.agent.MxKilledBySignalException. */
#define MX_KILLED_BY_REQUEST_ERROR 0
#define MX_KILLED_BY_SIGNAL_ERROR  1

#define CANNOT_FORK_CLASS    "com/hp/mx/agent/MxCannotForkException"
#define EXEC_FAILED_CLASS    "com/hp/mx/agent/MxExecFailedException"
#define KILLED_CLASS         "com/hp/mx/agent/MxKilledBySignalException"
#define UNDEFINED_USER_CLASS "com/hp/mx/usermanager/MxUndefinedUserException"
#define TASK_CLASS           "com/hp/mx/agent/MxTaskDefinition"

#define DEFAULT_SHELL "/bin/sh"

/* What the child reports through the error pipe when it cannot exec the command. */
typedef struct
{
    int code;
    int error;
    int fd;
} ChildError;

/* A growing buffer of the bytes read from one of the child's pipes. */
typedef struct
{
    char  *data;
    size_t length;
    size_t size;
    int    fd;
} Output;

static void throwIOException(JNIEnv *env, const char *call, int error)
{
    char message[256];
    jclass cls = (*env)->FindClass(env, "java/io/IOException");

    snprintf(message, sizeof(message), "%s failed: %s", call, strerror(error));
    if (NULL != cls)
    {
        (*env)->ThrowNew(env, cls, message);
    }
}

/*
 * Throws MxExecFailedException(code, params) with up to three text parameters; the error
 * number is always the last one.
 */
static void throwExecFailed(JNIEnv *env, int code, const char *first, const char *second,
                            int error)
{
    const char *texts[3];
    char number[32];
    int count = 0;
    int i;
    jclass stringClass;
    jobjectArray params;

    if (MX_EXEC_MEMORY_ERROR == code)
    {
        throwNew(env, EXEC_FAILED_CLASS, "(I)V", (jint) code);
        return;
    }
    snprintf(number, sizeof(number), "%d", error);
    if (NULL != first)
    {
        texts[count++] = first;
    }
    if (NULL != second)
    {
        texts[count++] = second;
    }
    texts[count++] = number;
    stringClass = (*env)->FindClass(env, "java/lang/String");
    if (NULL == stringClass)
    {
        return;
    }
    params = (*env)->NewObjectArray(env, count, stringClass, NULL);
    if (NULL == params)
    {
        return;
    }
    for (i = 0; i < count; i++)
    {
        jstring text = (*env)->NewStringUTF(env, texts[i]);

        if (NULL == text)
        {
            return;
        }
        (*env)->SetObjectArrayElement(env, params, i, text);
        (*env)->DeleteLocalRef(env, text);
    }
    throwNew(env, EXEC_FAILED_CLASS, "(I[Ljava/lang/String;)V", (jint) code, params);
}

/*
 * Sets *result to a malloc'ed copy of the String that a Java call has just returned: NULL for
 * null, or when no memory is left for the copy. Returns -1 when a Java error is pending.
 */
static int copyReturnedString(JNIEnv *env, jstring value, char **result)
{
    const char *chars;

    if ((*env)->ExceptionCheck(env))
    {
        return -1;
    }
    if (NULL == value)
    {
        return 0;
    }
    chars = (*env)->GetStringUTFChars(env, value, NULL);
    if (NULL == chars)
    {
        return -1;
    }
    *result = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, value, chars);
    (*env)->DeleteLocalRef(env, value);
    return 0;
}

/*
 * Calls a String-returning, argument-free method of the task definition and copies the result
 * (NULL for a null String). Returns -1 when a Java error is pending.
 */
static int getTaskString(JNIEnv *env, jobject task, jclass taskClass, const char *name,
                         char **result)
{
    jmethodID method = (*env)->GetMethodID(env, taskClass, name, "()Ljava/lang/String;");
    jstring value;

    *result = NULL;
    if (NULL == method)
    {
        return -1;
    }
    value = (jstring) (*env)->CallObjectMethod(env, task, method);
    if (0 != copyReturnedString(env, value, result))
    {
        return -1;
    }
    if (NULL != value && NULL == *result)
    {
        throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, ENOMEM);
        return -1;
    }
    return 0;
}

/*
 * Reads a system property of this JVM, as a malloc'ed copy or NULL when it is not set.
 * Returns -1 when a Java error is pending.
 */
static int getSystemProperty(JNIEnv *env, const char *name, char **result)
{
    jclass systemClass = (*env)->FindClass(env, "java/lang/System");
    jmethodID method;
    jstring key;
    jstring value;

    *result = NULL;
    if (NULL == systemClass)
    {
        return -1;
    }
    method = (*env)->GetStaticMethodID(env, systemClass, "getProperty",
                                       "(Ljava/lang/String;)Ljava/lang/String;");
    key = (*env)->NewStringUTF(env, name);
    if (NULL == method || NULL == key)
    {
        return -1;
    }
    value = (jstring) (*env)->CallStaticObjectMethod(env, systemClass, method, key);
    return copyReturnedString(env, value, result);
}

/* The environment of the child, built in the parent before the fork. */
typedef struct
{
    char **entries;
    int    count;
    int    size;
} Environment;

/* Returns 1 when entry is "name=..." */
static int hasName(const char *entry, const char *name)
{
    size_t length = strlen(name);

    return 0 == strncmp(entry, name, length) && '=' == entry[length];
}

/* Removes a variable. */
static void unsetVariable(Environment *environment, const char *name)
{
    int i;

    for (i = 0; i < environment->count; i++)
    {
        if (hasName(environment->entries[i], name))
        {
            free(environment->entries[i]);
            environment->entries[i] = environment->entries[--environment->count];
            environment->entries[environment->count] = NULL;
            i--;
        }
    }
}

/* Sets a variable, replacing an earlier value. Returns 0, or an error number. */
static int setVariable(Environment *environment, const char *name, const char *value)
{
    char *entry;

    if (NULL == value)
    {
        value = "";
    }
    entry = malloc(strlen(name) + 1 + strlen(value) + 1);
    if (NULL == entry)
    {
        return ENOMEM;
    }
    sprintf(entry, "%s=%s", name, value);
    unsetVariable(environment, name);
    if (environment->count + 1 >= environment->size)
    {
        int size = environment->size * 2 + 16;
        char **entries = realloc(environment->entries, sizeof(char *) * (size_t) size);

        if (NULL == entries)
        {
            free(entry);
            return ENOMEM;
        }
        environment->entries = entries;
        environment->size = size;
    }
    environment->entries[environment->count++] = entry;
    environment->entries[environment->count] = NULL;
    return 0;
}

static void freeEnvironment(Environment *environment)
{
    int i;

    for (i = 0; i < environment->count; i++)
    {
        free(environment->entries[i]);
    }
    free(environment->entries);
    environment->entries = NULL;
    environment->count = 0;
    environment->size = 0;
}

/*
 * Builds the child's environment: the agent's own, with HOME, LOGNAME and USER of the run-as
 * user, DISPLAY when the task names an X display, an empty ENV (so that no start-up file of a
 * shell runs), and JAVA_HOME, CLASSPATH and LD_LIBRARY_PATH of the agent's JVM. Returns 0, or -1
 * with the exception thrown.
 */
static int buildEnvironment(JNIEnv *env, const struct passwd *user, const char *display,
                            Environment *environment)
{
    static const char *javaNames[][2] = {
        { "JAVA_HOME", "java.home" },
        { "CLASSPATH", "java.class.path" },
        { "LD_LIBRARY_PATH", "java.library.path" }
    };
    const char *userNames[][2] = {
        { "HOME", user->pw_dir },
        { "LOGNAME", user->pw_name },
        { "USER", user->pw_name }
    };
    char **entry;
    int error;
    int i;

    memset(environment, 0, sizeof(*environment));
    for (entry = environ; NULL != entry && NULL != *entry; entry++)
    {
        char *equals = strchr(*entry, '=');
        char *name;

        if (NULL == equals)
        {
            continue;
        }
        name = strndup(*entry, (size_t) (equals - *entry));
        if (NULL == name)
        {
            throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, ENOMEM);
            return -1;
        }
        error = setVariable(environment, name, equals + 1);
        free(name);
        if (0 != error)
        {
            throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, error);
            return -1;
        }
    }
    for (i = 0; i < 3; i++)
    {
        error = setVariable(environment, userNames[i][0], userNames[i][1]);
        if (0 != error)
        {
            throwExecFailed(env, MX_EXEC_VARIABLE_ERROR, userNames[i][0], NULL, error);
            return -1;
        }
    }
    if (NULL != display && '\0' != display[0])
    {
        error = setVariable(environment, "DISPLAY", display);
        if (0 != error)
        {
            throwExecFailed(env, MX_EXEC_VARIABLE_ERROR, "DISPLAY", NULL, error);
            return -1;
        }
    }
    error = setVariable(environment, "ENV", "");
    if (0 != error)
    {
        throwExecFailed(env, MX_EXEC_ENV_ERROR, NULL, NULL, error);
        return -1;
    }
    for (i = 0; i < 3; i++)
    {
        char *value;

        if (0 != getSystemProperty(env, javaNames[i][1], &value))
        {
            return -1;
        }
        if (NULL == value)
        {
            continue;
        }
        error = setVariable(environment, javaNames[i][0], value);
        free(value);
        if (0 != error)
        {
            throwExecFailed(env, MX_EXEC_ENVVAR_ERROR, NULL, NULL, error);
            return -1;
        }
    }
    return 0;
}

/*
 * In the child: reports an error to the parent and ends. Only async-signal-safe calls.
 */
static void childFail(int errorPipe, int code, int error, int fd)
{
    ChildError report;

    report.code = code;
    report.error = error;
    report.fd = fd;
    while (-1 == write(errorPipe, &report, sizeof(report)) && EINTR == errno)
    {
    }
    _exit(127);
}

/*
 * In the child after the fork (only async-signal-safe calls): becomes the run-as user with
 * its pipes and execs the shell; on failure reports through errorPipe.
 */
static void runChild(const struct passwd *user, const gid_t *groups, int groupCount,
                     int launchOnly, int input, int output, int errorOutput, int errorPipe,
                     char *const argv[], char *const envp[])
{
    struct sigaction action;
    sigset_t mask;

    setsid();
    if (launchOnly)
    {
        /* The command runs on in a grandchild that nobody waits for. */
        pid_t grandchild = fork();

        if (-1 == grandchild)
        {
            childFail(errorPipe, -1, errno, -1);
        }
        if (0 != grandchild)
        {
            _exit(0);
        }
    }
    sigemptyset(&mask);
    sigprocmask(SIG_SETMASK, &mask, NULL);
    memset(&action, 0, sizeof(action));
    action.sa_handler = SIG_DFL;
    sigaction(SIGPIPE, &action, NULL);
    sigaction(SIGXFSZ, &action, NULL);

    if (-1 == dup2(input, 0))
    {
        childFail(errorPipe, MX_EXEC_STDOUT_ERROR, errno, input);
    }
    if (-1 == dup2(output, 1))
    {
        childFail(errorPipe, MX_EXEC_STDOUT_ERROR, errno, output);
    }
    if (-1 == dup2(errorOutput, 2))
    {
        childFail(errorPipe, MX_EXEC_STDERR_ERROR, errno, errorOutput);
    }
    if (getuid() != user->pw_uid || geteuid() != user->pw_uid)
    {
        if (0 != setgroups((size_t) groupCount, groups)
            || 0 != setgid(user->pw_gid)
            || 0 != setuid(user->pw_uid))
        {
            childFail(errorPipe, MX_EXEC_COMMAND_ERROR, errno, -1);
        }
    }
    if (0 != chdir(user->pw_dir))
    {
        (void) chdir("/");
    }
    /* No descriptor of the JVM but the three standard ones reaches the command. */
#ifdef SYS_close_range
    if (0 != syscall(SYS_close_range, 3U, ~0U, CLOSE_RANGE_CLOEXEC))
#endif
    {
        long fd;
        long limit = sysconf(_SC_OPEN_MAX);

        if (limit < 0 || limit > 65536)
        {
            limit = 65536;
        }
        for (fd = 3; fd < limit; fd++)
        {
            if (fd != errorPipe)
            {
                fcntl((int) fd, F_SETFD, FD_CLOEXEC);
            }
        }
    }
    execve(argv[0], argv, envp);
    childFail(errorPipe, MX_EXEC_COMMAND_ERROR, errno, -1);
}

/* Reads what is there from one output pipe. Returns 1 at its end, else 0 (-1 on no memory). */
static int readOutput(Output *output)
{
    for (;;)
    {
        ssize_t count;

        if (output->size - output->length < 4096)
        {
            size_t size = output->size * 2 + 8192;
            char *data = realloc(output->data, size);

            if (NULL == data)
            {
                return -1;
            }
            output->data = data;
            output->size = size;
        }
        count = read(output->fd, output->data + output->length, output->size - output->length);
        if (count > 0)
        {
            output->length += (size_t) count;
            continue;
        }
        if (0 == count)
        {
            return 1;
        }
        if (EINTR == errno)
        {
            continue;
        }
        /* EAGAIN: nothing more for now; any other error ends the pipe. */
        return (EAGAIN == errno || EWOULDBLOCK == errno) ? 0 : 1;
    }
}

/*
 * Collects the child's output until both pipes end or the child has ended, and waits for it.
 * Once the shell itself has ended, what is left in the pipes is taken and the rest (from
 * commands it left in the background) is not waited for. Returns 0 with *status set, or -1
 * with the exception thrown.
 */
static int collectOutput(JNIEnv *env, pid_t pid, Output *output, Output *errorOutput,
                         int *status)
{
    Output *outputs[2];
    struct pollfd fds[2];
    int pending[2] = { 1, 1 };
    int reaped = 0;
    int noMemory = 0;
    int i;
    pid_t rc;

    outputs[0] = output;
    outputs[1] = errorOutput;
    for (i = 0; i < 2; i++)
    {
        fcntl(outputs[i]->fd, F_SETFL, fcntl(outputs[i]->fd, F_GETFL) | O_NONBLOCK);
        fds[i].fd = outputs[i]->fd;
        fds[i].events = POLLIN;
    }
    while ((pending[0] || pending[1]) && !reaped && !noMemory)
    {
        for (i = 0; i < 2; i++)
        {
            /* A negative descriptor is left out by poll(2). */
            fds[i].fd = pending[i] ? outputs[i]->fd : -1;
            fds[i].revents = 0;
        }
        if (poll(fds, 2, 200) < 0 && EINTR != errno)
        {
            throwIOException(env, "poll(2)", errno);
            kill(-pid, SIGKILL);
            waitpid(pid, status, 0);
            return -1;
        }
        if (pid == waitpid(pid, status, WNOHANG))
        {
            reaped = 1;
        }
        for (i = 0; i < 2; i++)
        {
            if (pending[i] && (reaped || 0 != fds[i].revents))
            {
                int end = readOutput(outputs[i]);

                if (end < 0)
                {
                    noMemory = 1;
                }
                pending[i] = !end;
            }
        }
    }
    if (noMemory)
    {
        throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, ENOMEM);
        if (!reaped)
        {
            kill(-pid, SIGKILL);
            waitpid(pid, status, 0);
        }
        return -1;
    }
    while (!reaped)
    {
        rc = waitpid(pid, status, 0);
        if (pid == rc)
        {
            reaped = 1;
        }
        else if (-1 == rc && EINTR == errno)
        {
            continue;
        }
        else if (-1 == rc && ECHILD == errno)
        {
            throwNew(env, CANNOT_FORK_CLASS, "(I)V", (jint) MX_PARENT_GOT_ECHILD_ERROR);
            return -1;
        }
        else
        {
            throwNew(env, CANNOT_FORK_CLASS, "(I)V", (jint) MX_GET_EXIT_CODE_ERROR);
            return -1;
        }
    }
    return 0;
}

/*
 * Turns the bytes of one output into a String[] of its lines (without their newlines, a last
 * line without one included), decoded with the JVM's default charset.
 */
static jobjectArray toLines(JNIEnv *env, const Output *output)
{
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID ctor;
    jobjectArray lines;
    size_t start;
    size_t i;
    int count = 0;
    int index = 0;

    if (NULL == stringClass)
    {
        return NULL;
    }
    ctor = (*env)->GetMethodID(env, stringClass, "<init>", "([B)V");
    if (NULL == ctor)
    {
        return NULL;
    }
    for (i = 0; i < output->length; i++)
    {
        if ('\n' == output->data[i])
        {
            count++;
        }
    }
    if (0 < output->length && '\n' != output->data[output->length - 1])
    {
        count++;
    }
    lines = (*env)->NewObjectArray(env, count, stringClass, NULL);
    if (NULL == lines)
    {
        return NULL;
    }
    for (start = 0, i = 0; i <= output->length && index < count; i++)
    {
        if (i == output->length || '\n' == output->data[i])
        {
            jsize length = (jsize) (i - start);
            jbyteArray bytes = (*env)->NewByteArray(env, length);
            jobject line;

            if (NULL == bytes)
            {
                return NULL;
            }
            (*env)->SetByteArrayRegion(env, bytes, 0, length,
                                       (const jbyte *) output->data + start);
            line = (*env)->NewObject(env, stringClass, ctor, bytes);
            if (NULL == line)
            {
                return NULL;
            }
            (*env)->SetObjectArrayElement(env, lines, index++, line);
            (*env)->DeleteLocalRef(env, line);
            (*env)->DeleteLocalRef(env, bytes);
            start = i + 1;
        }
    }
    return lines;
}

/* Looks up the run-as user and its groups. Returns 0, or -1 with the exception thrown. */
static int lookupUser(JNIEnv *env, const char *name, struct passwd *entry, char **buffer,
                      gid_t **groups, int *groupCount)
{
    struct passwd *result = NULL;
    long size = sysconf(_SC_GETPW_R_SIZE_MAX);
    int count = 32;
    int rc = 0;

    *buffer = NULL;
    *groups = NULL;
    if (size < 1024)
    {
        size = 1024;
    }
    while (NULL != name && '\0' != name[0])
    {
        *buffer = malloc((size_t) size);
        if (NULL == *buffer)
        {
            rc = ENOMEM;
            break;
        }
        rc = getpwnam_r(name, entry, *buffer, (size_t) size, &result);
        if (ERANGE != rc)
        {
            break;
        }
        free(*buffer);
        *buffer = NULL;
        size *= 2;
    }
    if (ENOMEM == rc)
    {
        throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, rc);
        return -1;
    }
    if (NULL == result)
    {
        jstring userName = (NULL == name) ? NULL : (*env)->NewStringUTF(env, name);

        if (NULL == name || NULL != userName)
        {
            throwNew(env, UNDEFINED_USER_CLASS, "(Ljava/lang/String;)V", userName);
        }
        return -1;
    }
    for (;;)
    {
        int found = count;

        *groups = malloc(sizeof(gid_t) * (size_t) count);
        if (NULL == *groups)
        {
            throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, ENOMEM);
            return -1;
        }
        if (-1 != getgrouplist(entry->pw_name, entry->pw_gid, *groups, &found))
        {
            *groupCount = found;
            return 0;
        }
        free(*groups);
        *groups = NULL;
        count = (found > count) ? found : count * 2;
    }
}

static void closeFd(int *fd)
{
    if (-1 != *fd)
    {
        close(*fd);
        *fd = -1;
    }
}

/* Sets one of the runner's String[] fields. */
static void setLines(JNIEnv *env, jobject self, jclass runnerClass, const char *name,
                     const Output *output)
{
    jfieldID field = (*env)->GetFieldID(env, runnerClass, name, "[Ljava/lang/String;");
    jobjectArray lines;

    if (NULL == field)
    {
        return;
    }
    lines = toLines(env, output);
    if (NULL != lines)
    {
        (*env)->SetObjectField(env, self, field, lines);
    }
}

/*
 * MxToolRunner.forkExecCommand().
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_agent_MxToolRunner_forkExecCommand(JNIEnv *env, jobject self)
{
    jclass runnerClass = (*env)->GetObjectClass(env, self);
    jclass taskClass;
    jfieldID taskField;
    jfieldID pidField;
    jfieldID exitCodeField;
    jfieldID killRequestedField;
    jmethodID launchOnlyMethod;
    jobject task;
    char *commandLine = NULL;
    char *runAsUser = NULL;
    char *shell = NULL;
    char *display = NULL;
    int launchOnly;
    struct passwd user;
    char *userBuffer = NULL;
    gid_t *groups = NULL;
    int groupCount = 0;
    Environment environment;
    char *argv[4];
    int outPipe[2] = { -1, -1 };
    int errPipe[2] = { -1, -1 };
    int reportPipe[2] = { -1, -1 };
    int nullFd = -1;
    Output output;
    Output errorOutput;
    ChildError report;
    ssize_t reportLength = 0;
    int status = 0;
    pid_t pid;

    memset(&environment, 0, sizeof(environment));
    memset(&output, 0, sizeof(output));
    memset(&errorOutput, 0, sizeof(errorOutput));

    taskClass = (*env)->FindClass(env, TASK_CLASS);
    if (NULL == runnerClass || NULL == taskClass)
    {
        return;
    }
    taskField = (*env)->GetFieldID(env, runnerClass, "myTaskDefinition",
                                   "L" TASK_CLASS ";");
    pidField = (*env)->GetFieldID(env, runnerClass, "myPID", "I");
    exitCodeField = (*env)->GetFieldID(env, runnerClass, "myExitCode", "I");
    killRequestedField = (*env)->GetFieldID(env, runnerClass, "myKillRequested", "Z");
    launchOnlyMethod = (*env)->GetMethodID(env, taskClass, "isLaunchOnly", "()Z");
    if (NULL == taskField || NULL == pidField || NULL == exitCodeField
        || NULL == killRequestedField || NULL == launchOnlyMethod)
    {
        return;
    }
    task = (*env)->GetObjectField(env, self, taskField);
    if (NULL == task)
    {
        throwNew(env, "java/lang/NullPointerException", "(Ljava/lang/String;)V",
                 (*env)->NewStringUTF(env, "no task definition"));
        return;
    }
    launchOnly = JNI_TRUE == (*env)->CallBooleanMethod(env, task, launchOnlyMethod);
    if ((*env)->ExceptionCheck(env)
        || 0 != getTaskString(env, task, taskClass, "getCmdLine", &commandLine)
        || 0 != getTaskString(env, task, taskClass, "getRunAsUser", &runAsUser)
        || 0 != getTaskString(env, task, taskClass, "getShell", &shell)
        || 0 != getTaskString(env, task, taskClass, "getXDisplayVar", &display))
    {
        goto done;
    }
    if (NULL == commandLine)
    {
        goto done;
    }
    if (NULL == shell || '\0' == shell[0])
    {
        free(shell);
        shell = strdup(DEFAULT_SHELL);
        if (NULL == shell)
        {
            throwExecFailed(env, MX_EXEC_MEMORY_ERROR, NULL, NULL, ENOMEM);
            goto done;
        }
    }
    if (0 != lookupUser(env, runAsUser, &user, &userBuffer, &groups, &groupCount)
        || 0 != buildEnvironment(env, &user, display, &environment))
    {
        goto done;
    }
    argv[0] = shell;
    argv[1] = "-c";
    argv[2] = commandLine;
    argv[3] = NULL;

    nullFd = open("/dev/null", O_RDWR | O_CLOEXEC);
    if (-1 == nullFd)
    {
        throwIOException(env, "open(2) of /dev/null", errno);
        goto done;
    }
    if (0 != pipe2(reportPipe, O_CLOEXEC)
        || (!launchOnly && (0 != pipe2(outPipe, O_CLOEXEC) || 0 != pipe2(errPipe, O_CLOEXEC))))
    {
        throwIOException(env, "pipe(2)", errno);
        goto done;
    }

    pid = fork();
    if (-1 == pid)
    {
        throwNew(env, CANNOT_FORK_CLASS, "(II)V", (jint) MX_FORK_FAILED_ERROR, (jint) errno);
        goto done;
    }
    if (0 == pid)
    {
        runChild(&user, groups, groupCount, launchOnly, nullFd,
                 launchOnly ? nullFd : outPipe[1], launchOnly ? nullFd : errPipe[1],
                 reportPipe[1], argv, environment.entries);
    }

    (*env)->SetIntField(env, self, pidField, (jint) pid);
    closeFd(&reportPipe[1]);
    closeFd(&outPipe[1]);
    closeFd(&errPipe[1]);

    /* The report pipe ends without a word when the exec succeeded. */
    do
    {
        reportLength = read(reportPipe[0], &report, sizeof(report));
    }
    while (-1 == reportLength && EINTR == errno);

    if (launchOnly || (ssize_t) sizeof(report) == reportLength)
    {
        while (-1 == waitpid(pid, &status, 0) && EINTR == errno)
        {
        }
    }
    if ((ssize_t) sizeof(report) == reportLength)
    {
        if (-1 == report.code)
        {
            throwNew(env, CANNOT_FORK_CLASS, "(II)V", (jint) MX_FORK_FAILED_ERROR,
                     (jint) report.error);
        }
        else if (MX_EXEC_COMMAND_ERROR == report.code)
        {
            throwExecFailed(env, report.code, shell, commandLine, report.error);
        }
        else
        {
            char fd[32];

            snprintf(fd, sizeof(fd), "%d", report.fd);
            throwExecFailed(env, report.code, fd, NULL, report.error);
        }
        goto done;
    }
    if (launchOnly)
    {
        (*env)->SetIntField(env, self, exitCodeField, 0);
        goto done;
    }

    output.fd = outPipe[0];
    errorOutput.fd = errPipe[0];
    if (0 != collectOutput(env, pid, &output, &errorOutput, &status))
    {
        goto done;
    }
    setLines(env, self, runnerClass, "myStdOut", &output);
    if ((*env)->ExceptionCheck(env))
    {
        goto done;
    }
    setLines(env, self, runnerClass, "myStdErr", &errorOutput);
    if ((*env)->ExceptionCheck(env))
    {
        goto done;
    }
    if (WIFEXITED(status))
    {
        (*env)->SetIntField(env, self, exitCodeField, (jint) WEXITSTATUS(status));
    }
    else if (WIFSIGNALED(status))
    {
        int code = (*env)->GetBooleanField(env, self, killRequestedField)
                   ? MX_KILLED_BY_REQUEST_ERROR : MX_KILLED_BY_SIGNAL_ERROR;

        throwNew(env, KILLED_CLASS, "(II)V", (jint) code, (jint) WTERMSIG(status));
    }
    else
    {
        throwNew(env, CANNOT_FORK_CLASS, "(I)V", (jint) MX_GET_EXIT_CODE_ERROR);
    }

done:
    closeFd(&nullFd);
    closeFd(&reportPipe[0]);
    closeFd(&reportPipe[1]);
    closeFd(&outPipe[0]);
    closeFd(&outPipe[1]);
    closeFd(&errPipe[0]);
    closeFd(&errPipe[1]);
    free(output.data);
    free(errorOutput.data);
    freeEnvironment(&environment);
    free(groups);
    free(userBuffer);
    free(commandLine);
    free(runAsUser);
    free(shell);
    free(display);
}

/*
 * MxToolRunner.kill(pid): kills the command's process group (the child made one of its own),
 * or the process alone when there is no such group.
 */
JNIEXPORT void JNICALL
Java_com_hp_mx_agent_MxToolRunner_kill(JNIEnv *env, jobject self, jint pid)
{
    (void) env;
    (void) self;
    if (0 >= pid)
    {
        return;
    }
    if (0 != kill(-(pid_t) pid, SIGKILL))
    {
        (void) kill((pid_t) pid, SIGKILL);
    }
}
