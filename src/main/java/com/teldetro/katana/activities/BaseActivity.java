package com.teldetro.katana.activities;

import android.app.Dialog;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

/** Katana's screens: a loading dialog over the screen while a call runs. */
public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    public Dialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showLoading() {
        // Built once and reused, so repeated calls show one dialog, and a single hideLoading
        // closes it.
        if (loadingDialog == null) {
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(new ProgressBar(this));
            // Back and outside taps cannot close it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
