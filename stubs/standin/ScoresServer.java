// Stand-in for the game's scores web service (the game's server is not rebuilt): a small SOAP
// 1.1 server on a loopback port that keeps its data in memory and answers what ScoreService
// sends. It also serves the question databases it is given and, on GET /ip, the caller's address.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import org.ksoap2.serialization.SoapSerializationEnvelope;

public class ScoresServer {

    private record Database(String countryCode, int version, File file) {
    }

    private final HttpServer server;
    private final List<Database> databases = new ArrayList<>();
    private final Map<String, String> members = new LinkedHashMap<>();
    /** country code, then member id, then {positive, negative}. */
    private final Map<String, Map<String, int[]>> totals = new LinkedHashMap<>();
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    public ScoresServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/service.asmx", this::soap);
        server.createContext("/ip", exchange -> reply(exchange, 200, "text/plain",
                exchange.getRemoteAddress().getAddress().getHostAddress().getBytes(StandardCharsets.UTF_8)));
        server.createContext("/files/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/files/".length());
            for (Database database : databases) {
                if (database.file.getName().equals(name)) {
                    reply(exchange, 200, "application/octet-stream", Files.readAllBytes(database.file.toPath()));
                    return;
                }
            }
            reply(exchange, 404, "text/plain", new byte[0]);
        });
    }

    /** Offers a question database for a country code (EN, FR, IT) under a version. */
    public ScoresServer database(String countryCode, int version, File file) {
        databases.add(new Database(countryCode, version, file));
        return this;
    }

    /** Starts serving and points the app's settings (service and IP address) at this server. */
    public ScoresServer start() {
        server.start();
        System.setProperty("moneydrop.service.url", url() + "/service.asmx");
        System.setProperty("moneydrop.ip.url", url() + "/ip");
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The parameters of each call of a method received so far, in order. */
    public List<Map<String, String>> requests(String method) {
        List<Map<String, String>> result = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> request : requests) {
                if (method.equals(request.get("method"))) {
                    result.add(request);
                }
            }
        }
        return result;
    }

    private void soap(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        String result;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(SoapSerializationEnvelope.ENV, "Body").item(0);
            Element call = firstElement(body.getFirstChild());
            params.put("method", call.getLocalName());
            for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                params.put(p.getLocalName(), p.getTextContent());
            }
            requests.add(params);
            result = answer(params);
        } catch (Exception e) {
            reply(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + escape(String.valueOf(e.getMessage())) + "</faultstring></soap:Fault>"));
            return;
        }
        String method = params.get("method");
        reply(exchange, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"http://tempuri.org/\"><"
                + method + "Result>" + escape(result) + "</" + method + "Result></" + method + "Response>"));
    }

    private synchronized String answer(Map<String, String> p) throws JSONException {
        switch (p.get("method")) {
            case "GetTimes":
                return "" + System.currentTimeMillis();
            case "MemberScore_Register":
                if (members.containsValue(p.get("name"))) {
                    return "-1";
                }
                String id = "" + (members.size() + 1);
                members.put(id, p.get("name"));
                return id;
            case "MemberScore_Upload_Mutil":
                if (!members.containsKey(p.get("memberId"))) {
                    return "0";
                }
                totals.computeIfAbsent(p.get("countryCode"), k -> new LinkedHashMap<>()).put(p.get("memberId"),
                        new int[] {Integer.parseInt(p.get("scorePositive")), Integer.parseInt(p.get("scoreNegative"))});
                return "1";
            case "MemberScore_Rank_Mutil":
                List<Map.Entry<String, int[]>> rows = new ArrayList<>(
                        totals.getOrDefault(p.get("countryCode"), Collections.emptyMap()).entrySet());
                rows.sort((x, y) -> y.getValue()[0] - x.getValue()[0]);
                JSONArray table = new JSONArray();
                String rank = "";
                for (int i = 0; i < rows.size(); i++) {
                    Map.Entry<String, int[]> row = rows.get(i);
                    if (row.getKey().equals(p.get("memberScoreId"))) {
                        rank = "" + (i + 1);
                    }
                    table.put(new JSONObject().put("Rank", i + 1).put("Name", members.get(row.getKey()))
                            .put("ScorePositive", row.getValue()[0]).put("ScoreNegative", row.getValue()[1]));
                }
                return new JSONObject().put("Rank", rank).put("RankTable", table).toString();
            case "DBVersion_GetNew_Mutil":
                JSONArray versions = new JSONArray();
                for (Database database : databases) {
                    versions.put(new JSONObject().put("CountryCode", database.countryCode).put("Version", database.version)
                            .put("Status", 1).put("File", url() + "/files/" + database.file.getName()));
                }
                return versions.toString();
            case "Ads_Logs":
                return "1";
            default:
                throw new IllegalArgumentException("unknown method " + p.get("method"));
        }
    }

    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SoapSerializationEnvelope.ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
