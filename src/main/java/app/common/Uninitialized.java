package app.common;

/**
 * Marks a lazy value that has not been computed yet. It is compared by identity, so it is distinct
 * from every computed value, null included.
 */
final class Uninitialized {
    public static final Uninitialized VALUE = new Uninitialized();

    private Uninitialized() {
    }
}
