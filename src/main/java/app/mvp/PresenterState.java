/*
 * Marker for presenter state; it extends Serializable so the state can be put into a Bundle.
 */
package app.mvp;

import java.io.Serializable;

public interface PresenterState extends Serializable {
}
