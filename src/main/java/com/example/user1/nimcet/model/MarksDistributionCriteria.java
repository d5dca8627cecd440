/*
 * Gson fills type and distributionCriteria from the JSON fields of the same names, and the app
 * reads them only through getters.
 */
package com.example.user1.nimcet.model;

/**
 * One entry of the MarksDistributionCriteria reply's "data" list.
 */
public class MarksDistributionCriteria {

    private String type;
    private String distributionCriteria;

    public String getType() {
        return type;
    }

    public String getDistributionCriteria() {
        return distributionCriteria;
    }
}
