package com.teldetro.katana.models.ResponseModels;

import java.util.List;

public class GetTicketsResponseModel {
    private boolean success;
    /**
     * Null unless filled from the answer, so a missing list and an empty one differ here.
     */
    private List<DataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** One ticket of the list: its first message and when it was opened. */
    public static class DataBean {
        private int id;
        private String message;
        /**
         * Kept as received text, not a parsed date.
         */
        private String createdAt;

        public int getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatedAt() {
            return createdAt;
        }
    }
}
