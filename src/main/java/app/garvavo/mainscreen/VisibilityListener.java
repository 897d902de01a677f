package app.garvavo.mainscreen;

/**
 * Listener notified of boolean visibility and selection changes.
 */
public interface VisibilityListener {

    void onVisibilityChanged(boolean b);

    void onSelectionChanged(boolean b);

}
