/*
 * Gson sets subject and syllabus from the same-named JSON fields, and callers only read them
 * through getters.
 */
package com.example.user1.nimcet.model;

/**
 * One entry of the Syllabus reply's "data" list.
 */
public class Syllabus {

    private String subject;
    private String syllabus;

    public String getSubject() {
        return subject;
    }

    public String getSyllabus() {
        return syllabus;
    }
}
