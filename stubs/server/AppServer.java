/*
 * Stand-in for the app's server, whose PHP endpoints can't be had here: a small working
 * replacement on 127.0.0.1 that serves under /app/ only what the app calls, and keeps what it is
 * sent in memory. Start it alone with: java -cp target/classes server.AppServer 8080
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {
    private final Map<String, List<Map<String, String>>> posted = new ConcurrentHashMap<>();
    private final HttpServer http;

    /** Listens on 127.0.0.1 at the given port, or a free one for 0. */
    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/app/", this::handle);
        http.start();
    }

    /** The base of the server URLs, for the bingocash.server property. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/app/";
    }

    /** The forms posted to a page (chat_add.php, buy_add.php ...), oldest first. */
    public List<Map<String, String>> posted(String page) {
        return posted.computeIfAbsent(page, key -> new CopyOnWriteArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String page = exchange.getRequestURI().getPath().substring("/app/".length());
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
        }
        String body;
        switch (page) {
            case "chat_load.php":
                StringBuilder list = new StringBuilder("[");
                for (Map<String, String> chat : posted("chat_add.php")) {
                    list.append(list.length() > 1 ? "," : "").append("{\"android_msg\":").append(quote(chat.get("android_msg")))
                            .append(",\"android_date\":").append(quote(chat.get("android_date")))
                            .append(",\"android_photo_url\":").append(quote(chat.get("android_photo_url"))).append("}");
                }
                body = list.append("]").toString();
                break;
            case "chat_add.php":
                body = answer(page, form, "Message sent");
                break;
            case "buy_add.php":
                body = answer(page, form, "Request for " + form.get("android_point_rate") + " points from "
                        + form.get("android_number") + " received");
                break;
            case "add_ques.php":
                body = answer(page, form, "Question received: " + form.get("android_ques_add"));
                break;
            case "report.php":
                body = answer(page, form, "Report received: " + form.get("android_report"));
                break;
            case "howto.php":
                body = "<html><body><h1>How to</h1><p>Answer quiz questions to earn points, invite friends"
                        + " with your refer code, and buy points packages from the menu.</p></body></html>";
                break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", page.equals("howto.php") ? "text/html" : "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Stores the form and answers that it was accepted. */
    private String answer(String page, Map<String, String> form, String message) {
        posted(page).add(form);
        return "{\"error\":false,\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : String.valueOf(text).toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        AppServer server = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Serving " + server.url());
    }
}
