/*
 * Stand-in for the app's backend, for local runs and tests (the real backend can't be had here).
 * Plain JDK HttpServer plus Gson, listening on 127.0.0.1 only.
 *
 *   StubServer s = StubServer.start(0);   // 0 = any free port; s.port() tells which
 *   s.lastSmsCode("13800000001");         // the SMS code last sent to a phone (also printed)
 *   s.stop();
 *   java -Dsupai.server.port=18080 -cp <classes>:<gson.jar> stubserver.StubServer
 *
 * Paths (the app's two families plus pages and files, all on one port):
 *   /api/..., /Api/..., /JobWorkflow/..., /ka/..., /ChuJu/...   BASE_URL family
 *   /service/...                                                the "Java" family (CURRENT_EXTERNAL_SERVICE_URL)
 *   /x/<method>                                                 SupaiApiService methods whose real path is unknown
 *   /mobile/..., /wx/..., /vip/...                              plain HTML pages for the WebViews (Pages)
 *   /files/<name>                                               uploaded files, then data/files/<name>
 * API paths are matched case-insensitively after dropping a leading /service and then /api, so
 * /api/JobWorkflow/X, /JobWorkflow/X and /service/JobWorkflow/X reach the same handler. Each area
 * registers its handlers per path in one small class (AppStartApi, AccountApi, FilesApi, ...);
 * an unknown API path answers HTTP 404 with a Result 0 envelope and is logged to stderr.
 * System properties: supai.server.port, supai.server.data (data folder), supai.server.files
 * (upload folder, default a new temp folder), supai.server.log=true (log every request).
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public final class StubServer {
    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final Dictionaries dictionaries;
    private final Path dataDir;
    private final Path filesDir;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final boolean logRequests = Boolean.getBoolean("supai.server.log");

    private StubServer(int port) throws IOException {
        dataDir = Dictionaries.dataDir();
        dictionaries = Dictionaries.load(dataDir);
        Path seed = dataDir.resolve("seed.json");
        if (Files.isRegularFile(seed)) store.seed(Dictionaries.readJson(seed));
        String files = System.getProperty("supai.server.files");
        filesDir = files != null && !files.isEmpty()
                ? Files.createDirectories(Paths.get(files)) : Files.createTempDirectory("supai-stub-files");

        AppStartApi.register(this);
        AccountApi.register(this);
        AccountSafeApi.register(this);
        FilesApi.register(this);
        AddressApi.register(this);
        PayApi.register(this);
        SendOrdersApi.register(this);
        TakeOrdersApi.register(this);
        SendOrdersApi.registerShared(this);
        HomeForumApi.register(this);
        MessagesApi.register(this);
        IdentityApi.register(this);
        TrainApi.register(this);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "supai-stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = Integer.getInteger("supai.server.port", 18080);
        StubServer s = start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + s.port());
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Whether a request is being answered. */
    public boolean busy() {
        return ((ThreadPoolExecutor) executor).getActiveCount() > 0;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    public Dictionaries dictionaries() {
        return dictionaries;
    }

    Path filesDir() {
        return filesDir;
    }

    Path dataDir() {
        return dataDir;
    }

    /** The SMS code last sent to the phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        return store.lastSmsCode(phone);
    }

    /** Registers the handler of an API path (e.g. "/api/home/GetTimeStamp"); see key(). */
    public StubServer handle(String path, Handler handler) {
        routes.put(key(path), handler);
        return this;
    }

    /** The handler registered for an API path, or null. */
    Handler route(String path) {
        return routes.get(key(path));
    }

    /** The lookup key of an API path: lower case, no /service or /api prefix, no trailing slash. */
    static String key(String path) {
        String k = path.replaceAll("/{2,}", "/").toLowerCase(Locale.ROOT);
        if (!k.startsWith("/")) k = "/" + k;
        if (k.startsWith("/service/")) k = k.substring("/service".length());
        if (k.startsWith("/api/")) k = k.substring("/api".length());
        while (k.length() > 1 && k.endsWith("/")) k = k.substring(0, k.length() - 1);
        return k;
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
        try {
            byte[] body = Request.readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            Request req = new Request(this, ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), body,
                    "http://" + (host != null ? host : "127.0.0.1:" + port()));
            if (logRequests) System.out.println("stub server: " + req.method + " " + path + " " + req.params);
            String lower = path.toLowerCase(Locale.ROOT);
            if (lower.startsWith("/files/")) {
                reply = FilesApi.serve(this, path.substring("/files/".length()));
            } else if (Pages.serves(lower)) {
                reply = Pages.page(req);
            } else {
                Handler h = routes.get(key(path));
                if (h == null) {
                    System.err.println("stub server: no handler for " + ex.getRequestMethod() + " " + path);
                    reply = Reply.notFound(path);
                } else {
                    synchronized (store) {
                        reply = h.handle(req);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Reply r = Reply.envelope(Reply.FAIL, "stub server error: " + e, null);
            reply = new Reply(500, r.contentType, r.body);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }
}
