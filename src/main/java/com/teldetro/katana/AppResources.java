package com.teldetro.katana;

import app.main.R;

/** Katana's resources, which ship in the app's res: the ids its code reads, by kind. */
public final class AppResources {
    /**
     * This only groups constants and is never instantiated.
     */
    private AppResources() {
    }

    /**
     * The nested classes mirror R's kinds, so code reads AppResources.layout.x just as it would
     * read R.layout.x.
     */
    public static final class layout {
        private layout() {
        }

        /**
         * These are Katana's three screens and its two list rows.
         */
        public static final int activity_ticket_list = R.layout.activity_ticket_list;
        public static final int activity_create_ticket = R.layout.activity_create_ticket;
        public static final int activity_ticket_detail = R.layout.activity_ticket_detail;
        public static final int katana_item_ticket = R.layout.katana_item_ticket;
        public static final int katana_item_ticket_message = R.layout.katana_item_ticket_message;
    }

    public static final class id {
        private id() {
        }

        /**
         * These ids are grouped by screen: the ticket list first, then the create form, the ticket
         * detail, and the two rows.
         */
        public static final int srlTicketList = R.id.srlTicketList;
        public static final int rvTicketList = R.id.rvTicketList;
        public static final int llTicketListWithData = R.id.llTicketListWithData;
        public static final int llTicketListWithNoData = R.id.llTicketListWithNoData;
        public static final int btnTicketList = R.id.btnTicketList;
        public static final int ivTicketListAddImage = R.id.ivTicketListAddImage;
        public static final int ivTicketListBack = R.id.ivTicketListBack;
        public static final int toolbarTicketList = R.id.toolbarTicketList;
        public static final int ivTicketListLogo = R.id.ivTicketListLogo;
        /**
         * The create form's inputs and controls.
         */
        public static final int etTicketName = R.id.etTicketName;
        public static final int etTicketMessage = R.id.etTicketMessage;
        public static final int etTicketEmail = R.id.etTicketEmail;
        public static final int btnCreateSend = R.id.btnCreateSend;
        public static final int ivCreateBack = R.id.ivCreateBack;
        public static final int toolbarCreateTicket = R.id.toolbarCreateTicket;
        public static final int llBackground = R.id.llBackground;
        /**
         * The ticket detail screen's views.
         */
        public static final int srlTicketDetail = R.id.srlTicketDetail;
        public static final int rvTicketDetail = R.id.rvTicketDetail;
        public static final int toolbarTicketDetail = R.id.toolbarTicketDetail;
        public static final int ivTicketDetailBack = R.id.ivTicketDetailBack;
        public static final int etTicketDetailMessage = R.id.etTicketDetailMessage;
        public static final int llTicketDetailCreteMessage = R.id.llTicketDetailCreteMessage;
        public static final int btnCreate = R.id.btnCreate;
        public static final int ivTicketDetailSend = R.id.ivTicketDetailSend;
        /**
         * These ids belong to the two list row layouts.
         */
        public static final int tvTicketMessage = R.id.tvTicketMessage;
        public static final int tvTicketDate = R.id.tvTicketDate;
        public static final int tvMessage = R.id.tvMessage;
    }

    public static final class string {
        private string() {
        }

        /**
         * The title, followed by the form's validation messages.
         */
        public static final int contact_us = R.string.contact_us;
        public static final int contact_empty_fullname = R.string.contact_empty_fullname;
        public static final int contact_empty_email = R.string.contact_empty_email;
        public static final int contact_empty_message = R.string.contact_empty_message;
        public static final int contact_invalid_email = R.string.contact_invalid_email;
        public static final int contact_short_message = R.string.contact_short_message;
        public static final int contact_short_fullname = R.string.contact_short_fullname;
        /**
         * These are the error and success messages and the intro button's text.
         */
        public static final int error_defaultType_message = R.string.error_defaultType_message;
        public static final int intro_okbutton = R.string.intro_okbutton;
        public static final int success_new_task = R.string.success_new_task;
    }
}
