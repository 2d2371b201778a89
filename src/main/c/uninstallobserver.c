/*
 * Native part of com.cynovia.util.UninstallObserver: starts a watcher process named
 * "sanqiuninstall" that waits until the folder holding this library is removed (the app's
 * install folder goes when the app is uninstalled) and then requests the upload URL it was given,
 * through the http_proxy of its environment when one is set.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <dlfcn.h>
#include <libgen.h>
#include <netdb.h>
#include <signal.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/prctl.h>
#include <sys/socket.h>
#include <sys/stat.h>
#include <sys/wait.h>
#include <time.h>
#include <unistd.h>

#define WATCHER_NAME "sanqiuninstall"

/* Splits "http://host[:port]/rest" into host, port and the path (with query). */
static int parse_url(const char *url, char *host, size_t hostlen, char *port, size_t portlen,
                     const char **path) {
    const char *p = strstr(url, "://");
    p = p ? p + 3 : url;
    const char *slash = strchr(p, '/');
    size_t hostpart = slash ? (size_t) (slash - p) : strlen(p);
    *path = slash ? slash : "/";
    const char *colon = memchr(p, ':', hostpart);
    size_t namelen = colon ? (size_t) (colon - p) : hostpart;
    if (namelen == 0 || namelen >= hostlen) {
        return -1;
    }
    memcpy(host, p, namelen);
    host[namelen] = '\0';
    snprintf(port, portlen, "%.*s", colon ? (int) (hostpart - namelen - 1) : 2,
             colon ? colon + 1 : "80");
    return 0;
}

/* Sends one GET: absolute-form through a proxy, origin-form otherwise. Only safe calls after fork. */
static void request(const struct addrinfo *addr, const char *text) {
    int fd = socket(addr->ai_family, addr->ai_socktype, addr->ai_protocol);
    if (fd < 0) {
        return;
    }
    if (connect(fd, addr->ai_addr, addr->ai_addrlen) == 0) {
        size_t len = strlen(text);
        if (write(fd, text, len) == (ssize_t) len) {
            char buffer[512];
            while (read(fd, buffer, sizeof buffer) > 0) {
            }
        }
    }
    close(fd);
}

JNIEXPORT jint JNICALL Java_com_cynovia_util_UninstallObserver_uninstallobserverinit(
        JNIEnv *env, jobject self, jstring uploadUrl, jstring serialNumber) {
    (void) self;
    (void) serialNumber;
    Dl_info info;
    if (uploadUrl == NULL || !dladdr((void *) Java_com_cynovia_util_UninstallObserver_uninstallobserverinit, &info)) {
        return -1;
    }
    char libpath[4096];
    snprintf(libpath, sizeof libpath, "%s", info.dli_fname);
    char *folder = dirname(libpath);

    const char *url = (*env)->GetStringUTFChars(env, uploadUrl, NULL);
    const char *proxy = getenv("http_proxy");
    int useProxy = proxy != NULL && *proxy != '\0';
    char host[256], port[16], proxyHost[256], proxyPort[16], text[8192];
    const char *target, *unused;
    int bad = parse_url(url, host, sizeof host, port, sizeof port, &target)
            || (useProxy && parse_url(proxy, proxyHost, sizeof proxyHost, proxyPort, sizeof proxyPort, &unused));
    /* The whole request is built before fork, so the watcher needs no allocation. */
    snprintf(text, sizeof text, "GET %s HTTP/1.0\r\nHost: %s\r\n\r\n", useProxy ? url : target, host);
    (*env)->ReleaseStringUTFChars(env, uploadUrl, url);
    struct addrinfo hints = {0}, *addr = NULL;
    hints.ai_socktype = SOCK_STREAM;
    int fds[2];
    if (bad || getaddrinfo(useProxy ? proxyHost : host, useProxy ? proxyPort : port, &hints, &addr) != 0
            || pipe(fds) != 0) {
        return -1;
    }

    long openMax = sysconf(_SC_OPEN_MAX);
    /* Forked twice, so the watcher is nobody's child here and leaves no zombie behind. */
    pid_t pid = -1;
    pid_t child = fork();
    if (child == 0) {
        pid_t watcher = fork();
        if (watcher == 0) {
            for (long fd = 0; fd < openMax; fd++) {
                close((int) fd); /* holds none of the app's files, pipes or sockets open */
            }
            sigset_t none;
            sigemptyset(&none);
            sigprocmask(SIG_SETMASK, &none, NULL); /* the app's signal handling stays with the app */
            signal(SIGTERM, SIG_DFL);
            signal(SIGINT, SIG_DFL);
            signal(SIGHUP, SIG_DFL);
            setsid();
            prctl(PR_SET_NAME, WATCHER_NAME, 0, 0, 0);
            struct stat st;
            struct timespec second = {1, 0};
            while (stat(folder, &st) == 0) {
                nanosleep(&second, NULL);
            }
            request(addr, text);
            _exit(0);
        }
        write(fds[1], &watcher, sizeof watcher);
        _exit(0);
    }
    if (child > 0) {
        waitpid(child, NULL, 0);
        if (read(fds[0], &pid, sizeof pid) != sizeof pid) {
            pid = -1;
        }
    }
    close(fds[0]);
    close(fds[1]);
    freeaddrinfo(addr);
    return pid;
}
