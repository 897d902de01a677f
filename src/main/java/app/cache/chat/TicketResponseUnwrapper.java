package app.cache.chat;

import app.api.response.mapper.GsonProvider;

import d.d.c.j;

import s.b.q.b.p_2;
import s.b.q.f.e.f.k;

import u.s.c.i;

import z.a0;

/**
 * Same unwrapping as ResponseUnwrapper, but the envelope is mapped through ChatListMapper.
 */
public final class TicketResponseUnwrapper<T, R> implements s.b.q.e.h {
  public final GsonProvider helper;

  public TicketResponseUnwrapper(GsonProvider helper) {
    this.helper = helper;
  }

  @Override public Object a(Object obj) {
    p_2 single;
    a0 response = (a0) obj;
    i.d(response, "response");
    if (response.a()) {
      j body = (j) response.b;
      // A missing body is passed on as null.
      single = p_2.l(body != null ? body.c() : null);
    } else {
      z.j httpError = new z.j(response);
      s.b.q.f.b.a.h errorSource = new s.b.q.f.b.a.h<>(httpError);
      single = new k<>(errorSource);
    }
    return single.m(new ChatListMapper<>(this));
  }
}
