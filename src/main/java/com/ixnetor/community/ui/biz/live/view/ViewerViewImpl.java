/*
 * Viewer-side live view. It shows the received stream in a lazily created surface, drives a
 * waiting overlay from integer anchor and loading states, and delegates room paging to a vertical
 * pager adapter supplied through initVerticalPagerAdapter. When the user swipes between rooms,
 * setOnLoadingBitmap picks a neighbouring anchor's preloaded bitmap, and getLoadingBitmap
 * substitutes it for the model's placeholder while recording whether it did so. The adapter must
 * be set before any method that delegates to it, since those methods dereference it directly.
 */
package com.ixnetor.community.ui.biz.live.view;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixnetor.common.base.BaseView;
import com.ixnetor.common.util.ImageUtil;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.common.util.ResourceUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.constant.DialogID;
import com.ixnetor.community.entity.net.RoomLiveEntity;
import com.ixnetor.community.ui.biz.live.contract.ViewerContract;
import com.ixnetor.community.ui.biz.live.fragment.ViewerFragment;
import com.ixnetor.community.ui.biz.live.widget.ViewerSurfaceView;
import com.ixnetor.community.ui.widget.RoomVerticalPagerAdapter;
import com.ixnetor.community.ui.widget.dialog.CustomDialog;
import com.ixnetor.community.util.CustomDialogUtils;

public class ViewerViewImpl extends ViewerContract.ViewerView<ViewerContract.ViewerPresent>
{
    private ViewerSurfaceView viewerSurfaceView;
    private RoomVerticalPagerAdapter mRoomVerticalPagerAdapter;
    /**
     * Holds the bitmap to show while the next room loads. Either setOnLoadingBitmap overload sets
     * it, and finish and reset clear it.
     */
    private Bitmap mOnLoadingBitmap;
    private ImageView mCloseView;
    /**
     * Tracks whether the display view is attached; addDisplayView and removeDisplayView toggle it.
     */
    private boolean mIsAddDisplayView;
    /**
     * Set by getLoadingBitmap: true when it returned mOnLoadingBitmap instead of the caller's
     * bitmap.
     */
    private boolean mIsLoaingBitmapBlued;

    public ViewerViewImpl(BaseView view, ViewerFragment fragment)
    {
        super(view, fragment);
    }


    @Override
    public View getDisplayView()
    {
        if (viewerSurfaceView==null)
        {
            viewerSurfaceView=new ViewerSurfaceView(getContext());
        }
        return viewerSurfaceView;
    }


    @Override
    public void showExitRoomDialog(String tips)
    {
        this.showSingleButtonDialogAndExit(tips);
    }

