package com.solbeLio.parent.babyinfo.view;

import com.solbeLio.parent.babyinfo.model.ParentListEn;
import com.solbeLio.parent.base.base.IMvpView;
import com.solbeLio.parent.base.model.BabyEn;

import java.util.List;

/**
 * The family members screen: the user's babies, the parents of the chosen one, and the rows that
 * change when a parent is made main manager or removed.
 */
public interface ParentListView extends IMvpView {
    void onSuccess();

    void getBabyHeadList(List<BabyEn> babyList);

    void parentList(List<ParentListEn> parentList);

    void removeParentItem(int position);

    void updateParentList(int position);
}
