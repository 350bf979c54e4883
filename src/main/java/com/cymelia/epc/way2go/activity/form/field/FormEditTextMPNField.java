/*
 * Abstract edit field that passes a null context and layout id 0 to its parent.
 */
package com.cymelia.epc.way2go.activity.form.field;

import app.form.EditFormField;

public abstract class FormEditTextMPNField extends EditFormField {

    protected FormEditTextMPNField() {
        super(null, 0);
    }
}
