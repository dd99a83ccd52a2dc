package com.teldetro.katana.models.ResponseModels;

import java.util.List;

public class GetTicketDetailResponseModel {
    /**
     * False unless the answer sets it to true.
     */
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    /**
     * Null unless filled from the answer; ticketMessages likewise has no default.
     */
    public DataBean getData() {
        return data;
    }

    /** A ticket's thread; an expired ticket takes no more messages. */
    public static class DataBean {
        private boolean isExpired;
        private List<TicketMessagesBean> ticketMessages;

        public boolean isExpired() {
            return isExpired;
        }

        public List<TicketMessagesBean> getTicketMessages() {
            return ticketMessages;
        }
    }
}
