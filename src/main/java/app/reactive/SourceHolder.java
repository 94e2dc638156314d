package app.reactive;

import stream.UntypedSource;

/**
 * Exposes an untyped source, unlike the typed holders here.
 */
public  interface SourceHolder {
     UntypedSource source();
}
