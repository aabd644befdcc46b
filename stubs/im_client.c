/* Stand-in for the native IM client library (libjingle_peerconnection_so): the JNI side of
 * org.webrtc.IMClient, talking to the server stand-in stubs/ImServer.java over TCP, one line each.
 * Client to server: "L user", "M id type text", "C id command data", "Q" (logout: the server closes).
 * Server to client: "OK" or "NO" to a login, "A id result" to M and C, "P data" pushed.
 * Error codes, in onAck and onState: 1 not logged in or connection lost, 2 no answer in time. */
#include <jni.h>
#include <limits.h>
#include <netdb.h>
#include <poll.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

typedef struct wait { int id; jobject ack; long long deadline; struct wait *next; } wait_t;

typedef struct {
  char host[256], port[16];
  int fd, up, closing, next_id;
  jobject observer;
  wait_t *waits;
  pthread_t reader;
  pthread_mutex_t mu;
  JavaVM *vm;
} client_t;

static long long now_ms(void) {
  struct timespec t;
  clock_gettime(CLOCK_MONOTONIC, &t);
  return t.tv_sec * 1000LL + t.tv_nsec / 1000000;
}

/* config.get(key).toString() into buf, empty when the key is missing */
static void cfg(JNIEnv *env, jobject map, const char *key, char *buf, size_t n) {
  jclass m = (*env)->FindClass(env, "java/util/Map");
  jobject v = (*env)->CallObjectMethod(env, map, (*env)->GetMethodID(env, m, "get",
      "(Ljava/lang/Object;)Ljava/lang/Object;"), (*env)->NewStringUTF(env, key));
  buf[0] = 0;
  if (!v) return;
  jstring s = (*env)->CallObjectMethod(env, v, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, v),
      "toString", "()Ljava/lang/String;"));
  const char *c = (*env)->GetStringUTFChars(env, s, NULL);
  snprintf(buf, n, "%s", c);
  (*env)->ReleaseStringUTFChars(env, s, c);
}

/* calls o.onAck or o.onState(code, text), or o.onPacket(text); skipped when o is null */
static void call(JNIEnv *env, jobject o, const char *name, int code, const char *text) {
  if (!o) return;
  int packet = !strcmp(name, "onPacket");
  jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, o), name,
      packet ? "(Ljava/lang/String;)V" : "(ILjava/lang/String;)V");
  jstring s = (*env)->NewStringUTF(env, text);
  if (packet) (*env)->CallVoidMethod(env, o, m, s);
  else (*env)->CallVoidMethod(env, o, m, code, s);
  (*env)->DeleteLocalRef(env, s);
}

static void ack(JNIEnv *env, jobject a, int code, const char *text) {
  call(env, a, "onAck", code, text);
  (*env)->DeleteGlobalRef(env, a);
}

static jobject observer(JNIEnv *env, client_t *c) {
  pthread_mutex_lock(&c->mu);
  jobject o = (*env)->NewLocalRef(env, c->observer);
  pthread_mutex_unlock(&c->mu);
  return o;
}

static void state(JNIEnv *env, client_t *c, int code, const char *type) {
  jobject o = observer(env, c);
  call(env, o, "onState", code, type);
  (*env)->DeleteLocalRef(env, o);
}

/* unlinks the ack waiting for id, or with id < 0 the first whose deadline is not after t */
static jobject take(client_t *c, int id, long long t) {
  jobject a = NULL;
  pthread_mutex_lock(&c->mu);
  for (wait_t **p = &c->waits; *p; p = &(*p)->next) {
    wait_t *w = *p;
    if (id >= 0 ? w->id == id : w->deadline <= t) {
      *p = w->next;
      a = w->ack;
      free(w);
      break;
    }
  }
  pthread_mutex_unlock(&c->mu);
  return a;
}

static void *reader(void *arg) {
  client_t *c = arg;
  JNIEnv *env;
  (*c->vm)->AttachCurrentThreadAsDaemon(c->vm, (void **)&env, NULL);
  char buf[65536];
  size_t len = 0;
  struct pollfd p = {c->fd, POLLIN, 0};
  jobject a;
  for (;;) {
    while ((a = take(c, -1, now_ms()))) ack(env, a, 2, "timeout");
    if (poll(&p, 1, 50) <= 0) continue;
    ssize_t n = recv(c->fd, buf + len, sizeof buf - len, 0);
    if (n <= 0) break;
    len += n;
    char *line = buf, *end;
    while ((end = memchr(line, '\n', buf + len - line))) {
      *end = 0;
      (*env)->PushLocalFrame(env, 8);
      if (line[0] == 'P') {
        call(env, observer(env, c), "onPacket", 0, line + 2);
      } else if (line[0] == 'A' && (a = take(c, atoi(line + 2), 0))) {
        char *result = strchr(line + 2, ' ');
        ack(env, a, 0, result ? result + 1 : "");
      }
      /* an exception thrown by a callback has no Java caller here to go to */
      (*env)->ExceptionClear(env);
      (*env)->PopLocalFrame(env, NULL);
      line = end + 1;
    }
    len -= line - buf;
    memmove(buf, line, len);
  }
  pthread_mutex_lock(&c->mu);
  c->up = 0;
  int closing = c->closing;
  pthread_mutex_unlock(&c->mu);
  if (!closing) state(env, c, 1, "disconnect");
  while ((a = take(c, -1, LLONG_MAX))) ack(env, a, 1, "disconnected");
  (*c->vm)->DetachCurrentThread(c->vm);
  return NULL;
}

