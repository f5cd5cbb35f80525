// Stand-in for Google Drive (the server, which cannot be had here): a small Drive v3 REST server on
// the loopback interface. It keeps, lists, returns, updates and deletes files of the app-data folder
// (metadata and content under a directory, so they outlive an app install) and reports a quota.
// The app reaches it when LocalSettings' Drive root URL names it (DriveManager sets it as root URL).
// Run alone: java -cp <classpath> com.google.api.services.drive.DriveStandInServer <port> <dir>
package com.google.api.services.drive;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class DriveStandInServer {
    private final HttpServer server;
    private final File dir;
    private final long limit;
    private final Map<String, JsonObject> uploads = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> uploadData = new HashMap<>();
    /** While set, file contents can't be fetched (a failing Drive, for tests). */
    public volatile boolean failDownloads;
    /** File contents served so far. */
    public volatile int served;

    public DriveStandInServer(int port, File dir, long limit) throws IOException {
        this.dir = dir;
        this.limit = limit;
        dir.mkdirs();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Root URL to give the Drive client, e.g. http://127.0.0.1:8765/ */
    public String getRootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Files in the app-data folder: id -> metadata. */
    public synchronized Map<String, JsonObject> files() {
        Map<String, JsonObject> map = new HashMap<>();
        File[] metas = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (metas != null) {
            for (File f : metas) {
                try {
                    JsonObject o = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                    map.put(o.get("id").getAsString(), o);
                } catch (IOException ignored) {
                }
            }
        }
        return map;
    }

    private void save(JsonObject meta, byte[] content) throws IOException {
        String id = meta.get("id").getAsString();
        if (content != null) {
            Files.write(new File(dir, id + ".bin").toPath(), content);
            meta.addProperty("size", String.valueOf(content.length));
        }
        Files.write(new File(dir, id + ".json").toPath(), meta.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * No request is checked for an access token, and the fields parameter is never read, so every
     * answer carries the whole stored metadata; Drive itself rejects unauthorised calls and
     * returns only the fields asked for.
     */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) {
                method = override;
            }
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            InputStream in = ex.getRequestBody();
            if ("gzip".equals(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new GZIPInputStream(in);
            }
            byte[] body = readAll(in);
            // Always reports the appDataFolder space, whatever space the request names, unlike
            // Drive, which answers for the space asked.
            if (path.endsWith("/files/generateIds")) {
                StringBuilder ids = new StringBuilder();
                int count = q.containsKey("count") ? Integer.parseInt(q.get("count")) : 10;
                for (int i = 0; i < count; i++) {
                    ids.append(i == 0 ? "" : ",").append('"').append(UUID.randomUUID().toString().replace("-", "")).append('"');
                }
                send(ex, 200, "{\"kind\":\"drive#generatedIds\",\"space\":\"appDataFolder\",\"ids\":[" + ids + "]}");
            } else if (path.startsWith("/upload/") && q.containsKey("upload_id")) {
                String uploadId = q.get("upload_id");
                ByteArrayOutputStream data = uploadData.get(uploadId);
                data.write(body);
                String range = ex.getRequestHeaders().getFirst("Content-Range");
                String total = range == null ? null : range.substring(range.indexOf('/') + 1);
                if (total != null && !"*".equals(total) && data.size() < Long.parseLong(total)) {
                    ex.getResponseHeaders().add("Range", "bytes=0-" + (data.size() - 1));
                    ex.sendResponseHeaders(308, -1);
                    ex.close();
                    return;
                }
                JsonObject meta = uploads.remove(uploadId);
                uploadData.remove(uploadId);
                save(meta, data.toByteArray());
                send(ex, 200, meta.toString());
            } else if (path.startsWith("/upload/") && "resumable".equals(q.get("uploadType"))) {
                String uploadId = UUID.randomUUID().toString();
                uploads.put(uploadId, newMeta(body));
                uploadData.put(uploadId, new ByteArrayOutputStream());
                ex.getResponseHeaders().add("Location", getRootUrl() + "upload/drive/v3/files?uploadType=resumable&upload_id=" + uploadId);
                send(ex, 200, "");
            } else if (path.startsWith("/upload/")) {
                // multipart/related: metadata part, then content part
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                String raw = new String(body, StandardCharsets.ISO_8859_1);
                String[] parts = raw.split(java.util.regex.Pattern.quote(boundary));
                String metaPart = parts[1].substring(parts[1].indexOf("\r\n\r\n") + 4).trim();
                String content = parts[2].substring(parts[2].indexOf("\r\n\r\n") + 4);
                content = content.substring(0, content.length() - 2);
                JsonObject meta = newMeta(metaPart.getBytes(StandardCharsets.ISO_8859_1));
                save(meta, content.getBytes(StandardCharsets.ISO_8859_1));
                send(ex, 200, meta.toString());
            } else if (path.endsWith("/about")) {
                long usage = 0;
                for (JsonObject o : files().values()) {
                    usage += o.has("size") ? Long.parseLong(o.get("size").getAsString()) : 0;
                }
                send(ex, 200, "{\"storageQuota\":{\"limit\":\"" + limit + "\",\"usage\":\"" + usage
                        + "\",\"usageInDrive\":\"" + usage + "\",\"usageInDriveTrash\":\"0\"}}");
            } else if (path.endsWith("/files") && "POST".equals(method)) {
                JsonObject meta = newMeta(body);
                save(meta, new byte[0]);
                send(ex, 200, meta.toString());
            } else if (path.endsWith("/files")) {
                StringBuilder list = new StringBuilder();
                for (JsonObject o : files().values()) {
                    list.append(list.length() == 0 ? "" : ",").append(o);
                }
                send(ex, 200, "{\"kind\":\"drive#fileList\",\"files\":[" + list + "]}");
            } else if (path.contains("/files/")) {
                String id = path.substring(path.lastIndexOf('/') + 1);
                JsonObject meta = files().get(id);
                if (meta == null) {
                    send(ex, 404, "{\"error\":{\"code\":404,\"message\":\"File not found: " + id + "\"}}");
                } else if ("DELETE".equals(method)) {
                    new File(dir, id + ".json").delete();
                    new File(dir, id + ".bin").delete();
                    ex.sendResponseHeaders(204, -1);
                    ex.close();
                } else if ("PATCH".equals(method)) {
                    JsonObject change = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (String k : change.keySet()) {
                        meta.add(k, change.get(k));
                    }
                    save(meta, null);
                    send(ex, 200, meta.toString());
                } else if ("media".equals(q.get("alt")) && failDownloads) {
                    send(ex, 503, "{\"error\":{\"code\":503,\"message\":\"Backend Error\"}}");
                } else if ("media".equals(q.get("alt"))) {
                    byte[] data = Files.readAllBytes(new File(dir, id + ".bin").toPath());
                    served++;
                    ex.getResponseHeaders().add("Content-Type", "application/octet-stream");
                    ex.sendResponseHeaders(200, data.length == 0 ? -1 : data.length);
                    ex.getResponseBody().write(data);
                    ex.close();
                } else {
                    send(ex, 200, meta.toString());
                }
            } else {
                send(ex, 404, "{\"error\":{\"code\":404,\"message\":\"Not found\"}}");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "{\"error\":{\"code\":500,\"message\":\"" + e + "\"}}");
        }
    }

    private JsonObject newMeta(byte[] json) {
        String text = new String(json, StandardCharsets.UTF_8).trim();
        JsonObject meta = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        if (!meta.has("id")) {
            meta.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
        }
        meta.addProperty("kind", "drive#file");
        meta.addProperty("size", "0");
        return meta;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    q.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            ex.getResponseBody().write(data);
        }
        ex.close();
    }

    public static void main(String[] args) throws IOException {
        DriveStandInServer s = new DriveStandInServer(Integer.parseInt(args[0]), new File(args[1]), 15L * 1024 * 1024 * 1024);
        System.out.println("Drive stand-in at " + s.getRootUrl());
    }
}
