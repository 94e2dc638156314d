/*
 * Observer base that stores the upstream Disposable in itself as an AtomicReference. Its callbacks
 * do nothing, and dispose and isDisposed act on that stored reference.
 */
package function.rxjava;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.annotations.NonNull;

public class BaseObserver<T> extends AtomicReference<Disposable> implements Observer<T>, Disposable {

	@Override
	public void onSubscribe(@NonNull Disposable d) {
		// Keeps the upstream's Disposable, so dispose() ends the subscription.
		DisposableHelper.setOnce(this, d);
	}

	@Override
	public void onNext(@NonNull T t) {

	}

	@Override
	public void onError(@NonNull Throwable e) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void dispose() {
		// Swaps in the DISPOSED marker and disposes whatever was held; a later onSubscribe then
		// disposes its incoming Disposable at once.
		DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		return get() == DisposableHelper.DISPOSED;
	}
}
