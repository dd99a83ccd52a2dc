/*
 * Names the payload JSON field that holds the launching notification's campaign.
 */
package com.teldetro.hermes.core

const val HERMES_NOTIFICATION_CAMPAIGN = "notification_campaign"
