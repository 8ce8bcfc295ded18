package com.belrivel.recipesearch.config;

/**
 * A tracking event of the search screen: its key, and the name of its one extra value (or null).
 */
public class TrackConfig {

    /** Each search, with the keyword. */
    public static final TrackConfig KEYWORDS_REPORT = new TrackConfig("searchresult_keywords_report", "keyword");
    /** A switch to the search by ingredient. */
    public static final TrackConfig INGREDIENTS_CLICK = new TrackConfig("searchresult_ingredients_click", null);

    private final String key;
    private final String moreKey;

    public TrackConfig(String key, String moreKey) {
        this.key = key;
        this.moreKey = moreKey;
    }

    public String getKey() {
        return key;
    }

    public String getMoreKey() {
        return moreKey;
    }
}
