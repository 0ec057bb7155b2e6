package com.solbeLio.parent.coverflow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A horizontal list of cards shown one after another; getCoverFlowLayout() moves it to a card.
 */
public class RecyclerCoverFlow extends RecyclerView {

    private final CoverFlowLayout layout;

    public RecyclerCoverFlow(Context context) {
        this(context, null);
    }

    public RecyclerCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        layout = new CoverFlowLayout(context);
        setLayoutManager(layout);
    }

    public CoverFlowLayout getCoverFlowLayout() {
        return layout;
    }

    /** The layout of the cards: one row, scrolled smoothly to a card. */
    public class CoverFlowLayout extends LinearLayoutManager {

        CoverFlowLayout(Context context) {
            super(context, HORIZONTAL, false);
        }

        public void smoothScrollToPosition(int position) {
            RecyclerCoverFlow.this.smoothScrollToPosition(position);
        }
    }
}
