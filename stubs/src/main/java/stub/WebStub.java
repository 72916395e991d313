package stub;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for two outside HTTP services; not part of the program. /templates stands in for the
 * WhatsApp template endpoint (POST registers a template by name and answers its id and status; GET
 * lists the registered ones); /v1/payments... stands in for the payment gateway (payments, QR
 * codes with the count and amount of their payments, and QR payments of the stored list
 * data/payments.json, filtered by the from/to/count asked).
 */
final class WebStub {

    private final ObjectMapper json = new ObjectMapper();
    private final Map<String, ObjectNode> templates = new LinkedHashMap<>();
    private final ArrayNode payments;

    private WebStub(File dataDir) throws IOException {
        payments = (ArrayNode) json.readTree(new File(dataDir, "payments.json"));
    }

    static void start(int port, File dataDir) throws IOException {
        WebStub stub = new WebStub(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/templates", stub::templates);
        server.createContext("/v1/payments", stub::payments);
        server.start();
        System.out.println("web stand-in listening on port " + port);
    }

    private synchronized void templates(HttpExchange ex) throws IOException {
        if ("GET".equals(ex.getRequestMethod())) {
            send(ex, 200, json.createArrayNode().addAll(templates.values()));
            return;
        }
        ObjectNode template = (ObjectNode) json.readTree(ex.getRequestBody());
        String name = template.path("name").asText();
        boolean hasBody = false;
        for (JsonNode c : template.path("components")) {
            hasBody |= "BODY".equals(c.path("type").asText()) && !c.path("text").asText().isEmpty();
        }
        if (name.isEmpty() || !hasBody) {
            send(ex, 400, json.createObjectNode().put("error", name.isEmpty() ? "name is required" : "a BODY component is required"));
            return;
        }
        ObjectNode old = templates.get(name);
        template.put("id", old != null ? old.path("id").asText() : String.valueOf(100000 + templates.size() + 1));
        // Every template registered or re-registered here stays PENDING, and nothing ever moves it
        // to approved or rejected, unlike the real template service, which changes the status once
        // it has reviewed the template.
        template.put("status", "PENDING");
        templates.put(name, template);
        System.out.println("template registered: " + name);
        send(ex, 200, json.createObjectNode().put("id", template.path("id").asText()).put("status", "PENDING")
                .put("category", template.path("category").asText()));
    }

    private void payments(HttpExchange ex) throws IOException {
        // Any Authorization header that starts with "Basic " passes here, and the key and secret
        // it carries are never checked, unlike the real payment gateway, which rejects credentials
        // it does not recognise.
        if (!String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).startsWith("Basic ")) {
            send(ex, 401, json.createObjectNode().put("error", "authentication failed"));
            return;
        }
        String[] path = ex.getRequestURI().getPath().split("/");
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8));
        }
        ArrayNode items = json.createArrayNode();
        if (path.length == 4 && "qr_codes".equals(path[3])) {
            Map<String, ObjectNode> codes = new LinkedHashMap<>();
            for (JsonNode p : payments) {
                String qr = p.path("qr_code_id").asText();
                if (!qr.isEmpty()) {
                    ObjectNode code = codes.computeIfAbsent(qr, id -> items.addObject().put("id", id).put("entity", "qr_code"));
                    code.put("payments_count_received", code.path("payments_count_received").asLong() + 1)
                            .put("payments_amount_received", code.path("payments_amount_received").asLong() + p.path("amount").asLong());
                }
            }
        } else {
            String qr = path.length == 6 ? path[4] : null;
            long from = Long.parseLong(q.getOrDefault("from", "0"));
            long to = Long.parseLong(q.getOrDefault("to", String.valueOf(Long.MAX_VALUE)));
            int count = Integer.parseInt(q.getOrDefault("count", "10"));
            for (JsonNode p : payments) {
                long at = p.path("created_at").asLong();
                if (items.size() < count && at >= from && at <= to && (qr == null || qr.equals(p.path("qr_code_id").asText()))) {
                    items.add(p.deepCopy());
                }
            }
        }
        send(ex, 200, json.createObjectNode().put("entity", "collection").put("count", items.size()).set("items", items));
    }

    private void send(HttpExchange ex, int status, JsonNode body) throws IOException {
        byte[] bytes = json.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
