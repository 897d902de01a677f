/*
 * RxJava Function that maps a file id to a removal call. It reads the current ticket id from the
 * presenter's state and runs the presenter's removeFileAction with that ticket id and the file id,
 * returning what execute returns.
 */
package app.consult.details;

import app.model.Ticket;
import app.garvavo.profile.RemoveTicketUseCase;
import app.usecase.FlowableUseCase;

import io.reactivex.rxjava3.functions.Function;

public final class FileIdMapper<T, R> implements Function {
    public final MiroTecPresenter presenter;

    @Override
    public Object apply(Object o) {
        // The incoming value must be an Integer; a null value throws NullPointerException when it
        // is unboxed below.
        Integer fileId = (Integer) o;
        MiroTecPresenter consultPresenter = presenter;
        FlowableUseCase<RemoveTicketUseCase.RemoveTicketArgs, Ticket> removeFileAction =
                consultPresenter.removeFileAction;
        int sender = consultPresenter.state.getTicket().id;
        int id = fileId;
        return removeFileAction.execute(new RemoveTicketUseCase.RemoveTicketArgs(sender, id));
    }

    public FileIdMapper(MiroTecPresenter presenter) {
        this.presenter = presenter;
    }
}
