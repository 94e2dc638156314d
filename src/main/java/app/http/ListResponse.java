/*
 * Holds a list of T with an optional message, reachable through public fields or getters and
 * setters; the no-argument constructor leaves both null.
 */
package app.http;

import java.util.ArrayList;

public class ListResponse<T> {
    public String message;
    public ArrayList<T> list;

    public ListResponse(ArrayList<T> list) {
        this.list = list;
    }

    public ListResponse() {
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<T> getList() {
        return list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setList(ArrayList<T> list) {
        this.list = list;
    }
}
