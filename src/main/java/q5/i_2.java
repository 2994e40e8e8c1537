/*
 * List helpers that reject null arguments. d returns b() for an empty list, h_2.a of the sole
 * element for one, and the list itself otherwise. c delegates non-empty arrays to d_2.a and empty
 * ones to b(), and e always throws ArithmeticException.
 */
package q5;

import java.util.List;

class i_2 extends h_2 {
    public static final <T> List<T> b() {
        return (List<T>) s_2.n;
    }

    public static void e() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static <T> List<T> d(List<? extends T> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<this>");
        int size = list.size();
        if (size == 0)
            return i_2.b();
        if (size != 1)
            return (List<T>) list;
        return h_2.a(list.get(0));
    }

    public static <T> List<T> c(T... elements) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(elements, "elements");
        return elements.length > 0 ? d_2.a(elements) : i_2.b();
    }
}
