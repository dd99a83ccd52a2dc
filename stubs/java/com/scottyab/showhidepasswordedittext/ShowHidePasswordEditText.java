// Stand-in for ShowHidePasswordEditText: an EditText whose end icon toggles the password between hidden and shown.
package com.scottyab.showhidepasswordedittext;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;

public class ShowHidePasswordEditText extends AppCompatEditText {

    private boolean passwordVisible;

    public ShowHidePasswordEditText(Context context) {
        super(context);
        setUp();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public ShowHidePasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setUp();
    }

    private void setUp() {
        Typeface typeface = getTypeface();
        int variation = getInputType() & InputType.TYPE_MASK_VARIATION;
        if (variation != InputType.TYPE_TEXT_VARIATION_PASSWORD
                && variation != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) {
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Password input types switch the font to monospace; the view keeps the font it was given.
        setTypeface(typeface);
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (drawables[2] == null) {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawables[0], drawables[1], getContext().getDrawable(android.R.drawable.ic_menu_view), drawables[3]);
        }
        applyVisibility(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable toggle = getCompoundDrawablesRelative()[2];
        if (toggle != null && isEnabled() && event.getAction() == MotionEvent.ACTION_UP && isOnToggle(event, toggle)) {
            applyVisibility(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private boolean isOnToggle(MotionEvent event, Drawable toggle) {
        int width = toggle.getBounds().width() + getCompoundDrawablePadding() + getPaddingEnd();
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            return event.getX() <= width;
        }
        return event.getX() >= getWidth() - width;
    }

    private void applyVisibility(boolean visible) {
        int selectionStart = getSelectionStart();
        int selectionEnd = getSelectionEnd();
        passwordVisible = visible;
        setTransformationMethod(visible ? null : PasswordTransformationMethod.getInstance());
        Drawable toggle = getCompoundDrawablesRelative()[2];
        // Dims one icon here; the library swaps shown and hidden icons.
        if (toggle != null) {
            // A shown password gets a full-strength icon, a hidden one a dimmed icon.
            toggle.mutate().setAlpha(visible ? 255 : 128);
        }
        if (selectionStart >= 0 && selectionEnd >= 0 && getText() != null
                && selectionEnd <= getText().length()) {
            setSelection(selectionStart, selectionEnd);
        }
    }
}
