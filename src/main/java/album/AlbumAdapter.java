/*
 * Binds album rows from a cursor to list items: each row becomes an Album whose display name,
 * media count and cover image fill one inflated album_list_item view. The cover is loaded through
 * the image engine held by the shared SelectionSpec singleton, at the media grid size. Both
 * constructors read the same themed placeholder drawable once, so every bind reuses that one
 * drawable while a cover is loading.
 */
package album;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;

import com.zhihu.matisse.internal.entity.SelectionSpec;

public class AlbumAdapter extends CursorAdapter {
    public final Drawable placeholder;

    public AlbumAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);

        // The placeholder is read from the current theme's attribute; if the theme does not define
        // it, getDrawable yields null. The TypedArray is recycled right after that single read, so
        // it must not be used afterwards.
        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
    }
    public AlbumAdapter(Context context,Cursor cursor,boolean autoRequery){
        super(context, cursor, autoRequery);

        TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.album_thumbnail_placeholder});
        placeholder = ta.getDrawable(0);
        ta.recycle();
    }
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(R.layout.album_list_item, viewGroup, false);
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {
        // CursorAdapter has already moved the cursor to this item's position, so valueOf reads
        // only the current row.
        Album album = Album.valueOf(cursor);

        TextView name = view.findViewById(R.id.album_name);
        name.setText(album.getDisplayName(context));

        TextView count = view.findViewById(R.id.album_media_count);
        count.setText(String.valueOf(album.getCount()));

        SelectionSpec.getInstance().imageEngine.loadThumbnail(context, context.getResources().getDimensionPixelSize(
                R.dimen.media_grid_size), placeholder, (ImageView) view.findViewById(R.id.album_cover), album.getCoverUri());
    }

}
