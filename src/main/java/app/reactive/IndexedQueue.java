/*
 * A Queue that adds mapIndex and five mode constants, 0 to 4.
 */
package app.reactive;

public interface IndexedQueue<T> extends Queue<T> {
    int MODE_A = 0;
    int MODE_B = 1;
    int MODE_C = 2;
    int MODE_D = 3;
    int MODE_E = 4;
    int mapIndex(int i) ;
}
