package com.teldetro.katana.models.RequestModels;

/**
 * The token is the only field sent; there is no paging or filter.
 */
public class GetTicketsRequestModel {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }
}
