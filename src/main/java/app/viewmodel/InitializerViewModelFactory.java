/*
 * A ViewModelProvider.Factory that builds view models only from creation extras, by matching the
 * requested class against the initializers given at construction. The plain create(Class) always
 * throws, and c performs the lookup.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.CommonHelpers;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    public final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... initializerArr) {
        CommonHelpers.checkParameterNotNull("initializers", initializerArr);
        this.initializers = initializerArr;
    }

    @Override
    public ViewModel create(Class cls) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }

    /**
     * Every initializer is scanned with no early exit, so each matching one is invoked and the
     * last match decides the result. A match that returns something other than a ViewModel resets
     * the result to null, and a null result, whether from no match or a non-ViewModel last match,
     * throws IllegalArgumentException.
     */
    public ViewModel c(Class cls, MutableCreationExtras mutableCreationExtras) {
        ViewModelInitializer[] initializers = this.initializers;
        ViewModel viewModel = null;
        for (ViewModelInitializer viewModelInitializer : initializers) {
            if (CommonHelpers.equalsNullable(viewModelInitializer.viewModelClass, cls)) {
                Object created = viewModelInitializer.initializer.invoke(mutableCreationExtras);
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class ".concat(cls.getName()));
    }
}
