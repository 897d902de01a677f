/*
 * Holds the four string parts of a sign-in result as final fields, with value equality and a
 * field-by-field string form. Each constructor argument is passed to i.e with its own name before
 * it is stored. hashCode then calls hashCode on every field with no null guard, so all four are
 * expected to be non-null.
 */
package app.model;

import u.s.c.i;

public final class SignIn {
    public final String accessToken;
    public final String refreshToken;
    public final String tokenType;
    /**
     * expiresIn is kept as a String, not a number, so any time arithmetic on it needs parsing
     * first.
     */
    public final String expiresIn;

    public SignIn(String accessToken, String refreshToken, String tokenType, String expiresIn) {
        i.e(accessToken, "accessToken");
        i.e(refreshToken, "refreshToken");
        i.e(tokenType, "tokenType");
        i.e(expiresIn, "expiresIn");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.tokenType = tokenType;
        this.expiresIn = expiresIn;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignIn)) return false;
        SignIn signIn = (SignIn) o;
        return  i.a(accessToken, signIn.accessToken) &&
                i.a(refreshToken, signIn.refreshToken) &&
                i.a(tokenType, signIn.tokenType) &&
                i.a(expiresIn, signIn.expiresIn);
    }

    @Override public int hashCode() {
        // Folds the four field hashes in declaration order with multiplier 31, so swapping the
        // access and refresh token values changes the result.
        int result = accessToken.hashCode();
        result = 31 * result + refreshToken.hashCode();
        result = 31 * result + tokenType.hashCode();
        result = 31 * result + expiresIn.hashCode();
        return result;
    }

    @Override public String toString() {
        return "SignIn(accessToken="
                + accessToken +
                ", refreshToken="
                + refreshToken +
                ", tokenType="
                + tokenType +
                ", expiresIn="
                + expiresIn +
                ")";
    }
}
