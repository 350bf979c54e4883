/*
 * Contact row for a phone number that shows typed digits inside a fixed mask. The constructor
 * inflates the layout, binds its views through ButterKnife and sets labels and input type from
 * attributes. A ContactTextWatcher of type 0, attached by setOnValueChangedListener, strips the
 * text to digits and lets formatDigits place them into the list built by fillPlaceholders. It then
 * writes the result back via applyFormattedText, using the updating flag to ignore the change its
 * own setText triggers.
 */
package com.cymelia.epc.way2go.view.alerts;

import app.ui2.CommonHelpers;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cymelia.epc.way2go.R;

import java.util.ArrayList;

import kotlinx.coroutines.internal.k_2;

import mapping.SettingTypeMapper;

import listeners.BlockingKeyListener;
import listeners.OnValueChangedListener;

public class ContactRowMPNView extends RelativeLayout{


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

    /**
     * Set by the watcher before it rewrites the text and cleared by setDataIntoEditText, so the
     * nested text change caused by setText is skipped instead of being formatted again.
     */
    public boolean updating = false;
    /**
     * Index just after the last digit placed, used as the selection after each rewrite; it is 0
     * for empty text.
     */
    public int cursorPosition = 0;
    public final String placeholder = "_" ;
    /**
     * Holds fourteen mask slots once filled; it is empty when no mask has been built yet or the
     * input was cleared.
     */
    public ArrayList digits = new ArrayList();

    public ContactRowMPNView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.contact_details_text_row, this);
        // Must follow inflate so that the annotated ids can be found among this view's children.
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, styleable.StyleableAttributes.contactRowAttrs, 0, 0);
            try {
                String typeText = a.getString(6);
                String hintText = a.getString(3);
                String valueHint = a.getString(5);
                String defaultError = a.getString(0);
                String extraErrorText = a.getString(1);
                boolean extraErrorVisible = a.getBoolean(2, true);

                // Matched against the ordinal of each mapped setting type; when none matches,
                // IllegalArgumentException is thrown after the array is recycled.
                int settingType = a.getInt(4, 0);

                int[] settingTypes = SettingTypeMapper.values(4);
                for (int type : settingTypes) {
                    if (SettingTypeMapper.ordinal(type) == settingType) {

                        if (!isInEditMode()) {
                            typeTextView.setText(typeText);
                            hintTextView.setText(hintText);
                            errorTextView.setText(defaultError);
                            valueEditText.setHint(valueHint);
                            extraErrorTextView.setText(extraErrorText);
                            setExtraErrorHidden(extraErrorVisible);

                            // The returned input type also decides editability: TYPE_NULL makes
                            // the field non-selectable and non-focusable, and key presses are
                            // swallowed.
                            valueEditText.setInputType(k_2.b(type));
                            if (k_2.b(type) == InputType.TYPE_NULL) {
                                //Disable editing this field
                                valueEditText.setTextIsSelectable(false);
                                valueEditText.setFocusable(false);
                                valueEditText.setOnKeyListener(new BlockingKeyListener());
                            }
                        }
                        // Returning inside try still runs the finally block.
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
     * Rebuilds the mask and fills digit slots 1-3, 6-8 and 10-13 in order, ignoring characters
     * past the tenth. For example, chars "55512" give "(555) 12_-____" with cursorPosition 8. With
     * no characters and an empty list nothing is placed and the empty string comes back, which is
     * how clearing the field works. Non-empty chars need the list filled beforehand, since set on
     * an empty list throws.
     */
    public static String formatDigits(ContactRowMPNView c, char[] chars) {

        String inputString = "";
        if (c.digits.size() > 0){
            c.digits.clear();
            c.fillPlaceholders();
        }
        for (int i = 0; i < chars.length; i++) {
            switch (i) {
                case 0:
                    c.digits.set(1, "" + chars[i]);
                    c.cursorPosition = 2;
                    break;
                case 1:
                    c.digits.set(2, "" + chars[i]);
                    c.cursorPosition = 3;
                    break;
                case 2:
                    c.digits.set(3, "" + chars[i]);
                    c.cursorPosition = 4;
                    break;
                case 3:
                    c.digits.set(6, "" + chars[i]);
                    c.cursorPosition = 7;
                    break;
                case 4:
                    c.digits.set(7, "" + chars[i]);
                    c.cursorPosition = 8;
                    break;
                case 5:
                    c.digits.set(8, "" + chars[i]);
                    c.cursorPosition = 9;
                    break;
                case 6:
                    c.digits.set(10, "" + chars[i]);
                    c.cursorPosition = 11;
                    break;
                case 7:
                    c.digits.set(11, "" + chars[i]);
                    c.cursorPosition = 12;
                    break;
                case 8:
                    c.digits.set(12, "" + chars[i]);
                    c.cursorPosition = 13;
                    break;
                case 9:
                    c.digits.set(13, "" + chars[i]);
                    c.cursorPosition = 14;
                    break;
                default:
                    break;
            }
        }
        // Concatenates every slot, placeholders and separators included, so after a refill the
        // result is 14 characters long.
        for (int i = 0; i < c.digits.size(); i++) {
            inputString = CommonHelpers.newBuilder(inputString).append((String) c.digits.get(i)).toString();
        }

        return inputString;
    }

    public static void applyFormattedText(ContactRowMPNView c, String formattedString) {

        c.setDataIntoEditText(formattedString);

    }

    private void setDataIntoEditText(String textToShow) {
        this.valueEditText.setText(textToShow);
        // cursorPosition is at most 14, the length of a full mask, so the selection fits the text
        // written above.
        this.valueEditText.setSelection(cursorPosition);
        // Cleared last so that the afterTextChanged call caused by setText above still sees the
        // flag set.
        this.updating = false;
    }

    /**
     * Appends rather than replaces, so callers clear the list first or call this only while it is
     * empty; otherwise the list grows past 14 slots.
     */
    public final void fillPlaceholders() {
        // builds the "(___) ___-____" mask
        for (int i = 0; i < 14; i++) {
            if (i == 0) {
                this.digits.add("(");
                continue;
            } else if (i == 4) {
                this.digits.add(")");
                continue;
            } else if (i == 5) {
                this.digits.add(" ");
                continue;
            } else if (i == 9) {
                this.digits.add("-");
                continue;
            }
            this.digits.add(this.placeholder);
        }
    }

    /**
     * @return data string without formatting
     */
    public String getRawText() {
        // Keeps dots as well as digits, so "(555) 12_-____" yields "55512".
        return valueEditText.getText().toString().replaceAll("[^0-9.]", "");
    }

    /**
     * @return formatted data string
     */
    public String getValue() {
        return valueEditText.getText().toString();
    }

    public void setErrorMessage(int resId) {
        errorTextView.setText(resId);
    }
    public void setErrorMessage(String errorText) {
        errorTextView.setText(errorText);
    }

    public void setExtraErrorHidden(boolean hidden) {
        extraErrorTextView.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setHintText(int resId) {
        hintTextView.setText(resId);
    }

    public void setHintTextHidden(boolean hidden) {
        hintTextView.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        // Each call adds another watcher without removing earlier ones, and the listener must be a
        // ContactStateUpdater to pass the watcher's cast.
        this.valueEditText.addTextChangedListener(
                new ContactTextWatcher(this, listener, 0)
        );
    }

    public void setValidationState(boolean isValid) {
        errorTextView.setVisibility(isValid ? GONE : VISIBLE);
    }

    public void setValue(String value) {
        valueEditText.setText(value);
    }
}
