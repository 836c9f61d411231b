package vn.cysara.qoffice.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend API, written for this project: it serves the paths of
 * OnApiRequest from seed.json plus what the app sends it, kept in memory, on 127.0.0.1 only.
 * It holds no business logic: it answers from its data and nothing else. Run it with
 * main [seed.json] [port...] (defaults stubs/server/seed.json, ports 18080 18081 18082: the
 * app's dev, staging and live servers, sharing one store), or new StubServer(seed).start(port).
 *
 * Rules:
 * - Paths are matched without the leading slash and without the query string. A seed key may be
 *   a concrete path or a template with {name} segments; a concrete key wins, then the template
 *   with the most literal segments.
 * - POST oauth2/token (form fields username, password) checks the seed's "users" and answers the
 *   seed's "token" template with "$token" filled by a new random token; a wrong pair gives 400.
 *   Every other path needs "Authorization: Bearer &lt;token&gt;", else 401. Not guarded:
 *   GET /__writes, GET /files/&lt;path&gt; and GET /download/&lt;path&gt;.
 * - A seed value {"items": [...], "envelope": "name"} is a collection, anything else is data
 *   answered as it is (null marks a path that only takes writes). A GET of a collection keeps the
 *   items the query asks for and answers one page of them chosen by the query keys page (from 1)
 *   and size or limit, wrapped in the seed's "envelopes"[name] (its "$items", "$total", "$pages",
 *   "$page", "$number", "$size", "$count", "$first", "$last" are filled, counting the kept items),
 *   or as a bare array when it names no envelope.
 * - Filters, one rule for every collection: tu_khoa keeps the items with a text value, at any
 *   depth, that contains it (ignoring case); tu_ngay and den_ngay keep the items whose date (the
 *   field the collection names in "date", at any depth) lies in the range (yyyy-MM-dd... or
 *   dd/MM/yyyy; a bare day covers the whole day); any other key that names a field of the items,
 *   at any depth, keeps the items where such a field (the item's own when it has one) contains
 *   the value (text, ignoring case) or equals it (number, boolean, or the "ma" of a code object).
 *   An empty value, a key that names no field, and page, size and limit filter nothing.
 * - A collection with "group": {"items": name, "days": [Monday..Sunday names], "order": [fields]}
 *   answers its kept items sorted by those fields, as an array of days: {date field: "&lt;day name&gt;
 *   dd/MM/yyyy", name: [the day's items]}. With "by": field and "items": {value: name, ...}, each
 *   day has every named list and an item goes in the list of its field's value (else the first).
 * - A collection's "replace": {"items": name, "scope": {field: value}} takes a PUT to its own
 *   path whose body carries that list: the items that the body's other fields and the scope
 *   (filled as defaults are) keep as a query are removed, and the list's items are added in their
 *   place, each kept as a POSTed item is (below) and given the scope's values.
 * - A path whose template ends in {id}, or whose parent path is a collection, names an item: the
 *   one with that "id" in its own collection, else in the parent's; a seed value {"in": template}
 *   looks in every collection at that template (the template's own and its concrete copies).
 *   Items nested in the list a collection names in "children" count too. GET answers the item,
 *   PUT merges a JSON body into it, DELETE removes it (every copy found). A POST of a JSON object
 *   to a collection appends it with a new id (above every id in the seed), after filling the
 *   fields it lacks from the collection's "defaults"; a templated collection is first copied
 *   under the concrete path. When the body has the field the collection names in "parent", the
 *   new item goes into the "children" list of the item with that id instead. A collection's
 *   "fields" {"sent name": "kept name"} stores a POSTed or PUT body's field under the kept name.
 * - A seed value {"on": template} makes a request to its path act on the item that the template
 *   names, with the {name} segments of its path; the query's keys count as body fields (true,
 *   false and numbers as such), so a PUT sets them on that item.
 * - Positions: in a written body, an object with a chuc_danh_id of the seed's "positions" gets
 *   that position's fields it lacks (name, title, department).
 * - In data, in collection items as a GET reads them, and in defaults, "$me" reads as the token's
 *   user record, "$me.key" as one of its fields, "$position.key" as a field of the position in
 *   the Chuc-Danh-Id header (else the user's first one) and "$now" as the current time
 *   (yyyy-MM-dd'T'HH:mm:ss'Z').
 * - A multipart POST to a path whose seed value has "upload" stores each file as
 *   /uploads/&lt;uuid&gt;/&lt;name&gt; and answers "upload" with "$files" filled from the "file"
 *   template ("$id", "$uuid", "$name", "$ext", "$type", "$size", "$url"). Stored files, and
 *   files under files/ beside seed.json, are served at /files/&lt;url&gt; and /download/&lt;url&gt;.
 * - Every write (POST, PUT, PATCH, DELETE, with or without a valid token) is logged as
 *   {method, path, query, body}, oldest first: GET /__writes. The other request headers
 *   (Version, the login's Basic client id) are not read.
 * - The seed's data is dated around its own week, the Monday in "week": as it loads, every date
 *   in "paths" (a text starting yyyy-MM-dd) moves by the whole weeks between that week and the
 *   current one, so that the seed's days fall in the current week with their weekdays and order
 *   kept. Users' records and the dates the app writes are kept as they are.
 * - An unknown path answers 404; error bodies have the app's ErrorItem shape.
 */
public class StubServer {

    private static final String TOKEN_PATH = "oauth2/token";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final JsonObject seed;
    private final JsonObject paths;
    private final Path fileDir;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final JsonArray writes = new JsonArray();
    private final List<HttpServer> servers = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private ExecutorService executor;
    private int nextId;
    /** Days that the seed's dates move by: the whole weeks from the seed's week to the current one. */
    private final long moved;

    public StubServer(String seedPath) throws IOException {
        Path seedFile = Paths.get(seedPath).toAbsolutePath();
        String text = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        seed = JsonParser.parseString(text).getAsJsonObject();
        paths = seed.getAsJsonObject("paths").deepCopy();
        fileDir = seedFile.getParent().resolve("files").normalize();
        nextId = maxId(paths) + 1;
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        moved = 7 * ChronoUnit.WEEKS.between(LocalDate.parse(asString(seed.get("week"))), monday);
        move(paths);
    }

    /** A day of the seed (yyyy-MM-dd) as it is served: moved to the current week (see the rules above). */
    public LocalDate moved(String day) {
        return LocalDate.parse(day).plusDays(moved);
    }

    /** Moves every date under e by the seed's whole weeks, in place. */
    private JsonElement move(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(field -> field.setValue(move(field.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray items = e.getAsJsonArray();
            for (int i = 0; i < items.size(); i++) {
                items.set(i, move(items.get(i)));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && e.getAsString().matches("\\d{4}-\\d\\d-\\d\\d(T.*)?")) {
            return new JsonPrimitive(moved(e.getAsString().substring(0, 10)) + e.getAsString().substring(10));
        }
        return e;
    }

    /**
     * Starts listening on 127.0.0.1:port (0 picks a free port) and returns the bound port. Calling
     * it again adds another port that shares the same data.
     */
    public synchronized int start(int port) throws IOException {
        if (executor == null) {
            executor = Executors.newCachedThreadPool();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    public static void main(String[] args) throws IOException {
        String seedPath = "stubs/server/seed.json";
        List<Integer> ports = new ArrayList<>();
        for (String arg : args) {
            if (arg.matches("\\d+")) {
                ports.add(Integer.parseInt(arg));
            } else {
                seedPath = arg;
            }
        }
        if (ports.isEmpty()) {
            ports.add(18080);
            ports.add(18081);
            ports.add(18082);
        }
        StubServer server = new StubServer(seedPath);
        for (int port : ports) {
            System.out.println("StubServer: http://127.0.0.1:" + server.start(port) + "/ (seed " + seedPath + ")");
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            byte[] body = readAll(ex.getRequestBody());
            Reply reply;
            synchronized (this) {
                reply = handle(ex, body);
            }
            send(ex, reply);
        } catch (RuntimeException e) {
            send(ex, error(500, "Internal Server Error", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private Reply handle(HttpExchange ex, byte[] raw) {
        String method = ex.getRequestMethod().toUpperCase();
        String path = decode(ex.getRequestURI().getRawPath()).replaceAll("^/+", "");
        JsonObject query = parseForm(ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;

        if (method.equals("GET") && path.equals("__writes")) {
            return new Reply(200, writes);
        }
        if (method.equals("GET") && (path.startsWith("files/") || path.startsWith("download/"))) {
            return file(path.substring(path.indexOf('/') + 1).replaceAll("^/+", ""));
        }

        JsonElement body;
        List<Part> parts = null;
        if (type.toLowerCase().startsWith("multipart/")) {
            parts = parseMultipart(raw, type);
            body = new JsonArray();
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            body = parseForm(new String(raw, StandardCharsets.UTF_8));
        } else {
            body = parseJson(new String(raw, StandardCharsets.UTF_8));
        }
        if (method.matches("POST|PUT|PATCH|DELETE")) {
            JsonObject write = new JsonObject();
            write.addProperty("method", method);
            write.addProperty("path", path);
            write.add("query", query);
            write.add("body", body);
            writes.add(write);
        }

        if (method.equals("POST") && path.equals(TOKEN_PATH)) {
            return token(body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
        }
        JsonObject user = userOf(ex.getRequestHeaders().getFirst("Authorization"));
        if (user == null) {
            return error(401, "Unauthorized", "Full authentication is required to access this resource");
        }

        Map<String, JsonElement> values = userValues(user, ex.getRequestHeaders().getFirst("Chuc-Danh-Id"));
        Match match = find(path);
        if (match != null && isObject(match.entry) && match.entry.getAsJsonObject().has("on")) {
            path = on(match.key, path, asString(match.entry.getAsJsonObject().get("on")));
            JsonObject fields = body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
            query.entrySet().forEach(q -> fields.add(q.getKey(), parseJson(asString(q.getValue()))));
            body = fields;
            match = find(path);
        }
        List<Item> found = findItems(path, match);
        Item item = found.isEmpty() ? null : found.get(0);
        if (parts != null && method.equals("POST") && match != null && isObject(match.entry)
                && match.entry.getAsJsonObject().has("upload")) {
            return upload(match.entry.getAsJsonObject(), parts, body.getAsJsonArray());
        }
        switch (method) {
            case "GET":
                if (item != null) {
                    return new Reply(200, item.value());
                }
                if (match == null || match.entry.isJsonNull()) {
                    return error(404, "Not Found", "No data for " + path);
                }
                if (isCollection(match.entry)) {
                    return match.id != null ? error(404, "Not Found", "Entity is not exists")
                            : new Reply(200, page(match.entry.getAsJsonObject(), query, values));
                }
                return new Reply(200, fill(match.entry, values));
            case "POST":
                if (match != null && isCollection(match.entry) && match.id == null && body.isJsonObject()) {
                    JsonObject collection = match.entry.getAsJsonObject();
                    if (!match.key.equals(path)) {
                        collection = collection.deepCopy();
                        paths.add(path, collection);
                    }
                    JsonObject added = added(collection, body.getAsJsonObject().deepCopy(), values);
                    JsonArray items = collection.getAsJsonArray("items");
                    String parent = asString(added.get(asString(collection.get("parent"))));
                    List<Item> parents = parent.isEmpty() ? new ArrayList<>() : byId(collection, parent);
                    if (!parents.isEmpty()) {
                        JsonObject owner = parents.get(0).value().getAsJsonObject();
                        String children = asString(collection.get("children"));
                        if (!owner.has(children) || !owner.get(children).isJsonArray()) {
                            owner.add(children, new JsonArray());
                        }
                        items = owner.getAsJsonArray(children);
                    }
                    items.add(added);
                    return new Reply(200, added);
                }
                break;
            case "PUT":
                if (item == null && match != null && match.id == null && isCollection(match.entry) && body.isJsonObject()
                        && match.entry.getAsJsonObject().has("replace")) {
                    return new Reply(200, replace(match.entry.getAsJsonObject(), body.getAsJsonObject().deepCopy(), values));
                }
                if (item != null && body.isJsonObject()) {
                    Match owner = find(path.substring(0, path.lastIndexOf('/')));
                    JsonObject changes = renamed(owner == null ? null : owner.entry, named(body.deepCopy()).getAsJsonObject());
                    for (Item each : found) {
                        for (Map.Entry<String, JsonElement> e : changes.deepCopy().entrySet()) {
                            each.value().getAsJsonObject().add(e.getKey(), e.getValue());
                        }
                    }
                }
                if (item != null) {
                    return new Reply(200, item.value());
                }
                break;
            case "DELETE":
                if (item != null) {
                    for (Item each : found) {
                        each.items.remove(each.value());
                    }
                    return new Reply(200, item.value());
                }
                break;
            default:
                return error(405, "Method Not Allowed", method);
        }
        if (match == null) {
            return error(404, "Not Found", "No data for " + path);
        }
        return new Reply(200, body.isJsonNull() ? new JsonObject() : body);
    }

    private Reply token(JsonObject form) {
        JsonArray users = seed.getAsJsonArray("users");
        for (JsonElement e : users) {
            JsonObject u = e.getAsJsonObject();
            if (asString(u.get("username")).equals(asString(form.get("username")))
                    && asString(u.get("password")).equals(asString(form.get("password")))) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                tokens.put(token.toString(), u.getAsJsonObject("me"));
                Map<String, JsonElement> values = new HashMap<>();
                values.put("$token", new JsonPrimitive(token.toString()));
                return new Reply(200, fill(seed.get("token"), values));
            }
        }
        return error(400, "Bad Request", "Bad credentials");
    }

    /** A written item as a collection keeps it: renamed, its people named, defaults it lacks filled, a new id if it has none. */
    private JsonObject added(JsonObject collection, JsonObject body, Map<String, JsonElement> values) {
        JsonObject added = renamed(collection, named(body).getAsJsonObject());
        JsonElement defaults = fill(collection.get("defaults"), values);
        for (Map.Entry<String, JsonElement> e : defaults.getAsJsonObject().entrySet()) {
            if (!added.has(e.getKey()) || added.get(e.getKey()).isJsonNull()) {
                added.add(e.getKey(), e.getValue());
            }
        }
        if (!added.has("id") || asString(added.get("id")).matches("0?")) {
            added.addProperty("id", nextId++);
        }
        return added;
    }

    /** A PUT of the collection's "replace" list: the items in its scope are replaced by the list's (see the rules above). */
    private JsonArray replace(JsonObject collection, JsonObject body, Map<String, JsonElement> values) {
        JsonObject spec = collection.getAsJsonObject("replace");
        JsonObject scope = fill(spec.get("scope"), values).getAsJsonObject();
        JsonElement list = body.remove(asString(spec.get("items")));
        scope.entrySet().forEach(s -> body.add(s.getKey(), s.getValue()));
        JsonArray items = collection.getAsJsonArray("items");
        kept(collection, items, body).forEach(items::remove);
        JsonArray put = new JsonArray();
        for (JsonElement e : list instanceof JsonArray ? list.getAsJsonArray() : new JsonArray()) {
            JsonObject each = added(collection, e.getAsJsonObject(), values);
            scope.entrySet().forEach(s -> each.add(s.getKey(), s.getValue()));
            put.add(each);
        }
        items.addAll(put);
        return put;
    }

    /** The path that template "to" names, each of its {name} segments taken from the path matched by template. */
    private static String on(String template, String path, String to) {
        String[] t = template.split("/", -1);
        String[] segments = path.split("/", -1);
        for (int i = 0; i < t.length; i++) {
            to = t[i].startsWith("{") ? to.replace(t[i], segments[i]) : to;
        }
        return to;
    }

    /**
     * "$me" is the token's user record, "$me.key" one of its fields, "$position.key" a field of the
     * position named by the header (else the user's first), "$now" the time in the app's format.
     */
    private Map<String, JsonElement> userValues(JsonObject user, String positionId) {
        Map<String, JsonElement> values = new HashMap<>();
        values.put("$me", user);
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            values.put("$me." + e.getKey(), e.getValue());
        }
        JsonArray own = user.getAsJsonArray("ds_chuc_danh");
        JsonObject position = position(positionId != null ? positionId
                : own != null && own.size() > 0 ? asString(own.get(0).getAsJsonObject().get("id")) : "");
        for (Map.Entry<String, JsonElement> e : position == null ? new JsonObject().entrySet() : position.entrySet()) {
            values.put("$position." + e.getKey(), e.getValue());
        }
        values.put("$now", new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(new Date())));
        return values;
    }

    private JsonObject userOf(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            return null;
        }
        return tokens.get(header.substring(7).trim());
    }

    private Match find(String path) {
        if (paths.has(path)) {
            return new Match(path, paths.get(path), null);
        }
        String[] segments = path.split("/", -1);
        Match best = null;
        int bestLiterals = -1;
        for (Map.Entry<String, JsonElement> e : paths.entrySet()) {
            int literals = e.getKey().contains("{") ? literals(e.getKey(), path) : -1;
            if (literals > bestLiterals) {
                String last = e.getKey().substring(e.getKey().lastIndexOf('/') + 1);
                best = new Match(e.getKey(), e.getValue(),
                        last.startsWith("{") ? segments[segments.length - 1] : null);
                bestLiterals = literals;
            }
        }
        return best;
    }

    /** How many literal segments of the template the path matches, or -1 when it does not fit it. */
    private static int literals(String template, String path) {
        String[] t = template.split("/", -1);
        String[] segments = path.split("/", -1);
        if (t.length != segments.length) {
            return -1;
        }
        int literals = 0;
        for (int i = 0; i < t.length; i++) {
            if (t[i].startsWith("{") && t[i].endsWith("}")) {
                if (segments[i].isEmpty()) {
                    return -1;
                }
            } else if (t[i].equals(segments[i])) {
                literals++;
            } else {
                return -1;
            }
        }
        return literals;
    }

    /** The stored items a path names (see the rules above), every copy of them; empty when none. */
    private List<Item> findItems(String path, Match match) {
        List<Item> found = new ArrayList<>();
        if (match != null && match.id != null && isObject(match.entry) && match.entry.getAsJsonObject().has("in")) {
            String template = asString(match.entry.getAsJsonObject().get("in"));
            for (Map.Entry<String, JsonElement> e : paths.entrySet()) {
                if (literals(template, e.getKey()) >= 0 && isCollection(e.getValue())) {
                    found.addAll(byId(e.getValue(), match.id));
                }
            }
            return found;
        }
        if (match != null && match.id != null && isCollection(match.entry)) {
            found = byId(match.entry, match.id);
            if (!found.isEmpty()) {
                return found;
            }
        }
        int slash = path.lastIndexOf('/');
        if (slash <= 0) {
            return found;
        }
        Match parent = find(path.substring(0, slash));
        if (parent == null || parent.id != null || !isCollection(parent.entry)) {
            return found;
        }
        return byId(parent.entry, path.substring(slash + 1));
    }

    /** The items with this id in the collection, those in its "children" lists included. */
    private static List<Item> byId(JsonElement collection, String id) {
        List<Item> found = new ArrayList<>();
        collect(collection.getAsJsonObject().getAsJsonArray("items"), id,
                asString(collection.getAsJsonObject().get("children")), found);
        return found;
    }

    private static void collect(JsonArray items, String id, String children, List<Item> found) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && id.equals(asString(e.getAsJsonObject().get("id")))) {
                found.add(new Item(items, e));
            } else if (e.isJsonObject() && !children.isEmpty() && e.getAsJsonObject().get(children) instanceof JsonArray) {
                collect(e.getAsJsonObject().getAsJsonArray(children), id, children, found);
            }
        }
    }

    /** A written body with the fields that the collection's "fields" names stored under their new names. */
    private static JsonObject renamed(JsonElement collection, JsonObject body) {
        JsonElement fields = collection != null && isCollection(collection) ? collection.getAsJsonObject().get("fields") : null;
        for (Map.Entry<String, JsonElement> f : fields == null ? new JsonObject().entrySet() : fields.getAsJsonObject().entrySet()) {
            if (body.has(f.getKey())) {
                body.add(f.getValue().getAsString(), body.remove(f.getKey()));
            }
        }
        return body;
    }

    /** The seed's position with this chuc_danh_id, or null. */
    private JsonObject position(String id) {
        for (JsonElement p : seed.has("positions") ? seed.getAsJsonArray("positions") : new JsonArray()) {
            if (!id.isEmpty() && id.equals(asString(p.getAsJsonObject().get("chuc_danh_id")))) {
                return p.getAsJsonObject();
            }
        }
        return null;
    }

    /** Gives every object of a written body with a known chuc_danh_id the fields of that position it lacks. */
    private JsonElement named(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject position = position(asString(e.getAsJsonObject().get("chuc_danh_id")));
            for (Map.Entry<String, JsonElement> p : position == null ? new JsonObject().entrySet() : position.entrySet()) {
                if (!e.getAsJsonObject().has(p.getKey())) {
                    e.getAsJsonObject().add(p.getKey(), p.getValue().deepCopy());
                }
            }
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                named(field.getValue());
            }
        } else if (e.isJsonArray()) {
            for (JsonElement each : e.getAsJsonArray()) {
                named(each);
            }
        }
        return e;
    }

    private JsonElement page(JsonObject collection, JsonObject query, Map<String, JsonElement> request) {
        JsonArray items = kept(collection, fill(collection.get("items"), request).getAsJsonArray(), query);
        if (collection.has("group")) {
            return days(collection, items);
        }
        int total = items.size();
        int page = Math.max(1, intOf(query.get("page"), 1));
        int size = intOf(query.has("size") ? query.get("size") : query.get("limit"), 0);
        if (size <= 0) {
            page = 1;
            size = Math.max(total, 1);
        }
        JsonArray slice = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) {
            slice.add(items.get(i));
        }
        if (!collection.has("envelope")) {
            return slice;
        }
        int pages = (total + size - 1) / size;
        Map<String, JsonElement> values = new HashMap<>();
        values.put("$items", slice);
        values.put("$total", new JsonPrimitive(total));
        values.put("$pages", new JsonPrimitive(pages));
        values.put("$page", new JsonPrimitive(page));
        values.put("$number", new JsonPrimitive(page - 1));
        values.put("$size", new JsonPrimitive(size));
        values.put("$count", new JsonPrimitive(slice.size()));
        values.put("$first", new JsonPrimitive(page == 1));
        values.put("$last", new JsonPrimitive(page >= pages));
        return fill(seed.getAsJsonObject("envelopes").get(asString(collection.get("envelope"))), values);
    }

    /** The items of the collection that the query keeps (see the filter rule above). */
    private static JsonArray kept(JsonObject collection, JsonArray items, JsonObject query) {
        String date = asString(collection.get("date"));
        // The keys that name a field of some item, found once for the whole collection.
        Set<String> fields = new HashSet<>();
        for (String key : query.keySet()) {
            if (!values(items, key).isEmpty()) {
                fields.add(key);
            }
        }
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            boolean keep = true;
            for (Map.Entry<String, JsonElement> q : query.entrySet()) {
                String key = q.getKey();
                String value = asString(q.getValue()).trim();
                if (value.isEmpty() || key.matches("page|size|limit")) {
                    continue;
                }
                if (key.equals("tu_khoa")) {
                    keep &= mentions(item, value.toLowerCase(Locale.ROOT));
                } else if (key.matches("tu_ngay|den_ngay")) {
                    String at = instant(asString(first(item, date)), false);
                    String bound = instant(value, key.equals("den_ngay"));
                    keep &= date.isEmpty() || bound == null
                            || at != null && (key.equals("tu_ngay") ? at.compareTo(bound) >= 0 : at.compareTo(bound) <= 0);
                } else if (fields.contains(key)) {
                    List<JsonElement> own = item.isJsonObject() && item.getAsJsonObject().has(key)
                            ? List.of(item.getAsJsonObject().get(key)) : values(item, key);
                    keep &= own.stream().anyMatch(v -> fits(v, value));
                }
            }
            if (keep) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** The kept items sorted by the group's "order" fields and put in days (see the rules above). */
    private static JsonArray days(JsonObject collection, JsonArray items) {
        JsonObject group = collection.getAsJsonObject("group");
        String date = asString(collection.get("date"));
        JsonObject lists = group.get("items").isJsonObject() ? group.getAsJsonObject("items") : new JsonObject();
        if (lists.size() == 0) {
            lists.add("", group.get("items"));
        }
        List<JsonElement> sorted = new ArrayList<>();
        items.forEach(sorted::add);
        sorted.sort(Comparator.comparing(e -> {
            StringBuilder key = new StringBuilder();
            group.getAsJsonArray("order").forEach(f -> key.append(asString(first(e, f.getAsString()))).append('\t'));
            return key.toString();
        }));
        JsonArray days = new JsonArray();
        JsonObject day = null;
        for (JsonElement e : sorted) {
            String at = instant(asString(first(e, date)), false);
            if (at == null) {
                continue;
            }
            LocalDate d = LocalDate.parse(at.substring(0, 10));
            String label = group.getAsJsonArray("days").get(d.getDayOfWeek().getValue() - 1).getAsString()
                    + " " + d.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            if (day == null || !label.equals(asString(day.get(date)))) {
                day = new JsonObject();
                day.addProperty(date, label);
                for (Map.Entry<String, JsonElement> l : lists.entrySet()) {
                    day.add(l.getValue().getAsString(), new JsonArray());
                }
                days.add(day);
            }
            JsonElement list = lists.get(asString(first(e, asString(group.get("by")))));
            day.getAsJsonArray((list != null ? list : lists.entrySet().iterator().next().getValue()).getAsString()).add(e);
        }
        return days;
    }

    /** A date as yyyy-MM-ddTHH:mm:ss, from yyyy-MM-dd... or dd/MM/yyyy; a bare day starts or, with end, ends it. */
    private static String instant(String text, boolean end) {
        String s = text.trim().replaceAll("^(\\d\\d)/(\\d\\d)/(\\d{4})", "$3-$2-$1");
        if (!s.matches("\\d{4}-\\d\\d-\\d\\d.*")) {
            return null;
        }
        return s.matches(".{10}T\\d\\d:\\d\\d:\\d\\d.*") ? s.substring(0, 19) : s.substring(0, 10) + (end ? "T23:59:59" : "T00:00:00");
    }

    /** Whether some text value under e contains the word (already lower case). */
    private static boolean mentions(JsonElement e, String word) {
        if (e.isJsonPrimitive()) {
            return e.getAsJsonPrimitive().isString() && e.getAsString().toLowerCase(Locale.ROOT).contains(word);
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject().asMap().values().stream().anyMatch(v -> mentions(v, word));
        }
        return e.isJsonArray() && e.getAsJsonArray().asList().stream().anyMatch(v -> mentions(v, word));
    }

    /** Every value of a field with this name under e, at any depth. */
    private static List<JsonElement> values(JsonElement e, String key) {
        List<JsonElement> out = new ArrayList<>();
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (field.getKey().equals(key)) {
                    out.add(field.getValue());
                }
                out.addAll(values(field.getValue(), key));
            }
        } else if (e.isJsonArray()) {
            for (JsonElement each : e.getAsJsonArray()) {
                out.addAll(values(each, key));
            }
        }
        return out;
    }

    private static JsonElement first(JsonElement e, String key) {
        List<JsonElement> all = key.isEmpty() ? new ArrayList<>() : values(e, key);
        return all.isEmpty() ? null : all.get(0);
    }

    /** Whether a field's value answers a query value: text contains it; a number, boolean or code's "ma" equals it. */
    private static boolean fits(JsonElement v, String value) {
        if (v.isJsonObject()) {
            return v.getAsJsonObject().has("ma") && asString(v.getAsJsonObject().get("ma")).equalsIgnoreCase(value);
        }
        if (v.isJsonArray()) {
            return v.getAsJsonArray().asList().stream().anyMatch(e -> fits(e, value));
        }
        if (!v.isJsonPrimitive()) {
            return false;
        }
        JsonPrimitive p = v.getAsJsonPrimitive();
        if (p.isNumber()) {
            try {
                return new BigDecimal(value).compareTo(p.getAsBigDecimal()) == 0;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return p.isBoolean() ? value.equalsIgnoreCase(p.getAsString())
                : p.getAsString().toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT));
    }

    private Reply upload(JsonObject entry, List<Part> parts, JsonArray logged) {
        JsonArray stored = new JsonArray();
        for (Part part : parts) {
            if (part.filename == null) {
                continue;
            }
            String uuid = UUID.randomUUID().toString();
            String name = part.filename.replaceAll(".*[/\\\\]", "");
            String url = "uploads/" + uuid + "/" + name;
            files.put(url, part.data);
            Map<String, JsonElement> values = new HashMap<>();
            values.put("$id", new JsonPrimitive(nextId++));
            values.put("$uuid", new JsonPrimitive(uuid));
            values.put("$name", new JsonPrimitive(name));
            values.put("$ext", new JsonPrimitive(name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : ""));
            values.put("$type", new JsonPrimitive(part.type == null ? "application/octet-stream" : part.type));
            values.put("$size", new JsonPrimitive(part.data.length));
            values.put("$url", new JsonPrimitive("/" + url));
            stored.add(fill(entry.get("file"), values));
            JsonObject log = new JsonObject();
            log.addProperty("name", part.name);
            log.addProperty("filename", name);
            log.addProperty("size", part.data.length);
            log.addProperty("url", "/" + url);
            logged.add(log);
        }
        Map<String, JsonElement> values = new HashMap<>();
        values.put("$files", stored);
        return new Reply(200, fill(entry.get("upload"), values));
    }

    private Reply file(String url) {
        byte[] data = files.get(url);
        if (data == null) {
            Path p = fileDir.resolve(url).normalize();
            try {
                data = p.startsWith(fileDir) && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
            } catch (IOException e) {
                data = null;
            }
        }
        if (data == null) {
            return error(404, "Not Found", "No file " + url);
        }
        String type = URLConnection.guessContentTypeFromName(url);
        return new Reply(200, data, type == null ? "application/octet-stream" : type);
    }

    /** Copies a seed template, putting each value of the map in place of a string equal to its key. */
    private static JsonElement fill(JsonElement template, Map<String, JsonElement> values) {
        if (template == null) {
            return new JsonObject();
        }
        if (template.isJsonPrimitive() && values.containsKey(template.getAsString())) {
            return values.get(template.getAsString());
        }
        if (template.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> e : template.getAsJsonObject().entrySet()) {
                copy.add(e.getKey(), fill(e.getValue(), values));
            }
            return copy;
        }
        if (template.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement e : template.getAsJsonArray()) {
                copy.add(fill(e, values));
            }
            return copy;
        }
        return template.deepCopy();
    }

    private static Reply error(int status, String title, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(status));
        body.addProperty("title", title);
        body.addProperty("message", message);
        body.addProperty("detail", message);
        return new Reply(status, body);
    }

    private static List<Part> parseMultipart(byte[] raw, String type) {
        List<Part> parts = new ArrayList<>();
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = type.substring(b + 9).replaceAll(";.*", "").replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delimiter, start);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(raw, start, headerEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.name = headerParam(headers, "name");
            part.filename = headerParam(headers, "filename");
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    part.type = line.substring(13).trim();
                }
            }
            int end = Math.max(headerEnd + 4, next - 2);
            part.data = new byte[end - headerEnd - 4];
            System.arraycopy(raw, headerEnd + 4, part.data, 0, part.data.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("[;\\s]" + name + "=\"([^\"]*)\"", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static JsonObject parseForm(String text) {
        JsonObject form = new JsonObject();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decodeForm(eq < 0 ? pair : pair.substring(0, eq));
            if (!key.isEmpty()) {
                form.addProperty(key, eq < 0 ? "" : decodeForm(pair.substring(eq + 1)));
            }
        }
        return form;
    }

    private static JsonElement parseJson(String text) {
        if (text.trim().isEmpty()) {
            return JsonNull.INSTANCE;
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String decodeForm(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static boolean isObject(JsonElement e) {
        return e != null && e.isJsonObject();
    }

    private static boolean isCollection(JsonElement e) {
        return isObject(e) && e.getAsJsonObject().has("items") && e.getAsJsonObject().get("items").isJsonArray();
    }

    private static String asString(JsonElement e) {
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int intOf(JsonElement e, int fallback) {
        try {
            return Integer.parseInt(asString(e).trim());
        } catch (NumberFormatException ex) {
            return fallback;
        }
    }

    /** The largest numeric "id" anywhere in the data, so that new ids never meet a seeded one. */
    private static int maxId(JsonElement e) {
        int max = 0;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                max = Math.max(max, entry.getKey().equals("id") ? intOf(entry.getValue(), 0) : maxId(entry.getValue()));
            }
        } else if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                max = Math.max(max, maxId(item));
            }
        }
        return max;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.data.length == 0 ? -1 : reply.data.length);
        if (reply.data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.data);
            }
        }
    }

    private static final class Reply {
        final int status;
        final byte[] data;
        final String type;

        Reply(int status, JsonElement json) {
            this(status, GSON.toJson(json).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Reply(int status, byte[] data, String type) {
            this.status = status;
            this.data = data;
            this.type = type;
        }
    }

    private static final class Match {
        final String key;
        final JsonElement entry;
        /** The last path segment when the matched template ends in a {name} segment. */
        final String id;

        Match(String key, JsonElement entry, String id) {
            this.key = key;
            this.entry = entry;
            this.id = id;
        }
    }

    private static final class Item {
        final JsonArray items;
        final JsonElement value;

        Item(JsonArray items, JsonElement value) {
            this.items = items;
            this.value = value;
        }

        JsonElement value() {
            return value;
        }
    }

    private static final class Part {
        String name;
        String filename;
        String type;
        byte[] data;
    }
}
