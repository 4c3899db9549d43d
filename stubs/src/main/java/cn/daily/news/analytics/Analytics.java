/*
 * Stand-in for the analytics SDK (cn.daily.news.analytics), which is not part of this code: an
 * event is built from the values given and, when sent, written to the log (tag "Analytics").
 */
package cn.daily.news.analytics;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Analytics {
    private final Map<String, String> fields;

    private Analytics(Map<String, String> fields) {
        this.fields = fields;
    }

    public static Builder create(Context context, String eventCode, String pageName, boolean b) {
        return new Builder().put("eventCode", eventCode).put("pageName", pageName);
    }

    public void send() {
        Log.i("Analytics", fields.toString());
    }

    public static class Builder {
        private final Map<String, String> fields = new LinkedHashMap<>();

        private Builder put(String key, String value) {
            fields.put(key, value);
            return this;
        }

        public Builder name(String name) {
            return put("name", name);
        }

        public Builder objectID(String id) {
            return put("objectID", id);
        }

        public Builder objectShortName(String shortName) {
            return put("objectShortName", shortName);
        }

        public Builder ilurl(String url) {
            return put("ilurl", url);
        }

        public Builder objectType(String type) {
            return put("objectType", type);
        }

        public Analytics build() {
            return new Analytics(fields);
        }
    }
}
