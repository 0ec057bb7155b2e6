/*
 * Finds the activity's views by id, puts them in its fields, and wires both header icons to
 * onClick through DebouncingOnClickListener. Required lookups fail when a view is missing from the
 * layout. The clickable views are kept so unbind can detach their listeners. unbind then nulls
 * every field and can run only once.
 */
package com.solbeLio.parent.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.solbeLio.parent.R;
import com.solbeLio.parent.videocache.VideoCacheView;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clickable icons so unbind can remove their listeners.
   */
  private View view2131624209;

  private View view2131624358;

  public WebViewActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTopMainView = finder.findRequiredView(source, R.id.top_main_view, "field 'mTopMainView'");
    View view;
    // One lookup serves both the field and the click listener. The description string names both
    // and is used when the lookup fails.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131624209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onClick'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.mVideoCache = finder.findRequiredViewAsType(source, R.id.videocache, "field 'mVideoCache'", VideoCacheView.class);
    target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTopMainView = null;
    target.ivLeft = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.lineBottom = null;
    target.mVideoCache = null;
    target.mWebView = null;

    view2131624209.setOnClickListener(null);
    view2131624209 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;

    this.target = null;
  }
}
