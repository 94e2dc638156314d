package function.rxjava;

import i8.g0_2;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

import m8.e_2;

/**
 * Holds its current Disposable in this reference. Dispose and isDisposed act on that slot.
 */
public class BaseObserver<T> extends AtomicReference<Disposable> implements g0_2<T>, Disposable {

	@Override
	public void a(@e_2 Disposable d) {

	}

	@Override
	public void e(@e_2 T t) {

	}

	@Override
	public void onError(@e_2 Throwable e) {

	}

	@Override
	public void onComplete() {

	}

	@Override
	public void dispose() {
		// Swaps in the DISPOSED marker and disposes whatever was held before.
		DisposableHelper.dispose(this);
	}

	@Override
	public boolean isDisposed() {
		// True only once the DISPOSED marker is stored.
		return get() == DisposableHelper.DISPOSED;
	}
}
