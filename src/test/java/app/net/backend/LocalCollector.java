// Test-run setting: each test JVM points the backend address (HttpClient.baseUrl's property) at this machine, where a
// loopback collector takes the statistics events every screen sends (GET /collect) and answers 404 to the rest; a test
// that needs the whole backend starts BackendServer, which takes the address over until it stops.
package app.net.backend;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

public class LocalCollector extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(ex.getRequestURI().getPath().startsWith("/collect") ? 200 : 404, -1);
            ex.close();
        });
        server.start();
        System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }
}
