/*
 * Gson target for API responses: the JSON "data" array becomes a list of T, and "status" fills the
 * int field.
 */
package com.example.user1.nimcet.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result<T> {

    @SerializedName("data")
    private List<T> data;

    public int status;

    public List<T> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }
}
