// Stand-in for the app maker's MVP library (not the real library): settings the Retrofit client is built from.
package com.almin.horimvplibrary.network.retrofitlibrary;

public interface RetrofitConfiguration {
    /** Connect, read and write timeout in milliseconds. */
    long getConnectTimeout();

    /** Default base URL, used when the provider does not override getBaseUrl(). */
    String getServicesHost();

    boolean isNetworkAvailable();
}
