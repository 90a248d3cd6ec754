// Replacement for the radio_online PHP server, which is not to be had here. It answers
// list_negara.php (every country), list_kota.php (the regions of the posted namanegara) and
// list_radio.php (the stations of the posted provinsi_id) from data.tsv beside it.
// On its own, from the project's root: java stubs/server/radio_online/RadioOnline.java PORT
package radio_online;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadioOnline {

    public static final String DATA = "stubs/server/radio_online/data.tsv";

    /**
     * Serves the rows of the data file, a row a line: page, the posted value that the row belongs
     * to ("-" for every row of list_negara), then kolom0 to kolom6 and image, tab-separated.
     */
    public static HttpServer start(int port, String data) throws IOException {
        List<String> rows = Files.readAllLines(Paths.get(data), StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        serve(server, rows, "list_negara", null);
        serve(server, rows, "list_kota", "namanegara");
        serve(server, rows, "list_radio", "provinsi_id");
        server.start();
        return server;
    }

    private static void serve(HttpServer server, List<String> rows, String page, String param) {
        server.createContext("/radio_online/" + page + ".php", exchange -> {
            Map<String, String> posted = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            StringBuilder json = new StringBuilder("{\"" + page + "\":[");
            for (String row : rows) {
                String[] cells = row.split("\t", -1);
                if (cells.length != 10 || !cells[0].equals(page)
                        || (param != null && !cells[1].equals(posted.get(param)))) {
                    continue;
                }
                json.append(json.charAt(json.length() - 1) == '[' ? "{" : ",{");
                for (int i = 0; i < 8; i++) {
                    String key = i < 7 ? "kolom" + i : "image";
                    json.append(i == 0 ? "" : ",").append(quote(key)).append(':').append(quote(cells[i + 2]));
                }
                json.append('}');
            }
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    private static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            if (nameValue.length == 2) {
                values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : DATA);
        System.out.println("radio_online at http://127.0.0.1:" + server.getAddress().getPort() + "/radio_online/");
    }
}
