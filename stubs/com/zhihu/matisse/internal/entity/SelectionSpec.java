/** Stand-in for Matisse's SelectionSpec (not served): the shared picker settings, here only the image engine. */
package com.zhihu.matisse.internal.entity;

import com.zhihu.matisse.engine.ImageEngine;

public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();

    /** Must be set before album rows are bound. */
    public ImageEngine imageEngine;

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
