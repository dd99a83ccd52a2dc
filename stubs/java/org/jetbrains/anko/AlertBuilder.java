// Stand-in for Anko's AlertBuilder: a small builder for a dialog that holds one custom content view.
package org.jetbrains.anko;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Lacks Anko's title, message and buttons.
 */
public interface AlertBuilder<D extends DialogInterface> {

    /** The context the dialog is built with; the DSL creates its views with it. */
    Context getCtx();

    /** Whether back and outside taps cancel the dialog. */
    boolean isCancelable();

    void setCancelable(boolean cancelable);

    /** The single view shown as the dialog's content, or null for none. */
    View getContentView();

    void setContentView(View view);

    /** Builds the dialog, shows it and returns it. */
    D show();
}
