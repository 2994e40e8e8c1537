package q5;

import java.util.Collections;
import java.util.List;

class h_2 {
    /**
     * An immutable list of the one element.
     */
    public static <T> List<T> a(T element) {
        return Collections.singletonList(element);
    }
}
