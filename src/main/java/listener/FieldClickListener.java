package listener;

import android.view.View;

import app.form.FormFieldModel;

/**
 * The clear icon of a data-bound field: empties the model's value, which the binding then shows.
 */
public final class FieldClickListener implements View.OnClickListener {
    public FormFieldModel model;

    @Override
    public void onClick(View v) {
        model.value = "";
        model.notifyChange();
    }
}
