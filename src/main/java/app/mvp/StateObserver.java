/*
 * Single shared observer that BaseFragment registers on its view lifecycle owner LiveData;
 * onChanged casts each value to LifecycleOwner.
 */
package app.mvp;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class StateObserver<T> implements Observer {
    public static final StateObserver INSTANCE = new StateObserver<>();

    @Override
    public void onChanged(Object value) {
        LifecycleOwner owner = (LifecycleOwner) value;
    }
}
