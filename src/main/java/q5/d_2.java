package q5;

import java.util.Arrays;
import java.util.List;

final class d_2 {
    private d_2() {
    }

    /**
     * A fixed-size list backed by the array.
     */
    static <T> List<T> a(T[] elements) {
        return Arrays.asList(elements);
    }
}
