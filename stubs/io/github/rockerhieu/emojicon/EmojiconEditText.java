// Stand-in for rockerhieu emojicon (io.github.rockerhieu:emojicon), which no registry serves:
// emoji are plain Unicode here, so typed or inserted emoji stay in the text as they are.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText for input that may hold emoji. Used from layout_chat_input_new.
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
