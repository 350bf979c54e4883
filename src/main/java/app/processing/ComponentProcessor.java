package app.processing;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Rewrites the components a registrar declares.
 */
public interface ComponentProcessor {
    List wrapComponents(ComponentRegistrar registrar);
}
