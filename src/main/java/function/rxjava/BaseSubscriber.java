package function.rxjava;

import i8.o_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import m8.e_2;

import me.d_2;

/**
 * Holds its current d_2 in this reference. Cancel and dispose act on that slot.
 */
public class BaseSubscriber<T> extends AtomicReference<d_2> implements o_2<T>, d_2, Disposable {

	@Override
	public void j(@e_2 d_2 s) {

	}

	@Override
	public void e(T t) {

	}

	@Override
	public void onError(Throwable t) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void k(long n) {
		get().k(n);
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
