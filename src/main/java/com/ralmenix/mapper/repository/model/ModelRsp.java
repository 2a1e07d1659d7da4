/*
 * Holds only a status pair read from a reply; with no setters, both fields stay null unless
 * written from outside.
 */
package com.ralmenix.mapper.repository.model;

/**
 * A reply with no payload: result is "0" on success, and reason is the message to show.
 */
public class ModelRsp {
    private String result;
    private String reason;

    public String getResult() {
        return result;
    }

    public String getReason() {
        return reason;
    }
}
