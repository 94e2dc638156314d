/*
 * Exposes a CompletableSource through source and takes no type parameter.
 */
package app.reactive;

import io.reactivex.CompletableSource;

public  interface SourceHolder {
     CompletableSource source();
}
