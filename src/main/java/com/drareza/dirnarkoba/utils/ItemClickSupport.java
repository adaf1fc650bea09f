package com.drareza.dirnarkoba.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Row taps for a RecyclerView: every row view attached to the list gets a click listener that
 * reports the list, the row's adapter position and the row view.
 */
public class ItemClickSupport {

    /**
     * One support per RecyclerView, so calling addTo again on the same list reuses it instead of
     * stacking listeners. Weak keys: the support holds no reference to its list, so a list that is
     * gone can be collected.
     */
    private static final Map<RecyclerView, ItemClickSupport> sSupports = new WeakHashMap<>();

    private OnItemClickListener mOnItemClickListener;

    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The row's parent is the list it belongs to.
            RecyclerView recyclerView = (RecyclerView) v.getParent();
            if (mOnItemClickListener != null && recyclerView != null) {
                int position = recyclerView.getChildAdapterPosition(v);
                if (position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClicked(recyclerView, position, v);
                }
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    view.setOnClickListener(mOnClickListener);
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                }
            };

    private ItemClickSupport(RecyclerView recyclerView) {
        recyclerView.addOnChildAttachStateChangeListener(mAttachListener);
        // Rows already on screen were attached before the listener existed.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            recyclerView.getChildAt(i).setOnClickListener(mOnClickListener);
        }
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        synchronized (sSupports) {
            ItemClickSupport support = sSupports.get(view);
            if (support == null) {
                support = new ItemClickSupport(view);
                sSupports.put(view, support);
            }
            return support;
        }
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
