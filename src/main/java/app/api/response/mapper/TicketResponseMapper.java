/*
 * GarvavoBackendHelperImpl builds one instance and passes it to every *ResponseMapper it creates.
 */
package app.api.response.mapper;

/**
 * Owner of the shared Gson that the status-wrapped *ResponseMapper functions read.
 */
public final class TicketResponseMapper {

    public final GsonProvider gsonProvider;

    public TicketResponseMapper(GsonProvider gsonProvider) {
        this.gsonProvider = gsonProvider;
    }
}
