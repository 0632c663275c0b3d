/*
 * Stand-in for the app's REST servers, which can't be had here. It answers the routes the app
 * calls (see ../shared/JOBS.md) by looking the request's path up in a data file: one line a
 * route, the path, a tab, then the body. A path it lacks gets 404. The feedback route stores each
 * feedback and answers "success" when name, dept and feedback are all present.
 * The app's base URLs stay as written: the JVM's HTTP proxy setting points them here.
 * On its own: java -cp target/test-classes stub.StubServer PORT DATA_FILE
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    private final Map<String, String> answers = new HashMap<>();
    /** Each stored feedback: name, dept, feedback. */
    public final List<String[]> feedbacks = new ArrayList<>();
    private final HttpServer server;

    public StubServer(int port, String dataFile) throws IOException {
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            int tab = line.indexOf('\t');
            if (tab > 0)
                answers.put(line.substring(0, tab), line.substring(tab + 1));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = path.endsWith("/rest_server/feedback/")
                ? feedback(exchange.getRequestURI().getRawQuery())
                : answers.get(path);
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String feedback(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        String[] feedback = {params.get("name"), params.get("dept"), params.get("feedback")};
        for (String field : feedback)
            if (field == null || field.trim().isEmpty())
                return "\"missing field\"";
        feedbacks.add(feedback);
        return "\"success\"";
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(Integer.parseInt(args[0]), args[1]);
        System.out.println("Stand-in server on 127.0.0.1:" + server.getPort());
    }
}
