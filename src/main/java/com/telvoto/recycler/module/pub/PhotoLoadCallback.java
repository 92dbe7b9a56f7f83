/*
 * Reports the outcome of an image load for a PhotoLoadTask, acting on the task's fragment. Either
 * outcome stops the fragment's spinner, and only success attaches zoom handling to its image view.
 */
package com.telvoto.recycler.module.pub;

import com.android.tools.fd.runtime.IncrementalChange;
import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Outcome of the image load; both paths stop the spinner started in onViewcreated, reached through
 * task.fragment.
 */
public class PhotoLoadCallback implements Callback {
    public static transient volatile IncrementalChange $change; // for instant run

    public final PhotoLoadTask task;

    /**
     * The task is kept so that both outcomes can reach its fragment. It is assigned before the
     * dispatch check, so it is set even when the call is forwarded.
     */
    public PhotoLoadCallback(PhotoLoadTask task) {
        this.task = task;
        if ($change != null) {
            $change._access$dispatch(
                "init$body.(Lcom/telvoto/recycler/module/pub/PhotoLoadCallback;Lcom/telvoto/recycler/module/pub/PhotoLoadTask;)V",
                this, task);
        }
    }

    public void onSuccess() {
        // When a replacement is installed, the call goes to it and the local body is skipped.
        if ($change != null) {
            $change._access$dispatch("onSuccess.()V", this);
            return;
        }
        this.task.fragment.progress.stop();
        // The attacher is built only once the image view holds the loaded picture, so a failed
        // load leaves mAttacher as it was.
        this.task.fragment.mAttacher =
            new PhotoViewAttacher(this.task.fragment.img_photo);
    }

    public void onError() {
        if ($change != null) {
            $change._access$dispatch("onError.()V", this);
        } else {
            // No attacher is made here, so mAttacher stays null on a fresh fragment.
            this.task.fragment.progress.stop();
        }
    }
}