    @Override
    public void anchorStateChange(int state)
    {
        // State 0 hides the wait overlay, state 1 shows it with wait type 2, and any other value
        // leaves it unchanged.
        switch (state)
        {
            case 0:
                liveWaitView.setVisibility(View.GONE);
                break;
            case 1:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoadingViewState(int type, Bitmap modelLoadingBitmap)
    {
        // The blur flag comes from the most recent getLoadingBitmap call, so it matches this
        // bitmap only if that call produced it. Bitmap and flag are applied even for type 1, which
        // hides the overlay.
        liveWaitView.setLoadBitmap(modelLoadingBitmap,isLoaingBitmapBlued());
        switch (type)
        {
            case 0:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(1);
                break;
            case 1:
                liveWaitView.setVisibility(View.GONE);
                break;
            case 2:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(2);
                break;
            case 3:
                liveWaitView.setVisibility(View.VISIBLE);
                liveWaitView.setViewWaitType(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAnchorMode(int mode)
    {
        switch (mode)
        {
            default:
                break;
        }
    }

    @Override
    public void initVerticalPagerAdapter(RoomVerticalPagerAdapter pagerAdapter)
    {
        mRoomVerticalPagerAdapter=pagerAdapter;
    }

    @Override
    public void resetRoomPagerViewPresentMode(ViewerContract.ViewerView view, ViewerContract.ViewerPresent present, ViewerContract.ViewerModel model)
    {
        mRoomVerticalPagerAdapter.ready(view,present,model);
    }

    @Override
    public void preloadOffscreenAnchorAvatar(String preOneAnchorAvatarUrl, String nextOneAnchorAvatarUrl)
    {
        mRoomVerticalPagerAdapter.preloadOffscreenAnchorAvatar(preOneAnchorAvatarUrl, nextOneAnchorAvatarUrl);
    }

    @Override
    public void setOnLoadingBitmap(int curPos, int nextPos)
    {
        // Stays null when the move is neither a single step nor a wrap; for example, curPos 3 to
        // nextPos 3 gives offPos 0 and matches neither branch.
        Bitmap temp = null;
        int offPos = nextPos - curPos;
        if (offPos != -1 && (curPos != 0 || nextPos <= 1))
        {
            // A forward step or a wrap back to page 0 takes the next bitmap. For example, 3 to 4
            // gives offPos 1, and 5 to 0 matches nextPos 0 with curPos above 1.
            if (offPos == 1 || (nextPos == 0 && curPos > 1))
            {
                temp = mRoomVerticalPagerAdapter.getNextOneBitmap();
            }
        } else
        {
            // Reached for a backward step (offPos -1, e.g. 3 to 2) or for a jump from page 0 to a
            // page above 1 (e.g. 0 to 5), which is treated as a backward wrap.
            temp = mRoomVerticalPagerAdapter.getPreOneBitmap();
        }
        mOnLoadingBitmap = temp;
    }

    @Override
    public void setOnLoadingBitmap(Bitmap onAnchorFaceBitmap)
    {
        // Only the blurred copy is kept, produced by passing 10 to ImageUtil.getBlurBitmap.
        mOnLoadingBitmap = ImageUtil.getBlurBitmap(onAnchorFaceBitmap,10);
    }

    @Override
    public Bitmap getLoadingBitmap(Bitmap modelLoading)
    {
        // A preselected neighbour bitmap wins over the model's placeholder; the flag records which
        // one was returned.
        if (mOnLoadingBitmap != null)
        {
            mIsLoaingBitmapBlued=true;
            modelLoading = mOnLoadingBitmap;
        }
        else {
            mIsLoaingBitmapBlued=false;
        }
        return modelLoading;
    }

    @Override
    public ViewGroup getShowingContainer()
    {
        return mRoomVerticalPagerAdapter.getShowingContainer();
    }

    @Override
    public void finish()
    {
        long start = System.currentTimeMillis();
        // exitRoom runs only if the presenter reports the room not yet exited, for example after
        // showSingleButtonDialogAndExit has already called it. withFinish runs in every case.
        if (!getRealPresent().hasExitedRoom())
        {
            getRealPresent().exitRoom();
        }
        getRealPresent().withFinish();
        // Logs the milliseconds spent on the exit and finish calls.
        LogUtils.debug("tester, exitRoomCostTime -> " + (System.currentTimeMillis() - start));
        mOnLoadingBitmap = null;
        liveWaitView.setViewWaitType(4);
        // reset runs after the superclass finish and calls setCloseViewVisibility, so mCloseView
        // must already be set.
        super.finish();
        reset();
    }

    @Override
    public void initLocalAnchorMsg(RoomLiveEntity roomEntity)
    {
        liveContentTopView.initLocalAnchorMsg(roomEntity);
    }


    @Override
    public void setPagerScrollable(boolean isScrollable)
    {
        mRoomVerticalPagerAdapter.setScrollable(isScrollable);
    }

    @Override
    public void setCloseView(ImageView closeView)
    {
        mCloseView = closeView;
    }

    @Override
    public void setCloseViewVisibility(int visibility)
    {
        // setCloseView must be called first; setViewMode and reset also reach this line.
        mCloseView.setVisibility(visibility);
    }

    @Override
    public void setViewMode(int mode)
    {
        super.setViewMode(mode);
        // Mode 2 hides the close button but keeps its space (INVISIBLE), mode 3 shows it, and
        // other modes get only the superclass handling.
        switch (mode)
        {
            case 2:
                this.setCloseViewVisibility(View.INVISIBLE);
                break;
            case 3:
                this.setCloseViewVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void showSingleButtonDialogAndExit(String msg)
    {
        // The room is exited before the dialog appears. The button cancels the dialog and calls
        // finish, which skips exitRoom if the presenter reports the exit done.
        getRealPresent().exitRoom();
        CustomDialog dialog=CustomDialogUtils.showTextSingleButtonDialog(getContext(), ResourceUtils.getString(R.string.tips), msg, new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                cancelDialog(DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
                finish();
            }
        });
        showDialog(dialog,DialogID.ROOM_SINGLE_BUTTON_AND_EXIT_DIALOG);
    }


    @Override
    public void reset()
    {
        super.reset();
        setCloseViewVisibility(View.VISIBLE);
        // Clearing the loading bitmap makes the next getLoadingBitmap fall back to the model's
        // bitmap.
        mOnLoadingBitmap=null;
    }



    @Override
    public void roomListChange()
    {
        mRoomVerticalPagerAdapter.listChange();
    }


    @Override
    public boolean isAddedDisplayView()
    {
        return mIsAddDisplayView;
    }

    @Override
    public boolean isLoaingBitmapBlued() {
        return mIsLoaingBitmapBlued;
    }

    @Override
    public void addDisplayView()
    {
        super.addDisplayView();
        // The flag is set only after the superclass call returns.
        mIsAddDisplayView=true;
    }

    @Override
    public void removeDisplayView()
    {
        super.removeDisplayView();
        mIsAddDisplayView=false;
    }
}
