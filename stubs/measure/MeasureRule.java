package measure;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for Compose's MeasurePolicy: the Android container that lays the node's children out.
 */
public interface MeasureRule {
    ViewGroup createView(Context context);
}
