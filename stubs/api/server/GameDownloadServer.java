package api.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the game center's download server: a small HTTP server on this machine that
 * serves each game's apk at "/game/<gameId>.apk" (an apk made for the game: its manifest entry
 * naming the package, padded to the game's package size), with byte ranges for resumed
 * downloads, and the mini games' packages at "/minigame/" (see MiniGameServer). The setting
 * "game.download.server" points the app at another server on this
 * machine instead; without it this one starts on a free port of the loopback address.
 */
public final class GameDownloadServer {
    private static HttpServer server;

    private GameDownloadServer() {
    }

    /** The address the game apks are downloaded from. */
    public static synchronized String baseUrl() {
        String setting = System.getProperty("game.download.server", "");
        if (!setting.isEmpty()) {
            return setting;
        }
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("can't start the game download server", e);
            }
            server.createContext("/game/", GameDownloadServer::serve);
            server.createContext("/minigame/", MiniGameServer::serve);
            server.setExecutor(null);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** A game's apk: a zip with its manifest, padded to the size the data gives it. */
    static byte[] apk(String gameId) throws IOException {
        com.google.gson.JsonObject game = GameHandlers.findGame(DataStore.get(), gameId);
        String packageName = game != null && game.has("packageName") ? game.get("packageName").getAsString() : "game." + gameId;
        long size = game != null && game.has("packageSize") ? game.get("packageSize").getAsLong() : 64 * 1024;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("<manifest package=\"" + packageName + "\"/>").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("assets/game.bin"));
            zip.write(new byte[(int) Math.max(0, size - 256)]);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!name.endsWith(".apk")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = apk(name.substring(0, name.length() - 4));
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
        }
        exchange.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
        if (from > 0) {
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, body.length - from);
        }
    }
}
