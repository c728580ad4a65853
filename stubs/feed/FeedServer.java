// Stand-in for the score servers the app names (origin-apinew.cricket.com.au, backend.example): a
// small HTTP server on loopback. The JVM's proxy setting sends every host's requests here, each
// with its whole address. GET http://HOST/PATH?QUERY answers with the file DATA/HOST/PATH/QUERY.json,
// or DATA/HOST/PATH/index.json when there is no query, and 404 when there is no such file. Any other
// method, CONNECT included, is refused, so no https request leaves the machine.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.Executors;

public class FeedServer {
    private final File data;
    private final HttpServer server;

    public FeedServer(File data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Points the JVM's http and https proxy setting at this server. */
    public void useAsProxy() {
        String port = String.valueOf(server.getAddress().getPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", server.getAddress().getAddress().getHostAddress());
            System.setProperty(scheme + ".proxyPort", port);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        File file = null;
        if ("GET".equals(exchange.getRequestMethod()) && uri.getHost() != null) {
            File dir = new File(data, uri.getHost() + uri.getPath());
            file = new File(dir, uri.getRawQuery() == null ? "index.json" : uri.getRawQuery() + ".json");
        }
        if (file == null) {
            exchange.sendResponseHeaders(405, -1);
        } else if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
