/*
 * c rejects a null set, returns b() for an empty one, passes a single element to c0_2.a, and
 * returns larger sets unchanged.
 */
package q5;

import java.util.Set;

class d0_2 extends c0_2 {
    public static final <T> Set<T> b() {
        return (Set<T>) u_2.n;
    }

    public static final <T> Set<T> c(Set<? extends T> set) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(set, "<this>");
        int size = set.size();
        if (size == 0)
            return d0_2.b();
        if (size != 1)
            return (Set<T>) set;
        return c0_2.a(set.iterator().next());
    }
}
