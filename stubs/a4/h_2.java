// Stand-in for Google Play services' client framework (a host that cannot run here): a task that completes once.
package a4;

public final class h_2<T> {
    private boolean complete;
    private T result;

    h_2() {
    }

    void complete(T value) {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        result = value;
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public T getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }
}
