/*
 * Holds the token set returned by a sign-in call: access token, refresh token, token type and
 * expiry, all as strings. The no-argument constructor first fills every field with an empty
 * string. Gson uses that constructor when a class declares one, then overwrites only the keys
 * present in the payload. Equality and hashing cover all four fields in declaration order.
 */
package app.api.response;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SignInResponse {
  @SerializedName("access_token")
  private final String accessToken;

  @SerializedName("refresh_token")
  private final String refreshToken;

  @SerializedName("token_type")
  private final String tokenType;

  @SerializedName("expires_in")
  private final String expiresIn;

  /**
   * Each null check receives a non-null literal, so none of them throws. The assignments that
   * follow decide what a missing JSON key leaves behind.
   */
  public SignInResponse() {
    Intrinsics.checkNotNullParameter("", "accessToken");
    Intrinsics.checkNotNullParameter("", "refreshToken");
    Intrinsics.checkNotNullParameter("", "tokenType");
    Intrinsics.checkNotNullParameter("", "expiresIn");
    this.accessToken="";
    this.refreshToken="";
    this.tokenType="";
    this.expiresIn="";
  }

  public final String getAccessToken() {
    return this.accessToken;
  }

  public final String getExpiresIn() {
    return this.expiresIn;
  }

  public final String getRefreshToken() {
    return this.refreshToken;
  }

  public final String getTokenType() {
    return this.tokenType;
  }

  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SignInResponse)) return false;
    SignInResponse signInResponse = (SignInResponse) other;
    if (!Intrinsics.areEqual(this.accessToken, signInResponse.accessToken) || !Intrinsics.areEqual(this.refreshToken, signInResponse.refreshToken) || !Intrinsics.areEqual(this.tokenType, signInResponse.tokenType) || !Intrinsics.areEqual(this.expiresIn, signInResponse.expiresIn)) {
      return false;
    }
    return true;
  }

  /**
   * Multiplies by 31 between fields and counts a null field as 0. The constructor itself never
   * produces a null field.
   */
  public int hashCode() {
    int result;
    int result2;
    int result3;
    String str = this.accessToken;
    int i = 0;
    if (str != null) {
      result = str.hashCode();
    } else {
      result = 0;
    }
    int i2 = result * 31;
    String str2 = this.refreshToken;
    if (str2 != null) {
      result2 = str2.hashCode();
    } else {
      result2 = 0;
    }
    int i3 = (i2 + result2) * 31;
    String str3 = this.tokenType;
    if (str3 != null) {
      result3 = str3.hashCode();
    } else {
      result3 = 0;
    }
    int i4 = (i3 + result3) * 31;
    String str4 = this.expiresIn;
    if (str4 != null) {
      i = str4.hashCode();
    }
    return i4 + i;
  }

  public String toString() {
    return "SignInResponse(accessToken=" + this.accessToken + ", refreshToken=" + this.refreshToken + ", tokenType=" + this.tokenType + ", expiresIn=" + this.expiresIn + ")";
  }
}
