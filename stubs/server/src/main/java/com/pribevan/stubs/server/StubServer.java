package com.pribevan.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Stands in for the app's backend (the server behind com.pribevan.commone.api.Api), which can't be
 * had: a small HTTP server on the JDK's com.sun.net.httpserver with in-memory state, serving the
 * endpoints below. Each answer is computed from what was sent, in the envelope
 * {code, message, data} (code 0 = success); unknown paths answer 404. Seed data: seed.json.
 * Start: see README ("Stand-in server").
 */
public class StubServer {
    private static final Gson GSON = new Gson();

    interface Endpoint {
        Object answer(Map<String, String> params, boolean json) throws Failure;
    }

    static class Failure extends Exception {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final JsonObject seed;
    /** The forum's endpoints and state. */
    public final ForumEndpoints forum = new ForumEndpoints(this);
    private final List<Map<String, String>> navs;
    private final List<Map<String, String>> areas;
    private final List<Map<String, String>> articles;
    /** Subscribed app_nav ids by type (1 news home, 2 mine); all at first. */
    private final Map<String, Set<String>> subscribed = new HashMap<>();
    /** Chosen area_id by type (1 home, 2 second floor). */
    private final Map<String, String> chosenAreas = new HashMap<>();
    private final List<Map<String, String>> comments = new ArrayList<>();
    private final List<Map<String, String>> threads = new ArrayList<>();
    private final Map<String, Map<String, String>> certifications = new LinkedHashMap<>();
    private final List<Map<String, String>> tasks = new CopyOnWriteArrayList<>();

    /** Starts the server on port (0: a free one) of the loopback address, with the seed data in seedFile. */
    public static StubServer start(int port, String seedFile) throws IOException {
        return new StubServer(port, seedFile);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("stand-in server at http://127.0.0.1:" + server.port() + "/");
    }

    private StubServer(int port, String seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(Paths.get(seedFile))).getAsJsonObject();
        navs = records(seed, "app_nav");
        areas = records(seed, "areas");
        articles = records(seed, "articles");
        route();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The user tasks reported so far (member_type, target_id). */
    public List<Map<String, String>> tasks() {
        return tasks;
    }

    public void stop() {
        http.stop(0);
    }

