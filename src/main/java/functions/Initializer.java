package functions;

/**
 * Supplies the value of a lazy holder on its first read.
 */
public interface Initializer<T> {
    T invoke();
}
