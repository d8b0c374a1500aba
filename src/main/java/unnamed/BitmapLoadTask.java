package unnamed;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import androidx.palette.graphics.Palette;

// Hands on to androidx.palette's Palette.Builder.generate(): the palette is made off the main thread and given to the listener.
public final class BitmapLoadTask extends AsyncTask<Bitmap, Void, Palette> {
    public final BitmapHolder holder;
    public final Palette.PaletteAsyncListener listener;

    public BitmapLoadTask(BitmapHolder holder, Palette.PaletteAsyncListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    protected Palette doInBackground(Bitmap... bitmaps) {
        try {
            return new Palette.Builder(bitmaps[0]).maximumColorCount(holder.maxColors).generate();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Palette palette) {
        listener.onGenerated(palette);
    }
}
