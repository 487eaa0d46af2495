package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own servers (phone.example, app.example, api.example, image.example,
 * phone.clinic.example, image.clinic.example), which can't be had here. It listens on
 * 127.0.0.1:80 (or -Dport), and given -Dtls.store (a PKCS12 store, password stubtls) on
 * 127.0.0.1:443 (or -Dtls.port) over TLS too. It computes every answer from the request and the
 * data files in the folder given as its argument. Each part of the app registers its endpoints
 * in its own *Routes class; a route's key is "host/path" or "host/path|mod|action".
 */
public class StubServer {

    /** Answers one request; returning null gives 404. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    final Map<String, Handler> routes = new TreeMap<>();
    public final Path dataDir;

    public StubServer(Path dataDir) {
        this.dataDir = dataDir;
    }

    public void on(String key, Handler handler) {
        routes.put(key, handler);
    }

    public Table table(String name) throws IOException {
        return Table.load(dataDir.resolve(name + ".tsv"));
    }

    Handler find(Request request) {
        String base = request.host + request.path;
        Handler h = routes.get(base + "|" + request.param("mod") + "|" + request.param("action"));
        if (h == null) h = routes.get(base + "|" + request.param("mod") + "|");
        if (h == null) h = routes.get(base);
        if (h != null) return h;
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && base.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) best = key;
        }
        return best == null ? null : routes.get(best);
    }

    void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Handler handler = find(request);
            response = handler == null ? null : handler.handle(request);
            if (response == null) response = new Response(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = new Response(500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    public static void main(String[] args) throws IOException {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/data");
        int port = Integer.getInteger("port", 80);
        StubServer server = new StubServer(data);
        FoundationRoutes.register(server);
        MedicationRoutes.register(server);
        ReservationRoutes.register(server);
        AccountRoutes.register(server);
        MedicineRoutes.register(server);
        HospitalRoutes.register(server);
        ShareRoutes.register(server);
        NewsRoutes.register(server);
        HomeRoutes.register(server);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.createContext("/", server::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
        System.out.println("stub server on 127.0.0.1:" + port + " with " + server.routes.size() + " routes");
        String store = System.getProperty("tls.store");
        if (store != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("tls.port", 443)), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(tlsContext(Paths.get(store), "stubtls".toCharArray())));
            https.createContext("/", server::serve);
            https.setExecutor(Executors.newFixedThreadPool(4));
            https.start();
            System.out.println("stub server on https://127.0.0.1:" + https.getAddress().getPort());
        }
    }

    /** A TLS context that presents the certificate and key of the PKCS12 store the build made. */
    static SSLContext tlsContext(Path store, char[] password) throws IOException {
        try (InputStream in = Files.newInputStream(store)) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }
}
