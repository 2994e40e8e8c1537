package q5;

import java.util.Collections;
import java.util.Set;

class c0_2 {
    /**
     * An immutable set of the one element.
     */
    public static <T> Set<T> a(T element) {
        return Collections.singleton(element);
    }
}
