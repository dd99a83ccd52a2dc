// Stand-in for Google's sign-in page (play-services-auth): one button for each Google account on
// the device; choosing one returns it with an id token issued for the app's client id, backing out
// returns nothing.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import java.util.UUID;

public final class SignInActivity extends Activity {
    static final String EXTRA_CLIENT_ID = "client_id";
    static final String EXTRA_SCOPES = "scopes";
    static final String EXTRA_EMAIL = "email";
    static final String EXTRA_ID_TOKEN = "id_token";
    static volatile GoogleSignInAccount lastSignedIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout accounts = new LinearLayout(this);
        accounts.setOrientation(LinearLayout.VERTICAL);
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            Button button = new Button(this);
            button.setText(account.name);
            button.setTag(account.name);
            button.setOnClickListener(view -> {
                // Not a signed JWT like Google's: client id, account name and a random UUID joined
                // by dots.
                String idToken = getIntent().getStringExtra(EXTRA_CLIENT_ID) + "." + account.name + "." + UUID.randomUUID();
                setResult(RESULT_OK, new Intent()
                        .putExtra(EXTRA_EMAIL, account.name)
                        .putExtra(EXTRA_ID_TOKEN, idToken)
                        .putExtra(EXTRA_SCOPES, getIntent().getStringArrayExtra(EXTRA_SCOPES)));
                finish();
            });
            accounts.addView(button);
        }
        setContentView(accounts);
    }
}
