package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Stand-in for Compose's Modifier (Android's Compose UI is not served here): the padding, size,
 * weight and alignment a node's View gets from its layout parameters.
 */
public class UiModifier {
    float left;
    float top;
    float right;
    float bottom;
    boolean fillWidth;
    boolean fillHeight;
    float weight;
    int gravity = -1;

    UiModifier() {
    }

    private UiModifier copy() {
        UiModifier copy = new UiModifier();
        copy.left = left;
        copy.top = top;
        copy.right = right;
        copy.bottom = bottom;
        copy.fillWidth = fillWidth;
        copy.fillHeight = fillHeight;
        copy.weight = weight;
        copy.gravity = gravity;
        return copy;
    }

    /**
     * Padding adds up and fills combine whatever the call order, unlike Compose, where each
     * modifier wraps the ones after it and order changes layout.
     */
    public UiModifier padding(float left, float top, float right, float bottom) {
        UiModifier copy = copy();
        copy.left += left;
        copy.top += top;
        copy.right += right;
        copy.bottom += bottom;
        return copy;
    }

    public UiModifier fill(boolean width, boolean height) {
        UiModifier copy = copy();
        copy.fillWidth |= width;
        copy.fillHeight |= height;
        return copy;
    }

    /**
     * Zero or negative weight is accepted here, unlike Compose's weight, which throws.
     */
    public UiModifier weight(float weight) {
        UiModifier copy = copy();
        copy.weight = weight;
        return copy;
    }

    public UiModifier align(PointAlignment alignment) {
        UiModifier copy = copy();
        copy.gravity = alignment.gravity;
        return copy;
    }

    /** Gives view, a child of parent, these layout parameters and padding (in dp). */
    public void applyTo(View view, ViewGroup parent) {
        int width = fillWidth ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = fillHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params;
        if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams linear = new LinearLayout.LayoutParams(width, weight > 0 ? 0 : height, weight);
            linear.gravity = gravity;
            params = linear;
        } else if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(width, height, gravity);
        } else {
            // Other containers (a grid) keep the kind of parameters they gave the view.
            params = view.getLayoutParams();
            params.width = width;
            params.height = height;
        }
        view.setLayoutParams(params);
        float density = view.getResources().getDisplayMetrics().density;
        view.setPadding(view.getPaddingLeft() + (int) (left * density), view.getPaddingTop() + (int) (top * density),
                view.getPaddingRight() + (int) (right * density), view.getPaddingBottom() + (int) (bottom * density));
    }
}
