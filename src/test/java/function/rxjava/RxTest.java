/*
 * Checks BaseObserver and BaseSubscriber on RxJava 2 sources: disposing either ends its upstream
 * subscription, and the subscriber receives only what it requested.
 */
package function.rxjava;

import org.junit.Test;

import io.reactivex.processors.PublishProcessor;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.*;

public class RxTest {

    /** dispose()/cancel() end the upstream subscription; the subscriber gets what it requests. */
    @Test
    public void disposeAndRequest() {
        PublishSubject<Integer> subject = PublishSubject.create();
        BaseObserver<Integer> observer = subject.subscribeWith(new BaseObserver<>());
        assertTrue(subject.hasObservers());
        observer.dispose();
        assertTrue(observer.isDisposed());
        assertFalse(subject.hasObservers());

        PublishProcessor<Integer> processor = PublishProcessor.create();
        BaseSubscriber<Integer> subscriber = processor.subscribeWith(new BaseSubscriber<>());
        subscriber.request(1);
        assertTrue(processor.offer(1));
        // PublishProcessor.offer returns false when a subscriber has no outstanding demand;
        // request(1) was used up by the first item, so the second is refused.
        assertFalse(processor.offer(2));
        subscriber.dispose();
        assertTrue(subscriber.isDisposed());
        assertFalse(processor.hasSubscribers());
    }
}
