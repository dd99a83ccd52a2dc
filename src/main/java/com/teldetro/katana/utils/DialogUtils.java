package com.teldetro.katana.utils;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.teldetro.katana.AppResources;

public final class DialogUtils {
    private DialogUtils() {
    }

    /** A message with an OK button. */
    public static void showMessage(Context context, String message) {
        // A null listener still closes the dialog on OK. The context needs an AppCompat theme, as
        // an activity has.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton(AppResources.string.intro_okbutton, null).show();
    }
}
