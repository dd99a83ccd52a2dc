package com.teldetro.katana.models.RequestModels;

public class GetTicketDetailRequestModel {
    private String token;
    /**
     * Stays 0 until setTicketId is called; no id check is made here.
     */
    private int ticketId;

    public void setToken(String token) {
        this.token = token;
    }

    public void setTicketId(int ticketId) {
        this.ticketId = ticketId;
    }
}
