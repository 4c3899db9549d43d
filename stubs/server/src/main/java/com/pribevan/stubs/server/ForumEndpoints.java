package com.pribevan.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The forum part of the stand-in backend: subjects and their tags (seed.json "forum"), the emoji,
 * posts and drafts (kept as sent; the detail call answers them) and file uploads (kept; each
 * answered with its URL and id).
 */
public class ForumEndpoints {
    private final StubServer server;
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    private final List<JsonObject> tags = new ArrayList<>();
    private JsonArray emoji;
    /** Posts and drafts (auditStatus 100) as sent, by id. */
    public final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
    /** Uploaded files by URL. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();

    ForumEndpoints(StubServer server) {
        this.server = server;
    }

    void route(Map<String, StubServer.Endpoint> endpoints, JsonObject seed) {
        for (JsonElement subject : seed.getAsJsonArray("subjects")) {
            subjects.put(subject.getAsJsonObject().get("id").getAsString(), subject.getAsJsonObject());
        }
        seed.getAsJsonArray("tags").forEach(tag -> tags.add(tag.getAsJsonObject()));
        emoji = seed.getAsJsonArray("emoji");
        endpoints.put("GET forum/subject/detail", (p, json) -> subject(StubServer.need(p, "subjectId")));
        endpoints.put("GET forum/subject/tags", (p, json) -> {
            String subject = subject(StubServer.need(p, "subjectId")).get("id").getAsString();
            return tags.stream().filter(t -> t.get("subjectId").getAsString().equals(subject)).collect(Collectors.toList());
        });
        endpoints.put("GET forum/emoji", (p, json) -> emoji);
        // a draft (auditStatus 100) may lack title and content; an id names the draft it replaces
        endpoints.put("POST forum/post/publish", (p, json) -> {
            subject(StubServer.need(p, "subjectId"));
            if (!"100".equals(p.get("auditStatus"))) {
                StubServer.need(p, "title");
                StubServer.need(p, "content");
            }
            String id = p.getOrDefault("id", "");
            if (id.isEmpty()) id = String.valueOf(posts.size() + 1);
            else if (!posts.containsKey(id)) throw new StubServer.Failure(2, "帖子不存在");
            Map<String, String> post = new LinkedHashMap<>(p);
            post.put("id", id);
            posts.put(id, post);
            return Map.of("id", id);
        });
        endpoints.put("GET forum/post/detail", (p, json) -> {
            Map<String, String> post = posts.get(StubServer.need(p, "id"));
            if (post == null) throw new StubServer.Failure(2, "帖子不存在");
            Map<String, Object> detail = new LinkedHashMap<>(post);
            detail.put("subjectDetailVO", subjects.get(post.get("subjectId")));
            List<String> labelIds = Arrays.asList(post.getOrDefault("labelIds", "").split(","));
            detail.put("labelListVOS", tags.stream().filter(t -> labelIds.contains(t.get("id").getAsString())).collect(Collectors.toList()));
            String piecewise = post.get("piecewiseContent");
            detail.put("piecewiseContentArray", piecewise == null ? List.of() : Arrays.asList(piecewise.split("\\+")));
            return detail;
        });
        for (String kind : new String[]{"image", "video", "audio"}) {
            endpoints.put("POST upload/" + kind, (p, json) -> upload(kind, p));
        }
    }

    private JsonObject subject(String id) throws StubServer.Failure {
        JsonObject subject = subjects.get(id);
        if (subject == null) throw new StubServer.Failure(2, "话题不存在: " + id);
        return subject;
    }

    private Object upload(String kind, Map<String, String> p) throws StubServer.Failure {
        String name = StubServer.need(p, "name");
        byte[] data;
        try {
            data = Base64.getDecoder().decode(StubServer.need(p, "data"));
        } catch (IllegalArgumentException e) {
            throw new StubServer.Failure(1, "文件内容无效");
        }
        String id = String.valueOf(files.size() + 1);
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port() + "/files/" + id + "/" + name;
        files.put(url, data);
        switch (kind) {
            case "image":
                return Map.of("imgUrl", url, "imgId", id, "id", id);
            case "video":
                return Map.of("videoUrl", url, "id", id, "cover", url + ".jpg");
            default:
                return Map.of("audio_url", url);
        }
    }
}
