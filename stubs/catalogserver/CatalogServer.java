// Stand-in for the catalogue server (GET <base>api/v1/list and the images and DNG files the catalogue names), which
// cannot be had here: a small HTTP server on 127.0.0.1 that serves data/catalog.json and the files in data/files/.
// Start: java stubs/catalogserver/CatalogServer.java [port, default 8080] [data directory]
package catalogserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class CatalogServer {
  private final HttpServer server;

  private final Path dataDir;

  /** Port 0 takes a free port. */
  public CatalogServer(Path dataDir, int port) throws IOException {
    this.dataDir = dataDir;
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
  }

  /** The value for the app's catalog.base.url setting. */
  public String getBaseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  public CatalogServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    final String path = exchange.getRequestURI().getPath();
    final Path files = dataDir.resolve("files");
    byte[] body = null;
    String type = "application/json";
    if (path.equals("/api/v1/list")) {
      final Path catalog = dataDir.resolve("catalog.json");
      if (Files.isRegularFile(catalog)) {
        // The data names its files as {files}<name>: they are served from the address the client used
        final String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        body = new String(Files.readAllBytes(catalog), StandardCharsets.UTF_8).replace("{files}", base)
            .getBytes(StandardCharsets.UTF_8);
      }
    } else if (path.startsWith("/files/")) {
      final Path file = files.resolve(path.substring("/files/".length())).normalize();
      if (file.startsWith(files) && Files.isRegularFile(file)) {
        body = Files.readAllBytes(file);
        type = path.endsWith(".png") ? "image/png" : "image/x-adobe-dng";
      }
    }
    if (body == null) {
      exchange.sendResponseHeaders(404, -1);
    } else {
      exchange.getResponseHeaders().set("Content-Type", type);
      // A fixed length makes the server send Content-Length
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
    exchange.close();
  }

  public static void main(String[] args) throws IOException {
    final int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    final Path data = Paths.get(args.length > 1 ? args[1] : "stubs/catalogserver/data");
    final CatalogServer server = new CatalogServer(data, port).start();
    System.out.println("Catalogue stand-in serving " + data + " at " + server.getBaseUrl()
        + " (run the app with -Dcatalog.base.url=" + server.getBaseUrl() + ")");
  }
}
