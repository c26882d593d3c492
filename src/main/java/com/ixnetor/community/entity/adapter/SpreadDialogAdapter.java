package com.ixnetor.community.entity.adapter;

import android.content.Context;
import android.support.v4.app.DialogFragment;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.community.entity.ranklist.RankListEntity;
import com.ixnetor.community.ui.biz.ranklist.adapter.GuirenRankListAdapter;

import java.util.List;

/**
 * Rows of the share spread rank list dialog: the first three entries together, then one row per
 * entry, laid out like the guiren list. A tap opens the user's zone and closes the dialog.
 */
public class SpreadDialogAdapter extends GuirenRankListAdapter<RankListEntity> {

    public SpreadDialogAdapter(Context context, List<RankListEntity> dataList, BaseView baseView,
                               DialogFragment dialogFragment) {
        super(dialogFragment, dataList, baseView);
    }
}
