package com.core.network;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pribevan.xsb_core_net.annotation.GET;
import com.pribevan.xsb_core_net.annotation.JSONPARAMS;
import com.pribevan.xsb_core_net.annotation.MvpNetIsCache;
import com.pribevan.xsb_core_net.annotation.POST;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A request described by an annotated interface method (see ApiFactory): HTTP method and path
 * (each %s filled, in order, from the String arguments), the request object's fields as query
 * (GET) or form (POST) parameters, or as a JSON body when the parameter has @JSONPARAMS, the cache
 * mode, and the result type T = RT&lt;X&gt; (the envelope around data of type X).
 */
public class BaseTask<T> {
    /**
     * One shared Gson, so request objects are always serialized with default settings: null fields
     * are left out.
     */
    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final boolean post;
    private final String path;
    private final Object params;
    private final boolean json;
    public final MvpNetIsCache.CacheMode cacheMode;
    /** X of RT&lt;X&gt;. */
    public final Type dataType;

    public BaseTask(Method method, Object[] args) {
        GET get = method.getAnnotation(GET.class);
        post = get == null;
        ArrayList<Object> values = new ArrayList<>();
        Object request = null;
        boolean isJson = false;
        for (int i = 0; args != null && i < args.length; i++) {
            // String parameters fill the path's %s in order, each URI-encoded so a "/" or space
            // stays inside its segment; null becomes empty.
            if (method.getParameterTypes()[i] == String.class) {
                values.add(args[i] == null ? "" : Uri.encode((String) args[i]));
                continue;
            }
            // Any other parameter is the request object; with several, only the last one is kept.
            request = args[i];
            for (Annotation annotation : method.getParameterAnnotations()[i]) {
                isJson |= annotation instanceof JSONPARAMS;
            }
        }
        // A method without @GET must carry @POST, or getAnnotation returns null and this throws.
        path = String.format(post ? method.getAnnotation(POST.class).value() : get.value(), values.toArray());
        params = request;
        json = isJson;
        MvpNetIsCache cache = method.getAnnotation(MvpNetIsCache.class);
        cacheMode = cache == null ? null : cache.cacheMode();
        // The return type must be parameterized: BaseTask<RT<News>> gives rt = RT<News> and
        // dataType = News; a raw RT gives Object.class.
        Type rt = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        dataType = rt instanceof ParameterizedType ? ((ParameterizedType) rt).getActualTypeArguments()[0] : Object.class;
    }

    /** The HTTP request against the server at baseUrl. */
    public Request request(String baseUrl) {
        HttpUrl.Builder url = HttpUrl.get(baseUrl + path).newBuilder();
        Request.Builder request = new Request.Builder();
        // @JSONPARAMS always makes a POST with the object as the JSON body, whatever the method
        // annotation.
        if (json) {
            return request.url(url.build()).post(RequestBody.create(GSON.toJson(params), JSON)).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, JsonElement> field : GSON.toJsonTree(params).getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                // Primitives go as plain text (3 becomes "3"); nested objects and arrays go as
                // their JSON text.
                String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
                if (post) form.add(field.getKey(), text);
                else url.addQueryParameter(field.getKey(), text);
            }
        }
        request.url(url.build());
        return post ? request.post(form.build()).build() : request.build();
    }

    /** The cache key of the request: its path and parameters. */
    public String cacheKey(Request request) {
        // POST bodies are not in the URL, so their JSON is added to keep different bodies apart;
        // GET parameters are already in the URL.
        return request.url() + (post ? " " + GSON.toJson(params) : "");
    }
}
