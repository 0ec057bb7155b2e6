/*
 * Stand-in for XRecyclerView (a pull-to-refresh RecyclerView; served by no registry): the members
 * that the app calls. A refresh header row stands ahead of the adapter's rows, then the added
 * header views, then the rows, then a load-more footer. Pulling down at the top refreshes,
 * scrolling to the end loads more. The adapter's change notices are passed on unshifted.
 */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = -5;
    private static final int TYPE_FOOTER = -3;
    private static final int TYPE_HEADER_BASE = -100;
    private static final float PULL_TO_REFRESH = 80;

    private final List<View> headerViews = new ArrayList<>();
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private View emptyView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
        adapter.registerAdapterDataObserver(dataObserver);
        dataObserver.onChanged();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The look of the spinner; this stand-in draws none. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The look of the spinner; this stand-in draws none. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setEmptyView(View view) {
        emptyView = view;
        updateEmptyView();
    }

    public void setRefreshing(boolean refresh) {
        if (refresh && pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            loadingListener.onRefresh();
        } else if (!refresh) {
            refreshing = false;
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loadingMore = false;
    }

    private void updateEmptyView() {
        if (emptyView == null || wrapAdapter == null) {
            return;
        }
        boolean empty = wrapAdapter.inner.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && e.getRawY() - downY > PULL_TO_REFRESH && !canScrollVertically(-1)) {
                    setRefreshing(true);
                }
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        private int footerCount() {
            return loadingMoreEnabled ? 1 : 0;
        }

        private int headerCount() {
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            return headerCount() + inner.getItemCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < headerCount()) {
                return TYPE_HEADER_BASE - (position - 1);
            }
            int index = position - headerCount();
            if (index < inner.getItemCount()) {
                return inner.getItemViewType(index);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER || viewType == TYPE_FOOTER) {
                // The footer keeps one pixel, so that scrolling to the end shows it and loads more.
                view = new View(parent.getContext());
                view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, viewType == TYPE_FOOTER ? 1 : 0));
            } else if (viewType <= TYPE_HEADER_BASE) {
                view = headerViews.get(TYPE_HEADER_BASE - viewType);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int index = position - headerCount();
            if (index >= 0 && index < inner.getItemCount()) {
                inner.onBindViewHolder(holder, index);
            }
        }
    }
}
