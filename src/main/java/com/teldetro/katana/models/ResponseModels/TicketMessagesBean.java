package com.teldetro.katana.models.ResponseModels;

public class TicketMessagesBean {

    private boolean isUserMessage;
    private int id;
    private String message;
    /**
     * Kept as the raw string; nothing here parses it. Fields stay null, 0 or false until set.
     */
    private String createdAt;

    /**
     * Accessor names here use the dotted capital İ, not the Latin I, so callers must spell getİd,
     * setİd, isİsUserMessage and setİsUserMessage exactly.
     */
    public int getİd() {
        return id;
    }

    public void setİd(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isİsUserMessage() {
        return isUserMessage;
    }

    public void setİsUserMessage(boolean isUserMessage) {
        this.isUserMessage = isUserMessage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


}
