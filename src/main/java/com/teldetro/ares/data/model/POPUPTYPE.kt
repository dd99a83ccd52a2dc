/*
 * Names two popup kinds, dialog or snackbar.
 */
package com.teldetro.ares.data.model

enum class POPUPTYPE {
    DIALOG,
    SNACKBAR;
}
