// Stand-in for Google Play services' client framework (a host that cannot run here): the source that completes a task; c(result) completes it.
package a4;

public final class i_2<T> {
    private final h_2<T> task = new h_2<>();

    public h_2<T> getTask() {
        return task;
    }

    public void c(T result) {
        task.complete(result);
    }
}
