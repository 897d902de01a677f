/*
 * Builds the download URL of a ticket's conclusion file from a base URL and a ticket id.
 */
package app.cache.ticket;

import app.service.StringLoader;

import u.s.c.i;

public final class ConclusionUrlBuilder implements StringLoader {
  public final String baseUrl;

  public ConclusionUrlBuilder(String baseUrl) {
    i.e(baseUrl, "baseUrl");
    this.baseUrl = baseUrl;
  }

  @Override public String getText(int ticketId) {
    // Here a slash is inserted, so base "B" with ticket 7 gives
    // "B/v1/ticket/7/get-conclusion-file".
    return baseUrl + "/v1/ticket/" + ticketId + "/get-conclusion-file";
  }
}
