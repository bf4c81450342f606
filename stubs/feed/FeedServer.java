// Replacement for the promotion feed's server, which can't be had here: a loopback HTTP server that
// answers /notifications/feed.xml with a feed file. The app keeps its address; point it here with
// the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=<port>.
// Run: java -cp target/classes feed.FeedServer [port] [feed file], by default 8089 and stubs/feed/feed.xml.
package feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FeedServer {

    public static HttpServer start(int port, final Path feed) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/notifications/feed.xml", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = Files.readAllBytes(feed);
                exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path feed = Paths.get(args.length > 1 ? args[1] : "stubs/feed/feed.xml");
        HttpServer server = start(port, feed);
        System.out.println("Feed server on 127.0.0.1:" + server.getAddress().getPort() + ", serving " + feed);
    }
}
