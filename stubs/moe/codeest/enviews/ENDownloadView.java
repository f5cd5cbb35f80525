// Stand-in for enviews (moe.codeest:enviews, not served): the loading view of the player layout.
package moe.codeest.enviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** A spinning progress view shown while the video loads. */
public class ENDownloadView extends ProgressBar {
    public ENDownloadView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ENDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        setVisibility(INVISIBLE);
    }
}
