package function.rxjava;

import io.reactivex.FlowableSubscriber;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.annotations.NonNull;

import org.reactivestreams.Subscription;

/**
 * Holds its current Subscription in this reference. Cancel and dispose act on that slot.
 */
public class BaseSubscriber<T> extends AtomicReference<Subscription> implements FlowableSubscriber<T>, Subscription, Disposable {

	@Override
	public void onSubscribe(@NonNull Subscription s) {
		// Keeps the upstream's Subscription; items come as request(n) asks for them.
		SubscriptionHelper.setOnce(this, s);
	}

	@Override
	public void onNext(T t) {

	}

	@Override
	public void onError(Throwable t) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void request(long n) {
		get().request(n);
	}

	@Override
	public void cancel() {
		// Swaps in the CANCELLED marker and cancels whatever was held before.
		SubscriptionHelper.cancel(this);
	}

	@Override
	public void dispose() {
		// Dispose and cancel share one path, so either ends the subscription.
		cancel();
	}

	@Override
	public boolean isDisposed() {
		return get() == SubscriptionHelper.CANCELLED;
	}
}
