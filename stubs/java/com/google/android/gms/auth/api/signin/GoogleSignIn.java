// Stand-in for Google Sign-In (play-services-auth), a sign-in service that can't be had here: the
// client, the sign-in page's result (an account, or the cancelled status 12501 when the user backed
// out) and the account signed in last in this process.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(SignInActivity.EXTRA_EMAIL);
        if (email == null) return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        String idToken = data.getStringExtra(SignInActivity.EXTRA_ID_TOKEN);
        String[] scopes = data.getStringArrayExtra(SignInActivity.EXTRA_SCOPES);
        SignInActivity.lastSignedIn = new GoogleSignInAccount(email, idToken, scopes);
        return Tasks.forResult(SignInActivity.lastSignedIn);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return SignInActivity.lastSignedIn;
    }
}
