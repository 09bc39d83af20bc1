/*
 * Keys each tab-separated user line by its first column, and handle dispatches every request on
 * its path without the leading slash: login compares the second column with the nip parameter,
 * updates.json reports each data file's lastModified (0 for a missing file), and a path outside
 * the four data files gets 404. Each reply is sent as UTF-8 JSON with its exact byte length.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's data and login server (BuildConfig.HH_SERVER), which can't be had here.
 * It serves the data files of a folder (the app's assets by default), their update times at
 * /updates.json, and answers /login?id=...&nip=... from the user list in stubs/users.tsv: the
 * user as JSON, or 401 when the id and NIP don't match. Listens on 127.0.0.1 only.
 * Run: java server.DataServer [port] (see README).
 */
public class DataServer {
  private static final String[] DATA_FILES = {"production_details.json", "products.json", "zipcodes.json", "offer.json"};

  private final HttpServer http;
  private final File dataDir;
  private final Map<String, String[]> users = new HashMap<>();

  public DataServer(int port, File dataDir, File usersFile) throws IOException {
    this.dataDir = dataDir;
    for (String line : Files.readAllLines(usersFile.toPath(), StandardCharsets.UTF_8)) {
      if (!line.startsWith("#") && !line.trim().isEmpty()) {
        String[] user = line.split("\t");
        users.put(user[0], user);
      }
    }
    http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    http.createContext("/", this::handle);
  }

  public void start() {
    http.start();
  }

  public void stop() {
    http.stop(0);
  }

  /** The base URL the app takes as its server, ending in "/". */
  public String url() {
    return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath().substring(1);
    if (path.equals("login")) {
      Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
      String[] user = users.get(query.get("id"));
      if (user == null || !user[1].equals(query.get("nip"))) {
        reply(exchange, 401, "{}");
      } else {
        reply(exchange, 200, String.format("{\"id\": \"%s\", \"nip\": \"%s\", \"name\": \"%s\", \"address1\": \"%s\", "
            + "\"city\": \"%s\", \"zip_code\": \"%s\", \"email\": \"%s\", \"phone\": \"%s\"}", (Object[]) escape(user)));
      }
    } else if (path.equals("updates.json")) {
      StringBuilder json = new StringBuilder("{\"updates\": [");
      for (String file : DATA_FILES) {
        json.append(file.equals(DATA_FILES[0]) ? "" : ", ")
            .append("{\"name\": \"").append(file).append("\", \"time\": ").append(new File(dataDir, file).lastModified()).append('}');
      }
      reply(exchange, 200, json.append("]}").toString());
    } else if (List.of(DATA_FILES).contains(path)) {
      reply(exchange, 200, new String(Files.readAllBytes(new File(dataDir, path).toPath()), StandardCharsets.UTF_8));
    } else {
      reply(exchange, 404, "{}");
    }
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> params = new HashMap<>();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    return params;
  }

  private static String[] escape(String[] values) {
    String[] out = new String[values.length];
    for (int i = 0; i < values.length; i++) {
      out[i] = values[i].replace("\\", "\\\\").replace("\"", "\\\"");
    }
    return out;
  }

  private static void reply(HttpExchange exchange, int status, String body) throws IOException {
    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    DataServer server = new DataServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
        new File("src/main/assets"), new File("stubs/users.tsv"));
    server.start();
    System.out.println("data server at " + server.url());
  }
}
