package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

/**
 * Stand-in for the publisher's servers, which can't be had here: its direct-entitlement server
 * (SignInWithCredentials, version 1 with query arguments and version 2 with an XML body, and
 * RenewAuthToken) and its folio catalog with cover images and folio pages, served as files. It
 * listens on 127.0.0.1:18080, where the app's settings point. Accounts are in accounts.properties
 * of its data folder, stubs/data; tokens live as long as the server.
 */
public class StandInServer {
    public static final int PORT = 18080;

    private final File _dataFolder;
    private final Properties _accounts = new Properties();
    private final Map<String, String> _tokens = new ConcurrentHashMap<String, String>();
    private final HttpServer _server;

    public StandInServer(File dataFolder) throws IOException {
        _dataFolder = dataFolder;
        try (InputStream accounts = new FileInputStream(new File(dataFolder, "accounts.properties"))) {
            _accounts.load(accounts);
        }
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        _server.createContext("/entitlement/SignInWithCredentials", this::signIn);
        _server.createContext("/entitlement/RenewAuthToken", this::renewAuthToken);
        _server.createContext("/library/", this::serveFile);
        _server.start();
    }

    public void stop() {
        _server.stop(0);
    }

    private void signIn(HttpExchange exchange) throws IOException {
        Map<String, String> query = queryArguments(exchange);
        String email = query.get("emailAddress");
        String password = query.get("password");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if ("POST".equals(exchange.getRequestMethod()) && body.length > 0) {
            try {
                Document credentials = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(body));
                email = credentials.getElementsByTagName("emailAddress").item(0).getTextContent();
                password = credentials.getElementsByTagName("password").item(0).getTextContent();
            } catch (Exception e) {
                send(exchange, 400, "text/plain", "Unreadable credentials".getBytes(StandardCharsets.UTF_8));
                return;
            }
        }
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            sendResult(exchange, "<result httpResponseCode=\"400\" errorCode=\"MissingCredentials\"/>");
        } else if (!password.equals(_accounts.getProperty(email))) {
            sendResult(exchange, "<result httpResponseCode=\"401\" errorCode=\"InvalidCredentials\"/>");
        } else {
            sendResult(exchange, issueToken(email));
        }
    }

    private void renewAuthToken(HttpExchange exchange) throws IOException {
        String token = queryArguments(exchange).get("authToken");
        String email = token == null ? null : _tokens.remove(token);
        sendResult(exchange, email == null ? "<result httpResponseCode=\"401\" errorCode=\"InvalidToken\"/>" : issueToken(email));
    }

    private String issueToken(String email) {
        String token = UUID.randomUUID().toString();
        _tokens.put(token, email);
        return "<result httpResponseCode=\"200\"><authToken>" + token + "</authToken></result>";
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(_dataFolder, path).getCanonicalFile();
        if (path.contains("..") || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".json") ? "application/json" : name.endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static Map<String, String> queryArguments(HttpExchange exchange) {
        Map<String, String> arguments = new HashMap<String, String>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    arguments.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return arguments;
    }

    private static void sendResult(HttpExchange exchange, String result) throws IOException {
        send(exchange, 200, "application/xml", result.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(body);
        }
    }
}
