/*
 * Holds one ticket message as plain mutable fields, each read and written through a getter and
 * setter pair with no checks.
 */
package com.teldetro.katana.models.ResponseModels;

public class TicketMessagesBean {

    /**
     * Its accessors are isUserMessage and setUserMessage, so JavaBeans-style introspection sees a
     * property named userMessage.
     */
    private boolean isUserMessage;
    private int id;
    private String message;
    /**
     * Stored as the raw string passed in; no date parsing or format check happens here.
     */
    private String createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isUserMessage() {
        return isUserMessage;
    }

    public void setUserMessage(boolean isUserMessage) {
        this.isUserMessage = isUserMessage;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }


}
