package start;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Supplier;

/**
 * A server on this machine that serves bytes by range at a path and holds back their second half until it is let go
 * (a network that stalls); promised adds up the bytes its answers promise.
 */
public final class HalfHeldServer {
    private HalfHeldServer() {
    }

    public static HttpServer start(String path, Supplier<byte[]> bytes, CompletableFuture<Void> letGo, AtomicLong promised)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(path, exchange -> {
            byte[] data = bytes.get();
            String range = exchange.getRequestHeaders().getFirst("Range");
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            int half = Math.max(from, data.length / 2);
            promised.addAndGet(data.length - from);
            exchange.sendResponseHeaders(range == null ? 200 : 206, data.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(data, from, half - from);
                out.flush();
                letGo.join();
                out.write(data, half, data.length - half);
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }
}
