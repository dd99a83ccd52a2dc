package com.teldetro.desk360.helper

import com.teldetro.desk360.modelv2.Desk360ConfigResponse

/** The configuration in use by the open Desk360 screens. */
object Desk360Constants {
    /**
     * Process-wide and null until assigned, so every reader must handle null.
     */
    var currentType: Desk360ConfigResponse? = null
}
