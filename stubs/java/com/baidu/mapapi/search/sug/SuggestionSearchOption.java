// Stand-in for the Baidu Map SDK (not the real library): a suggestion request (keyword within a city).
package com.baidu.mapapi.search.sug;

public final class SuggestionSearchOption {
    String city;
    String keyword;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
