package com.pribevan.stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The forum backend's side of a post's detail page (stand-in, in-memory): comments and their
 * replies (paged, nested), likes of posts and comments, following authors, reward info. Requests
 * come from the one signed-in account of the sign-in stand-in (CALLER). The post detail
 * (ForumEndpoints) also answers the seeded posts, and gets the caller's like, the counts and the
 * author. Seed: seed.json "forum_detail" (posts, users, replies).
 */
final class ForumDetailEndpoints {
    /** The account the sign-in stand-in signs in (LoginActivity.LOCAL_ACCOUNT_ID). */
    static final String CALLER = "local";

    private final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    private final List<Map<String, Object>> replies = new ArrayList<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Set<String> follows = new HashSet<>();
    private final Map<String, Map<String, String>> posts = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> published;

    /** published: the posts published through ForumEndpoints, by id. */
    ForumDetailEndpoints(JsonObject seed, Map<String, Map<String, String>> published) {
        this.published = published;
        var gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
        for (Map<String, String> post : gson.fromJson(seed.get("posts"), new TypeToken<List<Map<String, String>>>() {})) {
            posts.put(post.get("id"), post);
        }
        TypeToken<List<Map<String, Object>>> type = new TypeToken<>() {};
        for (Map<String, Object> user : gson.fromJson(seed.get("users"), type)) {
            users.put((String) user.get("userId"), user);
        }
        replies.addAll(gson.fromJson(seed.get("replies"), type));
    }

    /** Adds the endpoints, and the caller's view to the post detail's answer. */
    @SuppressWarnings("unchecked")
    void register(Map<String, StubServer.Endpoint> endpoints) {
        StubServer.Endpoint detail = endpoints.get("GET forum/post/detail");
        endpoints.put("GET forum/post/detail", (p, json) -> decorate(posts.containsKey(p.get("id"))
                ? new LinkedHashMap<>(posts.get(p.get("id"))) : (Map<String, Object>) detail.answer(p, json)));
        endpoints.put("GET forum/reply/list", (p, json) -> {
            String postId = post(p.get("postId"));
            int size = Integer.parseInt(p.getOrDefault("pageSize", "10"));
            int num = Integer.parseInt(p.getOrDefault("pageNum", "1"));
            List<Map<String, Object>> comments = childrenOf(postId, null);
            return Map.of("total", comments.size(), "records", comments.stream().skip((long) (num - 1) * size)
                    .limit(size).map(this::comment).collect(Collectors.toList()));
        });
        endpoints.put("POST forum/reply/create", (p, json) -> {
            String postId = post(p.get("postId"));
            String content = p.get("content");
            if (content == null || content.isBlank()) throw new StubServer.Failure(1, "评论内容不能为空");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("id", String.valueOf(replies.stream().mapToLong(r -> Long.parseLong((String) r.get("id"))).max().orElse(0) + 1));
            reply.put("postId", postId);
            String replyId = p.get("replyId");
            if (replyId != null && !replyId.isEmpty()) reply.put("replyId", reply(replyId).getOrDefault("replyId", replyId));
            String relation = p.get("relationReplyId");
            if (relation != null && !relation.isEmpty()) reply.put("replyUserId", reply(relation).get("userId"));
            reply.put("userId", CALLER);
            reply.put("content", content);
            reply.put("time", new SimpleDateFormat("MM-dd HH:mm", Locale.ROOT).format(new Date()));
            replies.add(reply);
            return Map.of("id", reply.get("id"));
        });
        endpoints.put("POST forum/reply/delete", (p, json) -> {
            for (String id : p.getOrDefault("ids", "").split(",")) {
                Map<String, Object> reply = reply(id);
                if (!CALLER.equals(reply.get("userId"))) throw new StubServer.Failure(4, "只能删除自己的评论");
                replies.removeIf(r -> r == reply || id.equals(r.get("replyId")));
            }
            return null;
        });
        endpoints.put("POST forum/reply/like", (p, json) -> toggle(likes, "reply" + reply(p.get("replyId")).get("id")));
        endpoints.put("POST forum/post/like", (p, json) -> toggle(likes, post(p.get("id"))));
        endpoints.put("GET forum/post/likes", (p, json) -> Map.of("records", likes.getOrDefault(post(p.get("id")), Set.of())
                .stream().map(this::user).collect(Collectors.toList())));
        endpoints.put("POST forum/user/follow", (p, json) -> {
            String userId = user(p.get("userId")).get("userId").toString();
            if (userId.equals(CALLER)) throw new StubServer.Failure(5, "不能关注自己");
            if (!follows.remove(userId)) follows.add(userId);
            return null;
        });
        endpoints.put("GET forum/user/reward", (p, json) -> {
            Map<String, Object> user = user(p.get("userId"));
            Map<String, Object> reward = new LinkedHashMap<>();
            reward.put("isOpenGive", Boolean.TRUE.equals(user.get("openGive")) ? 1 : 0);
            reward.put("rule", user.get("rewardRule"));
            reward.put("oneMinLimitPoints", user.get("minPoints"));
            reward.put("oneMaxLimitPoints", user.get("maxPoints"));
            return reward;
        });
    }

