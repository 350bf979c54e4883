package kotlin.reflect.impl;

import java.util.List;
import java.util.Map;

public interface Callable extends Named {

    /**
     * Arguments are passed by position here; callBy takes them as a map.
     */
    Object call(Object... args);

    Object callBy(Map map);

    List getParameters();

    TypeInfo getReturnType();

    List getTypeParameters();

    Visibility getVisibility();

    boolean isAbstract();

    boolean isFinal();

    boolean isOpen();

    boolean isSuspend();

}
