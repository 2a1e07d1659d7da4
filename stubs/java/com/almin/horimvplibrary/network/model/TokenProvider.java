// Stand-in for the app maker's MVP library (not the real library): source of the current user token.
package com.almin.horimvplibrary.network.model;

public interface TokenProvider {
    String getToken();
}
