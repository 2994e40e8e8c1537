package q5;

import java.util.Collections;
import java.util.List;

final class s_2 {
    /**
     * The shared empty list.
     */
    static final List<Object> n = Collections.emptyList();

    private s_2() {
    }
}
