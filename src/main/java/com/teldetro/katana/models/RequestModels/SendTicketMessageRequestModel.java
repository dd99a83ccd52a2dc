package com.teldetro.katana.models.RequestModels;

public class SendTicketMessageRequestModel {
    private String token;
    /**
     * Stays 0 unless set, as message stays null.
     */
    private int ticketId;
    private String message;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
