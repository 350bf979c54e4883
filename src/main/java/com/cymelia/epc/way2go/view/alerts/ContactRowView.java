/*
 * Generic contact row that reuses the contact details layout for plain text entry. The constructor
 * binds the views, sets labels and input type from attributes, and for one setting type installs a
 * character filter. Edits reach a ContactTextWatcher of type 1, which on every text change asks
 * the listener's activity to revalidate its inputs.
 */
package com.cymelia.epc.way2go.view.alerts;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;

import kotlinx.coroutines.internal.k_2;

import mapping.SettingTypeMapper;

import filters.CharacterInputFilter;

import listeners.OnValueChangedListener;

public class ContactRowView extends RelativeLayout {

    @BindView(R.id.alerts_contact_type)
    TextView typeTextView;
    @BindView(R.id.alerts_contact_hint)
    TextView hintTextView;
    @BindView(R.id.alerts_contact_validation)
    TextView errorTextView;
    @BindView(R.id.alerts_contact_extra_message)
    TextView extraErrorTextView;
    @BindView(R.id.alerts_contact_editText)
    EditText valueEditText;

    public ContactRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.contact_details_text_row, this);
        // Must follow inflate so that the bound ids exist.
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, styleable.StyleableAttributes.contactRowAttrs, 0, 0);
            try {
                String typeText = a.getString(6);
                String hintText = a.getString(3);
                String defaultError = a.getString(0);
                String extraErrorText = a.getString(1);
                boolean extraErrorVisible = a.getBoolean(2, true);

                // Uses the same lookup as the phone row: the attribute at index 4 (default 0) must
                // equal one mapped type's ordinal, or IllegalArgumentException is thrown once the
                // array is recycled.
                int settingType = a.getInt(4, 0);

                int[] settingTypes = SettingTypeMapper.values(4);
                for (int type : settingTypes) {
                    if (SettingTypeMapper.ordinal(type) == settingType) {
                        // Applied outside the edit-mode check, so layout previews also get the
                        // filter; setFilters replaces any filters already on the field.
                        if (SettingTypeMapper.isSame(type, 2)){
                            valueEditText.setFilters(new CharacterInputFilter[]{new CharacterInputFilter()});
                        }
                        if (!isInEditMode()) {
                            typeTextView.setText(typeText);
                            hintTextView.setText(hintText);
                            errorTextView.setText(defaultError);
                            extraErrorTextView.setText(extraErrorText);
                            setExtraErrorHidden(extraErrorVisible);

                            valueEditText.setInputType(k_2.b(type));
                        }
                        return;
                    }

                }
                throw new IllegalArgumentException();
            } finally {
                a.recycle();
            }
        }
    }

    /**
     * @return the entered value
     */
    public String getValue() {
        return valueEditText.getText().toString();
    }

    public void setErrorMessage(int resId) {
        errorTextView.setText(resId);
    }

    public void setExtraErrorHidden(boolean hidden) {
        extraErrorTextView.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        // Each call adds another watcher, and the listener must be a ContactPrefController, since
        // the watcher casts it to reach its activity.
        this.valueEditText.addTextChangedListener(
                new ContactTextWatcher(this, listener, 1)
        );
    }

    public void setValidationState(boolean isValid) {
        errorTextView.setVisibility(isValid ? GONE : VISIBLE);
    }

    public void setValue(String value) {
        valueEditText.setText(value);
    }

}
