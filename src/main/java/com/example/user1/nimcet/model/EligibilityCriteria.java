/*
 * Gson fills criteria from the reply's JSON field of that name, and the class exposes only a
 * getter.
 */
package com.example.user1.nimcet.model;

/**
 * One entry of the EligibilityCriteria reply's "data" list.
 */
public class EligibilityCriteria {

    private String criteria;

    public String getCriteria() {
        return criteria;
    }
}
