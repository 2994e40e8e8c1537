package q5;

import java.util.Collections;
import java.util.Set;

final class u_2 {
    /**
     * The shared empty set.
     */
    static final Set<Object> n = Collections.emptySet();

    private u_2() {
    }
}
