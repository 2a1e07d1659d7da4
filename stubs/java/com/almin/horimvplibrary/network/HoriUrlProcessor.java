// Stand-in for the app maker's MVP library (not the real library): picks a request's host from the server configs.
package com.almin.horimvplibrary.network;

import com.almin.horimvplibrary.AbstractHoriConguration;

import okhttp3.HttpUrl;

public class HoriUrlProcessor {
    private final AbstractHoriConguration mConfiguration;

    public HoriUrlProcessor(AbstractHoriConguration configuration) {
        mConfiguration = configuration;
    }

    /**
     * The first path segment (e.g. "mapms-api") is the config key; a configured base URL replaces
     * scheme, host and port. Without a usable value the URL is returned unchanged.
     */
    HttpUrl process(HttpUrl url) {
        String key = url.pathSegments().get(0);
        if (key.isEmpty()) {
            return url;
        }
        String value = mConfiguration.getApiConfig(key);
        if (value == null || value.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(value.contains("://") ? value.trim() : "http://" + value.trim());
        if (target == null) {
            return url;
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }
}
