package j0;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Compose foundation internal (not served here): w(item) records an item it is
 * handed.
 */
public final class A_2 {
    public final List<Object> items = new ArrayList<>();

    public void w(Object item) {
        items.add(item);
    }
}
