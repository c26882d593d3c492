/*
 * Shows a three-item sex filter and turns the tapped row into a sex code for the listener.
 */
package com.ixnetor.community.ui.biz.livelist.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.ixnetor.community.R;

/**
 * 附近列表的筛选对话框：看全部、只看男、只看女。选中后把性别交给监听者并关闭。
 */
public class FilterNearByDialogFragment extends DialogFragment {

    /**
     * 选项顺序对应的性别：-1 不筛选，1 男，0 女
     */
    private static final int[] SEX_VALUES = {-1, 1, 0};

    /**
     * Kept only on this instance, not in the arguments; while it is null, a pick is dropped.
     */
    private FilterAnchorLisenter mFilterAnchorLisenter;

    public static FilterNearByDialogFragment newInstance() {
        return new FilterNearByDialogFragment();
    }

    public void setmFilterAnchorLisenter(FilterAnchorLisenter filterAnchorLisenter) {
        this.mFilterAnchorLisenter = filterAnchorLisenter;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cancel button has no listener and only dismisses the dialog.
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.nearby_filter_title)
                .setItems(R.array.nearby_filter_sex_items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row index selects from SEX_VALUES, so row 2 sends 0. A null listener
                        // or an index outside the array sends nothing, and the list dialog closes
                        // on a tap either way.
                        if (mFilterAnchorLisenter != null && which >= 0 && which < SEX_VALUES.length) {
                            mFilterAnchorLisenter.confirm(SEX_VALUES[which]);
                        }
                    }
                })
                .setNegativeButton(R.string.nearby_filter_cancel, null)
                .create();
    }

    public interface FilterAnchorLisenter {
        /**
         * @param sex -1 不筛选，1 男，0 女
         */
        void confirm(int sex);
    }
}
