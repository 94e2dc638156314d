/*
 * Mutable box for one T value, which stays null under the no-argument constructor.
 */
package app.http;

public class ValueHolder<T> {
    public T value;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ValueHolder() {
    }

    public ValueHolder(T value) {
        this.value = value;
    }
}
