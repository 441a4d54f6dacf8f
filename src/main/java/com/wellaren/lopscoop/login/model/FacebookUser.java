package com.wellaren.lopscoop.login.model;

/**
 * The Facebook Graph "me" answer, read with Gson: only the id and the name are used.
 */
public class FacebookUser {

    /**
     * Gson fills these fields by reflection, since there are no setters. A field is null when the
     * answer lacks it.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
