/*
 * Keeps files only in memory, so each start begins with an empty Drive and stopping loses
 * everything, unlike Drive, which keeps them.
 */
package localdrive;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the Google Drive v3 REST service: an HTTP server on loopback that keeps its files in
 * memory and answers the calls the app's Drive client makes (files.list with the app's three
 * kinds of q and the spaces drive / appDataFolder, files.create with metadata only or with a
 * resumable upload, files.update with a resumable upload, files.get with or without alt=media
 * (the client asks for the content under download/),
 * files.delete). Request bodies may be gzip-encoded, and POST with X-HTTP-Method-Override stands
 * for PATCH, as the Java client sends them. Every call needs a bearer token.
 *
 * A run points the app at it by storing {@link #rootUrl()} in the preference
 * shared_preference_drive_root_url of SHARED_PREFERENCE_TAG_FILE. From a shell:
 * {@code java -cp <classes and gson> localdrive.LocalDriveServer [port]} prints the root URL.
 */
public final class LocalDriveServer {

    private static final Pattern CONTENT_RANGE = Pattern.compile("bytes (?:(\\d+)-(\\d+)|\\*)/(\\d+|\\*)");
    private static final Pattern EQUALS = Pattern.compile("(\\w+)\\s*=\\s*'((?:[^'\\\\]|\\\\.)*)'");
    private static final Pattern IN_PARENTS = Pattern.compile("'((?:[^'\\\\]|\\\\.)*)'\\s+in\\s+parents");

    private final Gson gson = new Gson();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new HashMap<>();
    private final HttpServer server;

    /** One file of the store. */
    private static final class StoredFile {
        String id;
        String name;
        String mimeType;
        List<String> parents = new ArrayList<>();
        long modifiedTime;
        byte[] content = new byte[0];
    }

    /** A resumable upload that has been started and not yet finished. */
    private static final class Upload {
        String fileId;
        JsonObject metadata;
        String contentType;
        ByteArrayOutputStream received = new ByteArrayOutputStream();
    }

    private LocalDriveServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a replacement on a free loopback port. */
    public static LocalDriveServer start() throws IOException {
        return new LocalDriveServer(0);
    }

    public static void main(String[] args) throws IOException {
        LocalDriveServer drive = new LocalDriveServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(drive.rootUrl());
    }

    /** The root URL to give the Drive client in place of https://www.googleapis.com/. */
    public String rootUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops answering: calls made afterwards fail as when Drive can't be reached. */
    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if ("POST".equals(method) && override != null) {
                method = override.toUpperCase();
            }
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            // Any token after "Bearer " is accepted, with no check of its validity or scopes,
            // whereas Drive rejects tokens it did not issue.
            if (authorization == null || !authorization.startsWith("Bearer ")) {
                sendError(exchange, 401, "Login Required.");
                return;
            }
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            byte[] body = body(exchange);
            synchronized (this) {
                route(exchange, method, path, query, body);
            }
        } catch (RuntimeException e) {
            sendError(exchange, 400, "Bad request: " + e.getMessage());
        } finally {
            exchange.close();
        }
    }

    private void route(HttpExchange exchange, String method, String path, Map<String, String> query,
                       byte[] body) throws IOException {
        boolean upload = path.startsWith("/upload/");
        boolean download = path.startsWith("/download/");
        String rest = upload ? path.substring("/upload".length())
                : download ? path.substring("/download".length()) : path;
        if (!rest.startsWith("/drive/v3/files")) {
            sendError(exchange, 404, "Not Found");
            return;
        }
        String fileId = rest.length() > "/drive/v3/files/".length()
                ? URLDecoder.decode(rest.substring("/drive/v3/files/".length()), "UTF-8") : null;
        if (fileId != null && !files.containsKey(fileId)) {
            sendError(exchange, 404, "File not found: " + fileId + ".");
            return;
        }
        if (upload) {
            if (query.containsKey("upload_id") && "PUT".equals(method)) {
                receiveUpload(exchange, query.get("upload_id"), body);
            } else if ("resumable".equals(query.get("uploadType"))
                    && ("POST".equals(method) && fileId == null || "PATCH".equals(method) && fileId != null)) {
                startUpload(exchange, path, fileId, body);
            } else {
                sendError(exchange, 400, "Unsupported upload.");
            }
        } else if (fileId == null && "GET".equals(method)) {
            list(exchange, query);
        } else if (fileId == null && "POST".equals(method)) {
            StoredFile file = new StoredFile();
            file.id = newId();
            apply(file, json(body));
            files.put(file.id, file);
            sendJson(exchange, 200, describe(file));
        } else if (fileId != null && "GET".equals(method)) {
            StoredFile file = files.get(fileId);
            if (download || "media".equals(query.get("alt"))) {
                send(exchange, 200, file.mimeType == null ? "application/octet-stream" : file.mimeType, file.content);
            } else {
                sendJson(exchange, 200, describe(file));
            }
        } else if (fileId != null && "PATCH".equals(method)) {
            StoredFile file = files.get(fileId);
            apply(file, json(body));
            sendJson(exchange, 200, describe(file));
        } else if (fileId != null && "DELETE".equals(method)) {
            // Only this entry is removed, and files whose parents name it stay, whereas Drive also
            // deletes a folder's descendants.
            files.remove(fileId);
            exchange.sendResponseHeaders(204, -1);
        } else {
            sendError(exchange, 405, "Method not allowed.");
        }
    }

    /** files.list: q in one of the app's forms, spaces drive (default) and/or appDataFolder. */
    private void list(HttpExchange exchange, Map<String, String> query) throws IOException {
        List<String> spaces = Arrays.asList(query.getOrDefault("spaces", "drive").split(","));
        Map<String, String> equals = new HashMap<>();
        String parent = null;
        String q = query.get("q");
        if (q != null && !q.trim().isEmpty()) {
            for (String clause : q.split("\\s+and\\s+")) {
                Matcher matcher = EQUALS.matcher(clause.trim());
                Matcher inParents = IN_PARENTS.matcher(clause.trim());
                if (matcher.matches() && (matcher.group(1).equals("mimeType") || matcher.group(1).equals("name"))) {
                    equals.put(matcher.group(1), unescape(matcher.group(2)));
                } else if (inParents.matches()) {
                    parent = unescape(inParents.group(1));
                } else {
                    // Only mimeType = '…', name = '…' and '…' in parents clauses joined by "and"
                    // are understood; other q terms that Drive supports, such as contains, or, not
                    // or trashed, get 400 here.
                    sendError(exchange, 400, "Invalid Value");
                    return;
                }
            }
        }
        JsonArray found = new JsonArray();
        for (StoredFile file : files.values()) {
            if (spaces.contains(space(file))
                    && (!equals.containsKey("mimeType") || equals.get("mimeType").equals(file.mimeType))
                    && (!equals.containsKey("name") || equals.get("name").equals(file.name))
                    && (parent == null || file.parents.contains(parent))) {
                found.add(describe(file));
            }
        }
        JsonObject fileList = new JsonObject();
        fileList.addProperty("kind", "drive#fileList");
        fileList.addProperty("incompleteSearch", false);
        fileList.add("files", found);
        sendJson(exchange, 200, fileList);
    }

    /** First call of a resumable upload: keeps the metadata and answers with the session URL. */
    private void startUpload(HttpExchange exchange, String path, String fileId, byte[] body) throws IOException {
        Upload upload = new Upload();
        upload.fileId = fileId;
        upload.metadata = json(body);
        upload.contentType = exchange.getRequestHeaders().getFirst("X-Upload-Content-Type");
        String uploadId = newId();
        uploads.put(uploadId, upload);
        exchange.getResponseHeaders().set("Location",
                rootUrl() + path.substring(1) + "?uploadType=resumable&upload_id=" + uploadId);
        exchange.sendResponseHeaders(200, -1);
    }

    /** Bytes of a resumable upload; the last piece creates or updates the file. */
    private void receiveUpload(HttpExchange exchange, String uploadId, byte[] body) throws IOException {
        Upload upload = uploads.get(uploadId);
        if (upload == null) {
            sendError(exchange, 404, "No such upload.");
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Content-Range");
        Matcher matcher = CONTENT_RANGE.matcher(range == null ? "bytes */" + body.length : range);
        if (!matcher.matches()) {
            sendError(exchange, 400, "Bad Content-Range.");
            return;
        }
        upload.received.write(body);
        long received = upload.received.size();
        if (!"*".equals(matcher.group(3)) && received < Long.parseLong(matcher.group(3))) {
            exchange.getResponseHeaders().set("Range", "bytes=0-" + (received - 1));
            exchange.sendResponseHeaders(308, -1);
            return;
        }
        uploads.remove(uploadId);
        StoredFile file;
        if (upload.fileId == null) {
            file = new StoredFile();
            file.id = newId();
            file.mimeType = upload.contentType;
            files.put(file.id, file);
        } else {
            file = files.get(upload.fileId);
            if (file == null) {
                sendError(exchange, 404, "File not found: " + upload.fileId + ".");
                return;
            }
        }
        file.content = upload.received.toByteArray();
        apply(file, upload.metadata);
        sendJson(exchange, 200, describe(file));
    }

    /** Sets the metadata the app sends: name, mimeType, parents, modifiedTime (else now). */
    private void apply(StoredFile file, JsonObject metadata) {
        if (metadata.has("name")) {
            file.name = metadata.get("name").getAsString();
        }
        if (metadata.has("mimeType")) {
            file.mimeType = metadata.get("mimeType").getAsString();
        }
        // Parents are replaced from the body on PATCH too, and addParents/removeParents are
        // ignored; Drive v3 does not let an update write parents directly and takes those two
        // parameters instead.
        if (metadata.has("parents")) {
            file.parents.clear();
            for (JsonElement parent : metadata.getAsJsonArray("parents")) {
                file.parents.add(parent.getAsString());
            }
        }
        file.modifiedTime = metadata.has("modifiedTime")
                ? OffsetDateTime.parse(metadata.get("modifiedTime").getAsString()).toInstant().toEpochMilli()
                : System.currentTimeMillis();
    }

    private static String space(StoredFile file) {
        // Drive resolves the appDataFolder alias to that folder's own id, but here the alias
        // itself is stored, returned in parents and decides the space.
        return file.parents.contains("appDataFolder") ? "appDataFolder" : "drive";
    }

    /**
     * Always returns these six fields, whatever the fields parameter asks for; Drive returns only
     * the requested fields, or by default kind, id, name and mimeType.
     */
    private JsonObject describe(StoredFile file) {
        JsonObject json = new JsonObject();
        json.addProperty("kind", "drive#file");
        json.addProperty("id", file.id);
        json.addProperty("name", file.name);
        json.addProperty("mimeType", file.mimeType);
        JsonArray parents = new JsonArray();
        for (String parent : file.parents) {
            parents.add(parent);
        }
        json.add("parents", parents);
        json.addProperty("modifiedTime", Instant.ofEpochMilli(file.modifiedTime).toString());
        return json;
    }

    private JsonObject json(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? new JsonObject() : gson.fromJson(text, JsonObject.class);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static String unescape(String value) {
        return value.replaceAll("\\\\(.)", "$1");
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                String key = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
                query.put(key, equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject json) throws IOException {
        send(exchange, code, "application/json; charset=UTF-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Error bodies carry only code and message, without the errors list that Drive's error replies
     * include.
     */
    private void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject json = new JsonObject();
        json.add("error", error);
        sendJson(exchange, code, json);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
