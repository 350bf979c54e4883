package form;

/**
 * Told by a form field each time its validity may have changed (the Form that holds it).
 */
public interface ValidationListener {
    void updateValidation();
}
