/*
 * Defines a serializable set of consultation routes: empty, loading, one for a specific ticket and
 * one for a chosen cancel reason id. Each route is a final subclass of the abstract base.
 */
package app.consult.route;

import app.model.Ticket;

import java.io.Serializable;

public abstract class ConsultRoute implements Serializable {

  public ConsultRoute() {

  }

  public static final class EmptyRoute extends ConsultRoute {

  }

  public static final class LoadingRoute extends ConsultRoute {

  }

  public static final class TicketRoute extends ConsultRoute {

    public final Ticket ticket;

    public TicketRoute(Ticket ticket) {
      this.ticket = ticket;
    }
  }

  public static final class ReasonRoute extends ConsultRoute {

    public final int reasonId;

    public ReasonRoute(int reasonId) {
      this.reasonId = reasonId;
    }
  }
}
