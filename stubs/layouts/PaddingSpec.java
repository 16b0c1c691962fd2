package layouts;

/**
 * Stand-in for Compose's PaddingValues: padding in dp on each side.
 */
public interface PaddingSpec {
    float left();

    float top();

    float right();

    float bottom();
}
