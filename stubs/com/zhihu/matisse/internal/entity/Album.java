/** Stand-in for Matisse's Album (not served): one media album read from a cursor row. */
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Album {
    /** Cursor column holding the cover image's uri as text. */
    public static final String COLUMN_URI = "uri";
    /** Cursor column holding the number of media in the album. */
    public static final String COLUMN_COUNT = "count";

    private final Uri coverUri;
    private final String displayName;
    private final long count;

    private Album(Uri coverUri, String displayName, long count) {
        this.coverUri = coverUri;
        this.displayName = displayName;
        this.count = count;
    }

    /** Reads bucket_display_name, uri and count from the cursor's current row. */
    public static Album valueOf(Cursor cursor) {
        String uri = cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URI));
        return new Album(
                uri == null ? null : Uri.parse(uri),
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public Uri getCoverUri() {
        return coverUri;
    }

    public long getCount() {
        return count;
    }

    public String getDisplayName(Context context) {
        return displayName;
    }
}
