package com.belrivel.recipesearch.entity;

/**
 * A course (a recipe album) whose name matches the keyword, shown above the results.
 */
public class Course {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
