/*
 * Exposes a Boolean state as an Observable that subscribers can follow.
 */
package app.tallevia.helper.state;

import io.reactivex.rxjava3.core.Observable;

public interface StateProvider {
    Observable<Boolean> getState();
}
