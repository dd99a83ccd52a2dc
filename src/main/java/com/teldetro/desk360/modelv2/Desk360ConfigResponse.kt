package com.teldetro.desk360.modelv2

/**
 * The Desk360 configuration the SDK loads before its screens show: the texts, colours and styles
 * the themed views read, the ticket form's extra fields and the ticket types (topics).
 */
data class Desk360ConfigResponse(var data: Desk360ConfigData? = null)

/**
 * Gson fills these by field name, so each name must stay exactly the server's key; a section or
 * list missing from the response stays null, not empty.
 */
data class Desk360ConfigData(
    var general_settings: Desk360GeneralSettings? = null,
    var first_screen: Desk360FirstScreen? = null,
    var create_pre_screen: Desk360CreatePreScreen? = null,
    var create_screen: Desk360CreateScreen? = null,
    var ticket_list_screen: Desk360TicketListScreen? = null,
    var ticket_detail_screen: Desk360TicketDetailScreen? = null,
    var ticket_success_screen: Desk360TicketSuccessScreen? = null,
    var custom_fields: ArrayList<Desk360CustomFields>? = null,
    var types: ArrayList<Desk360Type>? = null
)

/**
 * Each setting is null when the server leaves it out, so a view reading it needs its own fallback.
 */
data class Desk360GeneralSettings(
    var main_background_color: String? = null,
    var header_text_color: String? = null,
    var header_text_font_size: Int? = null,
    var bottom_note_color: String? = null,
    var bottom_note_font_size: Int? = null
)

/**
 * Every field has a default, so Kotlin gives the class a no-arg constructor, which Gson uses;
 * absent keys keep null.
 */
data class Desk360FirstScreen(
    var description: String? = null,
    var description_color: String? = null,
    var description_font_size: Int? = null,
    var button_text: String? = null,
    var button_text_color: String? = null,
    var button_text_font_size: Int? = null,
    var button_background_color: String? = null,
    var button_border_color: String? = null,
    var button_style_id: Int? = null,
    var button_shadow_is_hidden: Boolean? = null,
    var bottom_note_text: String? = null,
    var bottom_note_is_hidden: Boolean? = null
)

/**
 * The Boolean flags are nullable: a check like == true treats a missing flag as not hidden.
 */
data class Desk360CreatePreScreen(
    var sub_title: String? = null,
    var sub_title_color: String? = null,
    var sub_title_font_size: Int? = null,
    var description: String? = null,
    var description_color: String? = null,
    var description_font_size: Int? = null,
    var button_text: String? = null,
    var button_text_color: String? = null,
    var button_text_font_size: Int? = null,
    var button_background_color: String? = null,
    var button_border_color: String? = null,
    var button_style_id: Int? = null,
    var button_shadow_is_hidden: Boolean? = null,
    var button_icon_is_hidden: Boolean? = null,
    var bottom_note_text: String? = null,
    var bottom_note_is_hidden: Boolean? = null
)

/** The ticket form's style (form_style_id 3 draws a box around each field). */
data class Desk360CreateScreen(
    var form_style_id: Int? = null,
    var form_input_color: String? = null,
    var form_input_background_color: String? = null,
    var form_input_border_color: String? = null,
    var form_input_focus_color: String? = null,
    var form_input_focus_background_color: String? = null,
    var form_input_focus_border_color: String? = null,
    var button_text: String? = null
)

/**
 * Gson matches the field names as written, ticket_list_backgroud_color included; renaming one
 * leaves it null.
 */
data class Desk360TicketListScreen(
    var tab_current_text: String? = null,
    var tab_past_text: String? = null,
    var tab_active_border_color: String? = null,
    var ticket_list_backgroud_color: String? = null,
    var ticket_item_backgroud_color: String? = null,
    var ticket_item_shadow_is_hidden: Boolean? = null,
    var ticket_list_type: Int? = null,
    var ticket_date_color: String? = null,
    var ticket_date_font_size: Int? = null,
    var empty_current_text: String? = null,
    var empty_past_text: String? = null
)

data class Desk360TicketDetailScreen(
    var chat_background_color: String? = null,
    var chat_box_style: Int? = null,
    var chat_sender_background_color: String? = null,
    var chat_receiver_background_color: String? = null,
    var write_message_background_color: String? = null,
    var write_message_border_color: String? = null,
    var expired_button_text: String? = null
)

data class Desk360TicketSuccessScreen(
    var sub_title: String? = null,
    var sub_title_color: String? = null,
    var sub_title_font_size: Int? = null,
    var description: String? = null,
    var description_color: String? = null,
    var description_font_size: Int? = null,
    var button_text: String? = null,
    var button_background_color: String? = null,
    var button_border_color: String? = null,
    var button_style_id: Int? = null,
    var button_shadow_is_hidden: Boolean? = null,
    var bottom_note_text: String? = null,
    var bottom_note_is_hidden: Boolean? = null
)

/** A form field the server defines: type "input", "textarea" or "selectbox" (with options). */
data class Desk360CustomFields(
    var name: String? = null,
    var type: String? = null,
    var place_holder: String? = null,
    var options: ArrayList<Desk360Options>? = null
)

data class Desk360Options(var value: String? = null, var title: String? = null)

/** A ticket type (topic), chosen in the form's subject box. */
data class Desk360Type(var id: Int = 0, var title: String? = null)
