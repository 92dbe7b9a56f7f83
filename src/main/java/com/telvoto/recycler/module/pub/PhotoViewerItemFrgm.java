/*
 * Shows one photo. The view is inflated from item_photoviewer, and onViewcreated finds the image
 * and spinner, starts the spinner and launches a PhotoLoadTask for imgThumbUrl. The task's
 * callback later stops the spinner and, on success, stores a PhotoViewAttacher in mAttacher. The
 * setters must run before onViewcreated, because the URL is read at that point.
 */
package com.telvoto.recycler.module.pub;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.tools.fd.runtime.IncrementalChange;
import com.telvoto.recycler.R;
import com.telvoto.recycler.base.BaseFragment;
import com.victor.loading.rotate.RotateLoading;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoViewerItemFrgm extends BaseFragment {

    public static transient volatile IncrementalChange $change; // for instant run
    /**
     * Null until a load succeeds; it is assigned from PhotoLoadCallback, not here.
     */
    public PhotoViewAttacher mAttacher;
    public ImageView img_photo;
    public RotateLoading progress;

    /**
     * Both are set through the setters below; only imgThumbUrl is handed to the load task.
     */
    public String imgThumbUrl, imgUrl;

    public PhotoViewerItemFrgm() {
        if ($change != null) {
            $change._access$dispatch("init$body.(Lcom/telvoto/recycler/module/pub/PhotoViewerItemFrgm;)V", this);
        }
    }

    @Override public View onCreateview(LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if ($change != null) {
            return (View) $change._access$dispatch(
                "onCreateview.(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;",
                this, inflater, container, savedInstanceState);
        }
        // attachToRoot is false, so the view is returned unattached and the fragment framework
        // adds it to the container.
        return inflater.inflate(R.layout.item_photoviewer, container, false);
    }

    @Override public void onViewcreated(View view, @Nullable Bundle savedInstanceState) {
        if ($change != null) {
            $change._access$dispatch("onViewcreated.(Landroid/view/View;Landroid/os/Bundle;)V",
                this, view, savedInstanceState);
            return;
        }
        // These fields must be assigned before the task starts, because its callback reaches them
        // through this fragment.
        img_photo = (ImageView) view.findViewById(R.id.img_photo);
        progress = (RotateLoading) view.findViewById(R.id.progressbar);
        assert progress != null;
        progress.start();

        // The task receives this fragment so its callback can reach progress, img_photo and
        // mAttacher.
        new PhotoLoadTask(this).execute(new String[]{imgThumbUrl});
    }

    public void setImgThumbUrl(String imgThumbUrl) {
        if ($change != null) {
            $change._access$dispatch("setImgThumbUrl.(Ljava/lang/String;)V", this,
                imgThumbUrl);
        } else {
            this.imgThumbUrl = imgThumbUrl;
        }
    }

    public void setImgUrl(String imgUrl) {
        if ($change != null) {
            $change._access$dispatch("setImgUrl.(Ljava/lang/String;)V", this,
                imgUrl);
        } else {
            this.imgUrl = imgUrl;
        }
    }
}
