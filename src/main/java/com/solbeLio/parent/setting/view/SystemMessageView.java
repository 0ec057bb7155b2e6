package com.solbeLio.parent.setting.view;

import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.model.EventListEn;

import java.util.List;

/**
 * 系统消息界面
 */
public interface SystemMessageView extends IMvpView {
    /**
     * A page of messages: the first page replaces the list, later pages are added; count is the
     * number of pending audits in the page.
     */
    void handleList(List<EventListEn> list, boolean isFirst, int count);

    void auditHandle(int position, int status);

    /**
     * Ends the refresh (isFirst) or the load-more after an empty page.
     */
    void recyclerViewHandler(boolean isFirst);

    void recyclerViewFailHandler(boolean isFirst);

    void setIsCanPull(boolean isCanPull);
}
