// Stand-in for Google Sign-In (play-services-auth): opens the stand-in sign-in page.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

public final class GoogleSignInClient {
    private final Context context;
    private final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) {
        this.context = context;
        this.options = options;
    }

    public Intent getSignInIntent() {
        String[] scopes = options.email ? new String[] {"openid", "email"} : new String[] {"openid"};
        return new Intent(context, SignInActivity.class)
                .putExtra(SignInActivity.EXTRA_CLIENT_ID, options.serverClientId)
                .putExtra(SignInActivity.EXTRA_SCOPES, scopes);
    }
}
