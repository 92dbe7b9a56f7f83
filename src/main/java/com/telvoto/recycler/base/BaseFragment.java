/*
 * Fragment base class that builds its content view once and hands that same view back on later
 * view creations. It gives subclasses two setup hooks that run only the first time, plus helpers
 * for short toasts and one shared progress dialog. onCreateView caches what onCreateview returns.
 * onViewCreated runs onViewcreated only once.
 */
package com.telvoto.recycler.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.telvoto.recycler.ui.dialog.ProgressDialog;

public abstract class BaseFragment extends Fragment{

    private boolean isContentViewCreated = false;
    private View contentView;
    public ProgressDialog progressDialog;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates; later calls return the cached view, so subclass state held
        // in it survives view recreation.
        if (this.contentView == null) {
            this.contentView = onCreateview(inflater, container, savedInstanceState);
        }
        return this.contentView;
    }
    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The framework can call onViewCreated again for the cached view, and this flag keeps
        // subclass setup from running twice.
        if (!this.isContentViewCreated) {
            onViewcreated(view, savedInstanceState);
            this.isContentViewCreated = true;
        }
    }
    public abstract View onCreateview(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);
    public abstract void onViewcreated(View view, @Nullable Bundle savedInstanceState);
    public View getContentView() {
        return this.contentView;
    }


    /**
     * 显示Toast
     *
     * @param toastTxt ToastText
     */
    public void showToastS(String toastTxt) {
        Toast.makeText(getActivity(), toastTxt, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示Toast
     *  @param toastTxtRes ToastText
     */
    public void showToastS(int toastTxtRes) {
        Toast.makeText(getActivity(), toastTxtRes, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog(String loadingMsg) {
        // The dialog is built on first use and reused after that.
        if (this.progressDialog == null) {
            this.progressDialog = ProgressDialog.build(getActivity());
        }
        // Dismissing a showing dialog first lets the new message replace the old one.
        if(this.progressDialog.isShowing()){
            this.progressDialog.dismiss();
        }
        this.progressDialog.show(loadingMsg);
    }

    public void showProgressDialog(int loadingMsgRes) {
        showProgressDialog(getString(loadingMsgRes));
    }

    public void dimissProgressDialog(){
        // Does nothing if no dialog was ever built or it is already hidden.
        if(this.progressDialog!=null && this.progressDialog.isShowing()){
            this.progressDialog.dismiss();
        }
    }
}
