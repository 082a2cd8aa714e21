/*
 * Checks WSTCPStreamAlgorithm against a real loopback connection. The accepted socket is injected
 * into the algorithm by reflection, and parse is given a buffer holding 15 bytes. Handler code 1
 * must leave the buffer and the connection untouched. Code 2 must pass the bytes to the
 * IncomeMessageProcessor registered for the algorithm's port, which logs a refusal and closes the
 * connection. A handler on the root logger captures that message, and the finally block removes it
 * and releases the port's listener so later tests start clean.
 */
package com.sun.xml.ws.transport.tcp.grizzly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.ServerSocketChannel;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.Test;

import com.sun.enterprise.web.connector.grizzly.algorithms.StreamAlgorithmBase;
import com.sun.xml.ws.transport.tcp.server.IncomeMessageProcessor;
import com.sun.xml.ws.transport.tcp.server.TCPMessageListener;
import com.sun.xml.ws.transport.tcp.util.ChannelContext;
import com.sun.xml.ws.transport.tcp.util.WSTCPError;

public class WSTCPStreamAlgorithmTest {

    @Test(timeout = 30000)
    public void parsedBufferReachesProcessorOfItsPortOnlyWithCode2() throws Exception {
        // the JAXB runtime of webservices-rt can't inject optimized accessors on Java 17
        System.setProperty("com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize", "true");
        // This port is only the key for the listener registry; the socket below binds to a free
        // port of its own.
        int port = 45123;
        // The listener ignores every callback; it is registered only so that a processor exists
        // for this port.
        IncomeMessageProcessor.registerListener(port, new TCPMessageListener() {
            public void onMessage(ChannelContext context) {
            }

            public void onError(ChannelContext context, WSTCPError error) {
            }
        }, new Properties());
        // Records can be published from whichever thread logs, so the list must accept concurrent
        // adds.
        List<String> log = new CopyOnWriteArrayList<>();
        Handler logHandler = new Handler() {
            public void publish(LogRecord record) {
                log.add(String.valueOf(record.getMessage()));
            }

            public void flush() {
            }

            public void close() {
            }
        };
        // Attached to the root logger, it receives records from child loggers that pass records to
        // their parents.
        Logger.getLogger("").addHandler(logHandler);
        try (ServerSocketChannel listen = ServerSocketChannel.open()) {
            // Port 0 lets the system pick a free port on the loopback address.
            listen.bind(new InetSocketAddress("127.0.0.1", 0));
            SocketChannel client = SocketChannel.open(listen.getLocalAddress());
            SocketChannel accepted = listen.accept();

            WSTCPStreamAlgorithm algorithm = new WSTCPStreamAlgorithm();
            algorithm.setPort(port);
            // the reading side hands the algorithm its channel, then the bytes read
            Field channel = StreamAlgorithmBase.class.getDeclaredField("socketChannel");
            channel.setAccessible(true);
            // The algorithm is given the accepted, server-side end of the connection.
            channel.set(algorithm, accepted);
            ByteBuffer read = ByteBuffer.allocate(64);
            // "hello, grizzly!" is 15 bytes, leaving position 15 and limit 64.
            read.put("hello, grizzly!".getBytes(StandardCharsets.US_ASCII));
            assertTrue(algorithm.parse(read));

            // another code: nothing is processed
            assertEquals(1, algorithm.getHandler().handle(null, 1));
            // A remaining count of 15 rather than 49 shows that parse flipped the buffer to
            // position 0 and limit 15, and that code 1 consumed none of it.
            assertEquals(15, read.remaining());
            assertTrue(accepted.isOpen());

            // code 2: the processor of the port reads the whole flipped buffer as its magic, refuses it
            // and closes the connection
            assertEquals(1, algorithm.getHandler().handle(null, 2));
            // The processor's log message includes the buffer text it refused.
            assertTrue(log.stream().anyMatch(m -> m.contains("hello, grizzly")));
            assertFalse(accepted.isOpen());
            // A read of -1 at the client confirms that the server side really closed the
            // connection.
            assertEquals(-1, client.read(ByteBuffer.allocate(8)));
            client.close();
        } finally {
            // Removing the handler and releasing the listener keeps both out of later tests, even
            // when an assertion fails.
            Logger.getLogger("").removeHandler(logHandler);
            IncomeMessageProcessor.releaseListener(port);
        }
    }
}
