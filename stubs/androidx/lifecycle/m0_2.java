package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the initializer lambda of lifecycle 2.5+ that creates the view model holding the
 * saved-state handles; lifecycle 2.3.1, which this build uses, has neither. n gives a new, plain
 * view model for the extras it is handed.
 */
public final class m0_2 implements Function1 {
    public static final m0_2 n = new m0_2();

    @Override
    public Object invoke(Object extras) {
        return new ViewModel() {
        };
    }
}
