// Stand-in for Google Sign-In (play-services-auth): the account the sign-in page returned.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GoogleSignInAccount {
    private final String email;
    private final String idToken;
    private final Set<Scope> scopes = new LinkedHashSet<>();

    GoogleSignInAccount(String email, String idToken, String[] scopes) {
        this.email = email;
        this.idToken = idToken;
        if (scopes != null) for (String scope : scopes) this.scopes.add(new Scope(scope));
    }

    public String getEmail() {
        return email;
    }

    public String getIdToken() {
        return idToken;
    }

    /** The page grants every scope it was asked for. */
    public Set<Scope> getGrantedScopes() {
        return scopes;
    }

    public Set<Scope> getRequestedScopes() {
        return scopes;
    }
}
