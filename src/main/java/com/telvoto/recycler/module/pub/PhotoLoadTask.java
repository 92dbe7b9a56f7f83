package com.telvoto.recycler.module.pub;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import com.android.tools.fd.runtime.IncrementalChange;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;

/**
 * Loads the thumbnail (params[0]) in the background, then lets Picasso load imgUrl into img_photo
 * with the thumbnail as placeholder; the outcome goes to PhotoLoadCallback.
 */
public class PhotoLoadTask extends AsyncTask<String, Void, Bitmap> {
    public static transient volatile IncrementalChange $change; // for instant run

    public final PhotoViewerItemFrgm fragment;

    public PhotoLoadTask(PhotoViewerItemFrgm photoViewerItemFrgm) {
        this.fragment = photoViewerItemFrgm;
        if ($change != null) {
            $change._access$dispatch(
                "init$body.(Lcom/telvoto/recycler/module/pub/PhotoLoadTask;Lcom/telvoto/recycler/module/pub/PhotoViewerItemFrgm;)V",
                this, photoViewerItemFrgm);
        }
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        if ($change != null) {
            return (Bitmap) $change._access$dispatch(
                "doInBackground.([Ljava/lang/String;)Landroid/graphics/Bitmap;", this, params);
        }
        try {
            // A null thumbnail URL gives a null bitmap, so no placeholder is shown.
            return Picasso.with(this.fragment.img_photo.getContext()).load(params[0]).get();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap thumbnail) {
        if ($change != null) {
            $change._access$dispatch("onPostExecute.(Landroid/graphics/Bitmap;)V", this, thumbnail);
            return;
        }
        RequestCreator creator = Picasso.with(this.fragment.img_photo.getContext()).load(this.fragment.imgUrl);
        if (thumbnail != null) {
            creator.placeholder(new BitmapDrawable(this.fragment.img_photo.getResources(), thumbnail));
        }
        creator.into(this.fragment.img_photo, new PhotoLoadCallback(this));
    }
}
