package app.mvp;

public interface BackPressHandler {
    /**
     * @return <code>true</code> if the back press was handled
     */
    boolean onBackPressed();
}
