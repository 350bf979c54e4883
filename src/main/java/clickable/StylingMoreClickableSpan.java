package clickable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A link inside a text view's text: drawn underlined in the link colour, a tap runs the listener
 * with the text view. The kind tells the screens apart (0 cancel-and-replace details, 1 cancel
 * card).
 */
public final class StylingMoreClickableSpan extends ClickableSpan {
    public final TextView view;
    public final View.OnClickListener listener;
    public final int kind;

    public StylingMoreClickableSpan(TextView view, View.OnClickListener listener, int kind) {
        this.view = view;
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        super.updateDrawState(paint);
        paint.setColor(view.getLinkTextColors().getDefaultColor());
    }
}