/* sends "kind id num text", its answer going to a; a gets code 1 at once when not logged in */
static void request(JNIEnv *env, client_t *c, jobject a, long long deadline, char kind, int num, jstring text) {
  const char *t = (*env)->GetStringUTFChars(env, text, NULL);
  size_t n = strlen(t) + 32;
  char *line = malloc(n);
  pthread_mutex_lock(&c->mu);
  if (c->up) {
    int id = c->next_id++;
    if (a) {
      wait_t *w = malloc(sizeof *w);
      *w = (wait_t){id, (*env)->NewGlobalRef(env, a), deadline, c->waits};
      c->waits = w;
    }
    n = snprintf(line, n, "%c %d %d %s\n", kind, id, num, t);
    send(c->fd, line, n, MSG_NOSIGNAL);
    a = NULL;
  }
  pthread_mutex_unlock(&c->mu);
  call(env, a, "onAck", 1, "not logged in");
  free(line);
  (*env)->ReleaseStringUTFChars(env, text, t);
}

JNIEXPORT jlong JNICALL Java_org_webrtc_IMClient_nativeCreate(JNIEnv *env, jobject self, jobject config) {
  client_t *c = calloc(1, sizeof *c);
  cfg(env, config, "host", c->host, sizeof c->host);
  cfg(env, config, "port", c->port, sizeof c->port);
  c->fd = -1;
  pthread_mutex_init(&c->mu, NULL);
  return (jlong)(intptr_t)c;
}

JNIEXPORT jboolean JNICALL Java_org_webrtc_IMClient_nativeLogin(JNIEnv *env, jobject self, jlong h, jobject config) {
  client_t *c = (client_t *)(intptr_t)h;
  char line[300];
  struct addrinfo hints = {.ai_socktype = SOCK_STREAM}, *ai;
  cfg(env, config, "user", line + 2, sizeof line - 3);
  if (getaddrinfo(c->host, c->port, &hints, &ai)) return JNI_FALSE;
  int fd = socket(ai->ai_family, SOCK_STREAM, 0);
  int ok = connect(fd, ai->ai_addr, ai->ai_addrlen) == 0;
  freeaddrinfo(ai);
  line[0] = 'L', line[1] = ' ';
  strcat(line, "\n");
  ok = ok && send(fd, line, strlen(line), MSG_NOSIGNAL) > 0 && recv(fd, line, 3, MSG_WAITALL) == 3;
  if (!ok || memcmp(line, "OK\n", 3)) {
    close(fd);
    return JNI_FALSE;
  }
  (*env)->GetJavaVM(env, &c->vm);
  c->fd = fd;
  c->up = 1;
  c->closing = 0;
  state(env, c, 0, "login");
  pthread_create(&c->reader, NULL, reader, c);
  return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_org_webrtc_IMClient_nativeLogout(JNIEnv *env, jobject self, jlong h) {
  client_t *c = (client_t *)(intptr_t)h;
  if (c->fd < 0) return JNI_FALSE;
  pthread_mutex_lock(&c->mu);
  int was = c->up;
  c->closing = 1;
  send(c->fd, "Q\n", 2, MSG_NOSIGNAL);
  pthread_mutex_unlock(&c->mu);
  /* the reader ends when the server closes, after answering all that was sent before */
  pthread_join(c->reader, NULL);
  close(c->fd);
  c->fd = -1;
  if (was) state(env, c, 0, "logout");
  return was;
}

JNIEXPORT void JNICALL Java_org_webrtc_IMClient_nativeSetObserver(JNIEnv *env, jobject self, jlong h, jobject o) {
  client_t *c = (client_t *)(intptr_t)h;
  pthread_mutex_lock(&c->mu);
  if (c->observer) (*env)->DeleteGlobalRef(env, c->observer);
  c->observer = o ? (*env)->NewGlobalRef(env, o) : NULL;
  pthread_mutex_unlock(&c->mu);
}

JNIEXPORT void JNICALL Java_org_webrtc_IMClient_nativeSendMessage(JNIEnv *env, jobject self, jlong h,
    jstring message, jobject a, jint service_type) {
  request(env, (client_t *)(intptr_t)h, a, LLONG_MAX, 'M', service_type, message);
}

JNIEXPORT void JNICALL Java_org_webrtc_IMClient_nativeSendPacket(JNIEnv *env, jobject self, jlong h,
    jint commandId, jstring data, jobject a, jint timeout) {
  request(env, (client_t *)(intptr_t)h, a, now_ms() + timeout, 'C', commandId, data);
}
