package www.jaioshi.com.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * The RadioButton used for the answer options and the favourite button; declared in layouts.
 */
public class MyRadioButton extends RadioButton {

    public MyRadioButton(Context context) {
        super(context);
    }

    /**
     * Adds nothing to RadioButton; this two-argument constructor is the one layout inflation
     * calls.
     */
    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
