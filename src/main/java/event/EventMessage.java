/*
 * Carries one event as a PageType tag and an optional payload; the one-argument constructor leaves
 * data null, and getData then returns null.
 */
package event;

import function.enums.PageType;

/**
 * EventBus 上传递的消息：类型和可选的数据。
 */
public class EventMessage {

    public PageType type;
    public Object data;

    public EventMessage(PageType type) {
        this.type = type;
    }

    public EventMessage(PageType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public PageType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
