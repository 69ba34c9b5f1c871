package infoapps;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for the app-info web service that WS.getAppsWeb fetches: serves stubs/infoapps/info.json
 * on this machine at /app/juego/info.php and points the app at it through the system property
 * that K.URL_INFO_APPS reads.
 */
public class InfoAppsServer {

    public static final String PROPIEDAD_URL = "buscame.info.url";
    private static HttpServer server;
    private static int puerto = 0;

    /** Starts the service on a free port of this machine, the same one again after parar; once. */
    public static synchronized void iniciar() throws Exception {
        if (server == null) {
            final byte[] json = Files.readAllBytes(Paths.get("stubs/infoapps/info.json"));
            server = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
            server.createContext("/app/juego/info.php", exchange -> {
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, json.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(json);
                }
            });
            server.start();
            puerto = server.getAddress().getPort();
        }
        System.setProperty(PROPIEDAD_URL, "http://localhost:" + puerto + "/app/juego/info.php");
    }

    public static synchronized void parar() {
        if (server != null) server.stop(0);
        server = null;
    }
}
