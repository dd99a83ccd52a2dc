package com.teldetro.katana.models.ResponseModels;

/**
 * Only a success flag; no ticket id or thread comes back with it.
 */
public class CreateTicketResponseModel {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
