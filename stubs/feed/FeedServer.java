// Replacement for the promotion feed's server, which can't be had here: a loopback HTTPS proxy that
// takes the app's CONNECT to the feed's host, speaks TLS with the key the build makes for
// adshost.example (target/feed.p12, the certificate the tests trust) and answers
// /notifications/feed.xml with a feed file. The app keeps its address; point it here with the JVM's
// https.proxyHost=127.0.0.1 and https.proxyPort=<port>.
// Run: java -cp target/classes feed.FeedServer [port] [feed file], by default 8089 and stubs/feed/feed.xml.
package feed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class FeedServer {

    static final File KEYS = new File("target/feed.p12");
    static final char[] PASSWORD = "feedserver".toCharArray();

    public static ServerSocket start(int port, final Path feed) throws IOException, GeneralSecurityException {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(KEYS, PASSWORD), PASSWORD);
        final SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        final ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket client = server.accept()) {
                    readHead(client.getInputStream());
                    client.getOutputStream().write(ascii("HTTP/1.1 200 Connection established\r\n\r\n"));
                    SSLSocket tunnel = (SSLSocket) tls.getSocketFactory().createSocket(client, null, client.getPort(), false);
                    tunnel.setUseClientMode(false);
                    boolean isFeed = readHead(tunnel.getInputStream()).startsWith("GET /notifications/feed.xml ");
                    byte[] body = isFeed ? Files.readAllBytes(feed) : new byte[0];
                    OutputStream out = tunnel.getOutputStream();
                    out.write(ascii("HTTP/1.1 " + (isFeed ? "200 OK" : "404 Not Found")
                            + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: " + body.length
                            + "\r\nConnection: close\r\n\r\n"));
                    out.write(body);
                    out.flush();
                } catch (IOException e) {
                    // the client went away, or the server was stopped
                }
            }
        }).start();
        return server;
    }

    /** Reads a request's line and headers, up to the blank line. */
    private static String readHead(InputStream in) throws IOException {
        StringBuilder head = new StringBuilder();
        while (head.indexOf("\r\n\r\n") < 0) {
            int b = in.read();
            if (b < 0) {
                throw new EOFException();
            }
            head.append((char) b);
        }
        return head.toString();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    public static void main(String[] args) throws IOException, GeneralSecurityException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path feed = Paths.get(args.length > 1 ? args[1] : "stubs/feed/feed.xml");
        ServerSocket server = start(port, feed);
        System.out.println("Feed server on 127.0.0.1:" + server.getLocalPort() + ", serving " + feed);
    }
}