    /** A post as the caller sees it: its link, likes, comment count and author (a published one's: the caller). */
    private Map<String, Object> decorate(Map<String, Object> detail) {
        String postId = (String) detail.get("id");
        Set<String> liked = likes.getOrDefault(postId, Set.of());
        detail.put("url", "https://example.com/forum/post/" + postId);
        detail.put("isZan", liked.contains(CALLER) ? 1 : 0);
        detail.put("zanNumCount", liked.size());
        detail.put("commentNum", String.valueOf(childrenOf(postId, null).size()));
        detail.put("apiSimpleUserVO", user((String) detail.getOrDefault("userId", CALLER)));
        return detail;
    }

    private Object toggle(Map<String, Set<String>> likes, String key) {
        Set<String> users = likes.computeIfAbsent(key, k -> new HashSet<>());
        if (!users.remove(CALLER)) users.add(CALLER);
        return null;
    }

    private List<Map<String, Object>> childrenOf(String postId, Object replyId) {
        return replies.stream().filter(r -> postId.equals(r.get("postId")) && java.util.Objects.equals(replyId, r.get("replyId")))
                .collect(Collectors.toList());
    }

    /** A comment as the app shows it, with its first two replies and their count. */
    private Map<String, Object> comment(Map<String, Object> reply) {
        Map<String, Object> comment = row(reply);
        List<Map<String, Object>> children = childrenOf((String) reply.get("postId"), reply.get("id"));
        comment.put("replyPage", Map.of("total", children.size(),
                "records", children.stream().limit(2).map(this::row).collect(Collectors.toList())));
        return comment;
    }

    private Map<String, Object> row(Map<String, Object> reply) {
        Map<String, Object> row = new LinkedHashMap<>(reply);
        Set<String> liked = likes.getOrDefault("reply" + reply.get("id"), Set.of());
        row.put("isZan", liked.contains(CALLER) ? 1 : 0);
        row.put("zanCount", liked.size());
        row.put("simpleUser", user((String) reply.get("userId")));
        if (reply.get("replyUserId") != null) row.put("replyUser", user((String) reply.get("replyUserId")));
        Map<String, String> post = posts.getOrDefault((String) reply.get("postId"), published.get((String) reply.get("postId")));
        Map<String, Object> quote = new LinkedHashMap<>();
        for (String field : new String[]{"id", "title", "isReporter"}) quote.put(field, post.get(field));
        row.put("postListQuoteVO", quote);
        return row;
    }

    private String post(String id) throws StubServer.Failure {
        if (id == null || !posts.containsKey(id) && !published.containsKey(id)) throw new StubServer.Failure(2, "帖子不存在: " + id);
        return id;
    }

    private Map<String, Object> reply(String id) throws StubServer.Failure {
        return replies.stream().filter(r -> r.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new StubServer.Failure(3, "评论不存在: " + id));
    }

    /** A user as SimpleUserData, with whether the caller follows them. */
    private Map<String, Object> user(String userId) {
        Map<String, Object> user = new LinkedHashMap<>(users.getOrDefault(userId, Map.of("userId", userId, "nickname", userId)));
        user.put("isFocus", follows.contains(userId) ? 1 : 0);
        return user;
    }
}
