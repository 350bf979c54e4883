/*
 * Pairs a view-model class with an initializer function, and the constructor always uses the
 * shared m0_2.n instance as that function.
 */
package app.viewmodel;

import androidx.lifecycle.m0_2;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer {
    public final Function1 initializer;
    public final Class viewModelClass;

    public ViewModelInitializer(Class cls) {
        m0_2 defaultInitializer = m0_2.n;
        this.viewModelClass = cls;
        this.initializer = defaultInitializer;
    }
}
