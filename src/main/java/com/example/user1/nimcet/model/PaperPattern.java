/*
 * Gson sets pattern from the JSON field of that name, and callers can only read it.
 */
package com.example.user1.nimcet.model;

/**
 * One entry of the PaperPattern reply's "data" list.
 */
public class PaperPattern {

    private String pattern;

    public String getPattern() {
        return pattern;
    }
}
