/*
 * Stand-in for Firebase's ComponentRegistrar (firebase-components, not served here): the
 * components a library registers, as ApiLogHelper reads them.
 */
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
