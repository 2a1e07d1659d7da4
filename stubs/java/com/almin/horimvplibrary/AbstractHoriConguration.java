// Stand-in for the app maker's MVP library (not the real library): configuration that also serves per-API hosts.
package com.almin.horimvplibrary;

import com.almin.horimvplibrary.network.retrofitlibrary.RetrofitConfiguration;

public abstract class AbstractHoriConguration implements RetrofitConfiguration {

    /**
     * The configured value (a base URL such as "http://host:port") for the given key, or null.
     */
    public abstract String getApiConfig(String identify);
}
