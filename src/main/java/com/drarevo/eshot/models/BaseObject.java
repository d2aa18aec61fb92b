/*
 * Holds the four fields of an API reply envelope with plain getters and setters; data stays a raw
 * Gson JsonObject for callers to map to their own types.
 */
package com.drarevo.eshot.models;

import com.google.gson.JsonObject;

/**
 * Envelope of every API reply: status, code, message and the data object.
 */
public class BaseObject {
    /**
     * Until set, these fields hold the defaults false, 0 and null.
     */
    private boolean status;
    private int code;
    private String message;
    private JsonObject data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonObject getData() {
        return data;
    }

    public void setData(JsonObject data) {
        this.data = data;
    }
}
