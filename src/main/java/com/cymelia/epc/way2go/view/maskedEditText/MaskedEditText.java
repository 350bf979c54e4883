package com.cymelia.epc.way2go.view.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that lays typed characters into a mask such as "XX/XX/XXXX": each
 * charRepresentation marks a slot, the other characters are shown as typing reaches them. A secured
 * mask shows a bullet for each typed character. Without a mask it is a plain edit text.
 */
public class MaskedEditText extends AppCompatEditText {
    public String mask;
    public char charRepresentation = '#';
    public boolean securedMask;
    /**
     * The typed characters, one per slot.
     */
    public final StringBuilder raw = new StringBuilder();
    public String shown = "";
    public boolean formatting;

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyEdit(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mask != null && !formatting && !s.toString().equals(shown)) {
                    showRaw();
                }
            }
        });
    }

    public void setCharRepresentation(char charRepresentation) {
        this.charRepresentation = charRepresentation;
    }

    public void setMask(String mask) {
        this.mask = mask;
        raw.setLength(0);
        shown = "";
        applyEdit(getText(), 0, 0, length());
        showRaw();
    }

    public void setSecuredMask(boolean securedMask) {
        this.securedMask = securedMask;
        if (mask != null) {
            showRaw();
        }
    }

    /**
     * The typed characters alone, e.g. "12311990" for "12/31/1990".
     */
    public String getRawTextWithoutMask() {
        return mask == null ? String.valueOf(getText()) : raw.toString();
    }

    /**
     * The text as the mask lays it out, with the typed characters even when secured.
     */
    public String getUnsecuredMaskedText() {
        return mask == null ? String.valueOf(getText()) : format(false);
    }

    /**
     * Applies the edit to the typed characters: the slots of the replaced part go, the inserted
     * characters that are not mask literals come in, up to the mask's slot count.
     */
    public void applyEdit(CharSequence s, int start, int before, int count) {
        if (mask == null || formatting || s.toString().equals(shown)) {
            return;
        }
        StringBuilder typed = new StringBuilder();
        for (int i = start; i < start + count; i++) {
            char c = s.charAt(i);
            if (mask.indexOf(c) < 0 || c == charRepresentation) {
                typed.append(c);
            }
        }
        int from = Math.min(slotsBefore(start), raw.length());
        raw.replace(from, Math.min(slotsBefore(start + before), raw.length()), typed.toString());
        raw.setLength(Math.min(raw.length(), slotsBefore(mask.length())));
    }

    private int slotsBefore(int position) {
        int slots = 0;
        for (int i = 0; i < Math.min(position, mask.length()); i++) {
            if (mask.charAt(i) == charRepresentation) {
                slots++;
            }
        }
        return slots;
    }

    private String format(boolean secured) {
        StringBuilder text = new StringBuilder();
        int next = 0;
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == charRepresentation) {
                text.append(secured ? '\u2022' : raw.charAt(next++));
                if (secured) {
                    next++;
                }
            } else {
                text.append(m);
            }
        }
        return text.toString();
    }

    private void showRaw() {
        formatting = true;
        shown = format(securedMask);
        setText(shown);
        setSelection(shown.length());
        formatting = false;
    }
}
