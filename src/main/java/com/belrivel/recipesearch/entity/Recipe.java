/*
 * Data holder for one search result row. getAuthor gives the nested user's nickname, or an empty
 * string when there is no user.
 */
package com.belrivel.recipesearch.entity;

/**
 * A recipe row of the search results.
 */
public class Recipe {

    private String id;
    private String name;
    private String imageid;
    private User user;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageid() {
        return imageid;
    }

    public String getAuthor() {
        return user == null ? "" : user.nickname;
    }

    private static class User {
        String nickname;
    }
}
