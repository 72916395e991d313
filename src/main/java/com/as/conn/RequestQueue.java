package com.as.conn;

import com.as.common.Message;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The requests on their way to the server, sent in order over one TCP connection (Java
 * serialization of the messages). A lost connection is retried; the requests it left unanswered
 * are sent again once the listener's first message (the login) has gone.
 */
public final class RequestQueue {

    /** What the session learns from the queue. */
    public interface Listener {

        /** The connection is up; the message returned (may be null) is sent before any other. */
        Message connected();

        void disconnected();

        void answered(Message message);
    }

    private static final Logger LOG = Logger.getLogger(RequestQueue.class.getName());
    private static final long RETRY_MILLIS = 3000;
    private static final ConcurrentHashMap<Long, Request> pendingRequests = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Long, Request> activeRequests = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<Long, Request> completedRequests = new ConcurrentHashMap<>();
    private static final LinkedBlockingDeque<Request> outbox = new LinkedBlockingDeque<>();
    private static final AtomicLong ids = new AtomicLong();
    private static volatile Listener listener;
    private static volatile Thread sender;
    private static volatile Socket socket;
    private static volatile ObjectOutputStream out;
    private static volatile boolean down = true;
    private static volatile boolean reported;

    private RequestQueue() {
    }

    /** Starts the sending thread, which connects to host:port and keeps the connection. */
    public static synchronized void start(String host, int port, Listener queueListener) {
        listener = queueListener;
        if (sender != null) {
            return;
        }
        sender = new Thread(() -> sendLoop(host, port), "RequestQueue");
        sender.setDaemon(true);
        sender.start();
    }

    /** Stops sending and closes the connection; queued requests stay queued. */
    public static synchronized void stop() {
        Thread thread = sender;
        sender = null;
        if (thread != null) {
            thread.interrupt();
        }
        close(socket);
    }

    public static Request add(Message message) {
        Request request = new Request(ids.incrementAndGet(), message);
        pendingRequests.put(request.getId(), request);
        outbox.add(request);
        return request;
    }

    /** Drops a request that is not complete yet; its answer, if one still comes, is not tracked. */
    public static boolean removeFromQueue(String key) {
        return pendingRequests.values().removeIf(r -> r.getKey().equals(key))
                | activeRequests.values().removeIf(r -> r.getKey().equals(key));
    }

    public static ConcurrentHashMap<Long, Request> getPendingRequests() {
        return pendingRequests;
    }

    public static ConcurrentHashMap<Long, Request> getActiveRequests() {
        return activeRequests;
    }

    public static ConcurrentHashMap<Long, Request> getCompletedRequests() {
        return completedRequests;
    }

    public static boolean isConnected() {
        return !down;
    }

    private static void sendLoop(String host, int port) {
        while (Thread.currentThread() == sender) {
            try {
                if (down) {
                    connect(host, port);
                }
                Request request = outbox.poll(1, TimeUnit.SECONDS);
                if (request != null && pendingRequests.containsKey(request.getId())) {
                    write(request);
                }
            } catch (InterruptedException ex) {
                return;
            } catch (IOException ex) {
                lost(socket);
                try {
                    Thread.sleep(RETRY_MILLIS);
                } catch (InterruptedException ie) {
                    return;
                }
            }
        }
    }

    private static void connect(String host, int port) throws IOException {
        Socket s = new Socket(host, port);
        ObjectInputStream in;
        try {
            out = new ObjectOutputStream(s.getOutputStream());
            out.flush();
            in = new ObjectInputStream(s.getInputStream());
        } catch (IOException ex) {
            close(s);
            throw ex;
        }
        socket = s;
        down = false;
        reported = false;
        Thread reader = new Thread(() -> readLoop(s, in), "RequestQueue-reader");
        reader.setDaemon(true);
        reader.start();
        // requests sent on the lost connection and never answered go again, after the first message
        activeRequests.values().stream().sorted((a, b) -> Long.compare(b.getId(), a.getId())).forEach(r -> {
            activeRequests.remove(r.getId());
            r.setState(Request.State.PENDING);
            pendingRequests.put(r.getId(), r);
            outbox.addFirst(r);
        });
        Message first = listener.connected();
        if (first != null) {
            Request request = new Request(ids.incrementAndGet(), first);
            pendingRequests.put(request.getId(), request);
            write(request);
        }
    }

    /** Sends a request; from here on it is active, and a lost connection sends it again. */
    private static void write(Request request) throws IOException {
        if (pendingRequests.remove(request.getId()) != null) {
            request.setState(Request.State.ACTIVE);
            activeRequests.put(request.getId(), request);
        }
        synchronized (RequestQueue.class) {
            out.writeObject(request.getMessage());
            out.reset();
            out.flush();
        }
    }

    private static void readLoop(Socket s, ObjectInputStream in) {
        try {
            while (true) {
                Message answer = (Message) in.readObject();
                activeRequests.values().stream().filter(r -> r.getKey().equals(answer.getRequestKey())).findFirst().ifPresent(r -> {
                    activeRequests.remove(r.getId());
                    r.setState(Request.State.COMPLETE);
                    completedRequests.put(r.getId(), r);
                });
                try {
                    listener.answered(answer);
                } catch (RuntimeException ex) {
                    LOG.log(Level.WARNING, "answer " + answer.getClass().getSimpleName() + " not handled", ex);
                }
            }
        } catch (IOException | ClassNotFoundException ex) {
            lost(s);
        }
    }

    private static void lost(Socket s) {
        if (s != null && s != socket) {
            return;
        }
        close(s);
        down = true;
        if (!reported) {
            reported = true;
            listener.disconnected();
        }
    }

    private static void close(Socket s) {
        try {
            if (s != null) {
                s.close();
            }
        } catch (IOException ex) {
            // already closed
        }
    }
}