    private void route() {
        endpoints.put("POST app_nav/update_by_user", (p, json) -> {
            Set<String> subs = navsOf(p.getOrDefault("type", "1"));
            for (String id : split(p.get("batch_sub"))) {
                if (navs.stream().noneMatch(nav -> nav.get("id").equals(id))) throw new Failure(1, "栏目不存在: " + id);
                subs.add(id);
            }
            subs.removeAll(split(p.get("batch_cancel_sub")));
            return null;
        });
        endpoints.put("GET app_nav/list", (p, json) -> list(navs.stream()
                .filter(nav -> navsOf("1").contains(nav.get("id"))).collect(Collectors.toList())));
        endpoints.put("POST quklive/nativeapp/comment", (p, json) -> {
            need(p, "item_id");
            need(p, "content");
            Map<String, String> comment = created(p, comments.size());
            comments.add(comment);
            return Map.of("id", comment.get("id"));
        });
        endpoints.put("GET quklive/nativeapp/comment/list", (p, json) -> {
            String item = need(p, "item_id");
            return list(comments.stream().filter(c -> c.get("item_id").equals(item))
                    .map(c -> pick(c, "id", "item_id", "content", "reply_id")).collect(Collectors.toList()));
        });
        endpoints.put("POST live_detection/init", (p, json) -> {
            if (!json) throw new Failure(1, "需要 JSON 请求体");
            String certifyId = "certify-" + (certifications.size() + 1);
            certifications.put(certifyId, p);
            return Map.of("certifyId", certifyId);
        });
        endpoints.put("GET live_detection/describe", (p, json) -> {
            if (!certifications.containsKey(need(p, "certifyId"))) throw new Failure(2, "认证不存在");
            return Map.of("certifyId", p.get("certifyId"));
        });
        endpoints.put("POST forum/post_thread", (p, json) -> {
            need(p, "category_id");
            Map<String, String> thread = created(p, threads.size());
            threads.add(thread);
            return Map.of("id", thread.get("id"));
        });
        endpoints.put("GET forum/video/list", (p, json) -> {
            String category = need(p, "category_id");
            int size = Integer.parseInt(p.getOrDefault("page_size", "10"));
            int index = Integer.parseInt(p.getOrDefault("page_index", "1"));
            return list(threads.stream().filter(t -> t.get("category_id").equals(category))
                    .skip((long) (index - 1) * size).limit(size)
                    .map(t -> pick(t, "id", "category_id", "title", "video_url")).collect(Collectors.toList()));
        });
        endpoints.put("GET area/list", (p, json) -> list(areas));
        endpoints.put("POST area/update", (p, json) -> {
            chosenAreas.put(need(p, "type"), need(p, "area_id"));
            return null;
        });
        // the sub-areas of the area chosen for the home page (type 1); the top level before a choice
        endpoints.put("GET area/nav", (p, json) -> {
            String chosen = chosenAreas.getOrDefault("1", "0");
            if (!chosen.equals("0") && areas.stream().noneMatch(a -> a.get("id").equals(chosen))) {
                throw new Failure(3, "地区不存在: " + chosen);
            }
            return list(areas.stream().filter(a -> a.get("parent_id").equals(chosen)).collect(Collectors.toList()));
        });
        endpoints.put("GET article/channel_list", (p, json) -> list(articles));
        endpoints.put("POST user_center/do_task", (p, json) -> {
            need(p, "member_type");
            tasks.add(pick(p, "member_type", "target_id"));
            return null;
        });
        forum.route(endpoints, seed.getAsJsonObject("forum"));
        new ForumDetailEndpoints(seed.getAsJsonObject("forum_detail"), forum.posts).register(endpoints);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + path);
        if (endpoint == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        Map<String, String> params = decode(exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean json = type != null && type.startsWith("application/json");
        if (json) {
            for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        } else {
            params.putAll(decode(body));
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            envelope.put("data", endpoint.answer(params, json));
            envelope.put("code", 0);
            envelope.put("message", "success");
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
        }
        byte[] answer = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private Set<String> navsOf(String type) {
        return subscribed.computeIfAbsent(type, t -> navs.stream().map(nav -> nav.get("id"))
                .collect(Collectors.toCollection(LinkedHashSet::new)));
    }

    /** What was sent, as the next record of a collection of count records. */
    private static Map<String, String> created(Map<String, String> sent, int count) {
        Map<String, String> record = new LinkedHashMap<>(sent);
        record.put("id", String.valueOf(count + 1));
        return record;
    }

    private static Map<String, String> pick(Map<String, String> record, String... fields) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String field : fields) {
            if (record.containsKey(field)) picked.put(field, record.get(field));
        }
        return picked;
    }

    private static Map<String, Object> list(List<Map<String, String>> items) {
        return Map.of("list", items);
    }

    static String need(Map<String, String> params, String name) throws Failure {
        String value = params.get(name);
        if (value == null || value.isEmpty()) throw new Failure(1, "缺少参数 " + name);
        return value;
    }

    private static List<String> split(String ids) {
        return ids == null || ids.isEmpty() ? List.of() : Arrays.asList(ids.split(","));
    }

    private static Map<String, String> decode(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return params;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return params;
    }

    private static List<Map<String, String>> records(JsonObject seed, String name) {
        List<Map<String, String>> records = new ArrayList<>();
        for (JsonElement item : seed.getAsJsonArray(name)) {
            Map<String, String> record = new LinkedHashMap<>();
            item.getAsJsonObject().entrySet().forEach(e -> record.put(e.getKey(), e.getValue().getAsString()));
            records.add(record);
        }
        return records;
    }
}
