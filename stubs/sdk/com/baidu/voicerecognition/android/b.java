/*
 * Stand-in for the Baidu voice recognition engine (not served by any registry). There is no
 * microphone or server: the "spoken" text comes from the caller through the extra test hook
 *
 *     public static void speak(String words)
 *
 * A session started with a(g, i) reports, in order, to the callback: 0 ready; then, once words
 * are spoken, 2 speech start, 4 speech end and 5 final result with exactly those words (mode 0: a
 * List<String> of one item; mode 1: a List<List<a_2>> of one item). Words spoken while no session
 * runs are held for the next one. b() (finish speaking) with no words gives 4 and then the error
 * a(1, 1) "no speech"; c() cancels with 61440. The work runs on the engine's own thread; the
 * reports are posted to the looper of the thread that started the session (the main looper if it
 * has none), since the callers update views from them. Each call returns once the engine thread has
 * queued its reports. d() is the sound level: always 0, as the text carries none.
 */
package com.baidu.voicerecognition.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class b {

    private static final ExecutorService ENGINE = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "voice-engine");
            thread.setDaemon(true);
            return thread;
        }
    });

    private static b instance;

    // Touched only on the engine thread.
    private static Session session;
    private static String heldWords;

    public static synchronized b a(Context context) {
        if (instance == null) {
            instance = new b();
        }
        return instance;
    }

    /** Releases the engine: a running session ends without further reports. */
    public static void a() {
        run(new Runnable() {
            public void run() {
                silence();
                heldWords = null;
            }
        });
        synchronized (b.class) {
            instance = null;
        }
    }

    /** Test hook: the words the user says into the microphone. */
    public static void speak(final String words) {
        if (words == null || words.length() == 0) {
            return;
        }
        run(new Runnable() {
            public void run() {
                if (session == null) {
                    heldWords = words;
                } else {
                    hear(words);
                }
            }
        });
    }

    /** API key and secret: there is no server to check them against. */
    public void a(String apiKey, String secretKey) {
    }

    /** Starts a session; 0 = started, 1 = no callback. A running session ends without reports. */
    public int a(final g callback, final i config) {
        if (callback == null) {
            return 1;
        }
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        final Handler reporter = new Handler(looper);
        run(new Runnable() {
            public void run() {
                silence();
                session = new Session(callback, config == null ? 0 : config.mode, reporter);
                session.event(0, null);
                if (heldWords != null) {
                    String words = heldWords;
                    heldWords = null;
                    hear(words);
                }
            }
        });
        return 0;
    }

    /** Finish speaking: with nothing said, the session ends with the "no speech" error. */
    public void b() {
        run(new Runnable() {
            public void run() {
                if (session != null) {
                    session.event(4, null);
                    session.error(1, 1);
                    session = null;
                }
            }
        });
    }

    /** Cancels the session: 61440. */
    public void c() {
        run(new Runnable() {
            public void run() {
                if (session != null) {
                    session.event(61440, null);
                    session = null;
                }
            }
        });
    }

    public long d() {
        return 0;
    }

    private static void hear(String words) {
        Object result;
        if (session.mode == 1) {
            List<a_2> item = Collections.singletonList(new a_2(words));
            result = new ArrayList<List<a_2>>(Collections.singletonList(item));
        } else {
            result = new ArrayList<String>(Collections.singletonList(words));
        }
        session.event(2, null);
        session.event(4, null);
        session.event(5, result);
        session = null;
    }

    private static void silence() {
        if (session != null) {
            session.silenced = true;
            session = null;
        }
    }

    private static void run(Runnable task) {
        try {
            ENGINE.submit(task).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Session {
        final g callback;
        final int mode;
        final Handler reporter;
        volatile boolean silenced;

        Session(g callback, int mode, Handler reporter) {
            this.callback = callback;
            this.mode = mode;
            this.reporter = reporter;
        }

        void event(final int event, final Object data) {
            reporter.post(new Runnable() {
                public void run() {
                    if (!silenced) {
                        callback.a(event, data);
                    }
                }
            });
        }

        void error(final int errType, final int errCode) {
            reporter.post(new Runnable() {
                public void run() {
                    if (!silenced) {
                        callback.a(errType, errCode);
                    }
                }
            });
        }
    }
}
