/*
 * Connects LayananAddActivity's ButterKnife-annotated fields to its views and resources. The
 * constructor looks up each view by id and copies the string array and error string into plain
 * fields; unbind clears the view references again. The one-argument constructor searches the
 * window's decor view, so the layout must already be set.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class LayananAddActivity_ViewBinding implements Unbinder {

    private LayananAddActivity target;

    @UiThread
    public LayananAddActivity_ViewBinding(LayananAddActivity target) {
        // Uses the whole window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LayananAddActivity_ViewBinding(LayananAddActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.etSubject = Utils.findRequiredViewAsType(source, R.id.tiet_layadd_subject, "field 'etSubject'", TextInputEditText.class);
        target.etTanya = Utils.findRequiredViewAsType(source, R.id.tiet_layadd_tanya, "field 'etTanya'", TextInputEditText.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_layadd, "field 'btnAdd'", Button.class);
        target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_layadd, "field 'pbLoading'", ProgressBar.class);
        target.spBidang = Utils.findRequiredViewAsType(source, R.id.sp_layadd_bidang, "field 'spBidang'", Spinner.class);

        Context context = source.getContext();
        Resources res = context.getResources();

        // Resources are read once; unbind leaves these two fields set since they hold no views.
        target.spBidangData = res.getStringArray(R.array.bidang_array);
        target.eEmptyField = res.getString(R.string.tak_boleh_kosong);

    }

    @Override
    @CallSuper
    public void unbind() {
        LayananAddActivity target = this.target;
        // A second unbind throws, so the bindings can be cleared only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSubject = null;
        target.etTanya = null;
        target.btnAdd = null;
        target.pbLoading = null;
        target.spBidang = null;

    }

}
