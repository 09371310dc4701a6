// Stand-in for the Amazon S3 service: a small HTTP server on 127.0.0.1 that answers S3 GET and HEAD
// requests (path-style, /<bucket>/<key>) with the files of a folder, stubs/s3 by default, whatever
// the bucket. The app reaches it through the s3_endpoint and s3url settings (res/values/s3.xml).
// Start: java -cp target/classes s3standin.S3StandInServer [port] [folder]
package s3standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;

public final class S3StandInServer {
    public static final int PORT = 8642;
    private static HttpServer running;

    private S3StandInServer() { }

    /**
     * Starts the server once per process; later calls find it running. Robolectric loads this class
     * again in each sandbox, so a port already bound means the server runs.
     */
    public static synchronized void start(int port, File root) throws IOException {
        if (running != null) {
            return;
        }
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (java.net.BindException alreadyRunning) {
            return;
        }
        server.createContext("/", exchange -> serve(exchange, root));
        server.start();
        running = server;
    }

    public static void start() throws IOException {
        start(PORT, new File("stubs/s3"));
    }

    /**
     * No signature is checked, while S3 rejects unsigned requests for private objects with 403.
     */
    private static void serve(HttpExchange exchange, File root) throws IOException {
        String path = URLDecoder.decode(exchange.getRequestURI().getRawPath(), StandardCharsets.UTF_8.name());
        String[] parts = path.replaceFirst("^/+", "").split("/", 2);
        // The bucket is ignored; S3 answers NoSuchBucket for one that does not exist.
        File file = parts.length == 2 ? new File(root, parts[1]) : null;
        // Any method but HEAD is served as GET; S3 would store on PUT or delete on DELETE.
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (file == null || !file.isFile() || !file.getCanonicalPath().startsWith(root.getCanonicalPath())) {
            byte[] body = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>NoSuchKey</Code><Message>The specified key does not exist.</Message><Key>"
                    + (parts.length == 2 ? parts[1] : "") + "</Key></Error>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml");
            exchange.sendResponseHeaders(404, head ? -1 : body.length);
            if (!head) {
                try (OutputStream out = exchange.getResponseBody()) { out.write(body); }
            }
            exchange.close();
            return;
        }
        byte[] data = Files.readAllBytes(file.toPath());
        int from = 0;
        int to = data.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] fromTo = range.substring(6).split("-", -1);
            from = Integer.parseInt(fromTo[0]);
            if (!fromTo[1].isEmpty()) {
                to = Math.min(to, Integer.parseInt(fromTo[1]));
            }
        }
        int length = Math.max(0, to - from + 1);
        // S3 returns the stored Content-Type; here only .json gives JSON, anything else PNG.
        exchange.getResponseHeaders().set("Content-Type", file.getName().endsWith(".json") ? "application/json" : "image/png");
        exchange.getResponseHeaders().set("ETag", "\"" + md5(data) + "\"");
        if (range != null) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        }
        exchange.sendResponseHeaders(range != null ? 206 : 200, head ? -1 : length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) { out.write(data, from, length); }
        }
        exchange.close();
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT, new File(args.length > 1 ? args[1] : "stubs/s3"));
        System.out.println("S3 stand-in on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }
}
