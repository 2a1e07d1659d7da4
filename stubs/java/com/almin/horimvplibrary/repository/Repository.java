// Stand-in for the app maker's MVP library (not the real library): a resettable repository.
package com.almin.horimvplibrary.repository;

public interface Repository {
    void reset();
}
