package com.teldetro.katana.models.RequestModels;

/**
 * A field left unset stays null; nothing here requires name, email or message.
 */
public class CreateTicketRequestModel {
    private String token;
    private String name;
    private String email;
    private String message;

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
