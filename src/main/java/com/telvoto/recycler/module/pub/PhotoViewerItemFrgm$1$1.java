package com.telvoto.recycler.module.pub;

import com.android.tools.fd.runtime.IncrementalChange;
import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Outcome of the image load; both paths stop the spinner started in onViewcreated, reached through
 * this$1.this$0.
 */
public class PhotoViewerItemFrgm$1$1 implements Callback {
    public static transient volatile IncrementalChange $change; // for instant run

    public final PhotoViewerItemFrgm$1 this$1;

    public PhotoViewerItemFrgm$1$1(PhotoViewerItemFrgm$1 photoViewerItemFrgm$1) {
        this.this$1 = photoViewerItemFrgm$1;
        if ($change != null) {
            $change._access$dispatch(
                "init$body.(Lcom/telvoto/recycler/module/pub/PhotoViewerItemFrgm$1$1;Lcom/telvoto/recycler/module/pub/PhotoViewerItemFrgm$1;)V",
                this, photoViewerItemFrgm$1);
        }
    }

    public void onSuccess() {
        if ($change != null) {
            $change._access$dispatch("onSuccess.()V", this);
            return;
        }
        this.this$1.this$0.progress.stop();
        // The attacher is made only after a successful load; on error this callback leaves
        // mAttacher as it was.
        this.this$1.this$0.mAttacher =
            new PhotoViewAttacher(this.this$1.this$0.img_photo);
    }

    public void onError() {
        if ($change != null) {
            $change._access$dispatch("onError.()V", this);
        } else {
            this.this$1.this$0.progress.stop();
        }
    }
}
