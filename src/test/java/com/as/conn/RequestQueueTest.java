/*
 * Runs the request queue against a local server socket to follow one request from pending to sent,
 * through a dropped connection and resend, to an answered and completed state. It also checks that
 * removing a queued request takes it out of the pending map.
 */
package com.as.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.as.common.Message;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/**
 * The listener feeds a blocking queue of event names, so the test can wait, with a timeout, for
 * each event from the queue's own threads in order.
 */
public class RequestQueueTest {

    /**
     * An empty message type, enough to be sent over Java serialization and matched by its request
     * key.
     */
    static class Ping extends Message {
    }

    private final BlockingQueue<String> events = new LinkedBlockingQueue<>();

    private final RequestQueue.Listener listener = new RequestQueue.Listener() {
        @Override
        public Message connected() {
            events.add("connected");
            // Returning null here gives the queue no extra message of its own to send on connect.
            return null;
        }

        @Override
        public void disconnected() {
            events.add("disconnected");
        }

        @Override
        public void answered(Message message) {
            events.add("answered " + message.getRequestKey());
        }
    };

    @Test
    public void requestGoesPendingActiveCompleteAndIsResentAfterReconnect() throws Exception {
        // Port 0 takes any free port, and binding to loopback keeps the test server local. The
        // queue is pointed at this port below.
        try (ServerSocket server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            // The request is added before the queue starts, so it must wait in PENDING until a
            // connection exists.
            Request first = RequestQueue.add(new Ping());
            assertEquals(Request.State.PENDING, first.getState());
            RequestQueue.start("localhost", server.getLocalPort(), listener);
            // the first connection reads one request and drops without answering
            try (Socket s = server.accept()) {
                // Writing and flushing the stream header first lets the client's ObjectInputStream
                // constructor, which blocks until it reads a header, get going.
                new ObjectOutputStream(s.getOutputStream()).flush();
                Message got = (Message) new ObjectInputStream(s.getInputStream()).readObject();
                assertEquals(first.getKey(), got.getRequestKey());
                // poll returns null after five seconds, so a missing event fails the assertion
                // instead of hanging the test.
                assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
                assertTrue(first.isInRequest());
            }
            // Closing the accepted socket without answering must make the queue report the
            // disconnect.
            assertEquals("disconnected", events.poll(5, TimeUnit.SECONDS));
            // the reconnection sends the unanswered request again and files its answer
            try (Socket s = server.accept()) {
                ObjectOutputStream out = new ObjectOutputStream(s.getOutputStream());
                out.flush();
                Message again = (Message) new ObjectInputStream(s.getInputStream()).readObject();
                // The same key arriving on the new connection shows the unanswered request was
                // sent again rather than dropped.
                assertEquals(first.getKey(), again.getRequestKey());
                // Echoing the request back serves as its answer, since the answer is matched by
                // the request key it carries.
                out.writeObject(again);
                out.flush();
                assertEquals("connected", events.poll(5, TimeUnit.SECONDS));
                assertEquals("answered " + first.getKey(), events.poll(5, TimeUnit.SECONDS));
                assertTrue(first.isComplete());
                assertEquals(first, RequestQueue.getCompletedRequests().get(first.getId()));
            }
        } finally {
            // The queue is stopped in finally so its threads do not outlive this test or reach
            // later ones.
            RequestQueue.stop();
        }
    }

    @Test
    public void removedRequestIsNotSent() {
        Request request = RequestQueue.add(new Ping());
        // The queue is never started here, so the request is removed while still pending and is
        // never sent.
        assertTrue(RequestQueue.removeFromQueue(request.getKey()));
        assertTrue(!RequestQueue.getPendingRequests().containsKey(request.getId()));
    }
}
