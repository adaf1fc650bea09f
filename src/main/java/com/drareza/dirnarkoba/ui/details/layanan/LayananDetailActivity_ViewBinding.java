/*
 * Binds LayananDetailActivity's five view fields and its empty-field message by id, and unbind
 * clears the view references. The one-argument constructor searches the activity window's decor
 * view, so the layout must already be set when binding happens.
 */
package com.drareza.dirnarkoba.ui.details.layanan;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drareza.dirnarkoba.R;

public class LayananDetailActivity_ViewBinding implements Unbinder {

    private LayananDetailActivity target;

    @UiThread
    public LayananDetailActivity_ViewBinding(LayananDetailActivity target) {
        // Uses the whole window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LayananDetailActivity_ViewBinding(LayananDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
        // another type.
        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_ld_chat, "field 'rvChat'", RecyclerView.class);
        target.etQuestion = Utils.findRequiredViewAsType(source, R.id.et_ld_question, "field 'etQuestion'", EditText.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_ld_send, "field 'btnSend'", ImageButton.class);
        target.pbChat = Utils.findRequiredViewAsType(source, R.id.pb_ld_chat, "field 'pbChat'", ProgressBar.class);
        target.cvInput = Utils.findRequiredViewAsType(source, R.id.cv_ld_input, "field 'cvInput'", CardView.class);

        Context context = source.getContext();

        // The only resource read here; unbind leaves it set since it holds no view.
        target.eEmpty = context.getResources().getString(R.string.tak_boleh_kosong);
    }

    @Override
    @CallSuper
    public void unbind() {
        LayananDetailActivity target = this.target;
        // A second unbind throws, so the bindings can be cleared only once.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChat = null;
        target.etQuestion = null;
        target.btnSend = null;
        target.pbChat = null;
        target.cvInput = null;

    }

}
