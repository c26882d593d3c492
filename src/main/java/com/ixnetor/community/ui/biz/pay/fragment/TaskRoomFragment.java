/*
 * Loads the room tasks once when the view is built and shows them with the server's tips through
 * showTasks. Both empty and failed results go through that same path. Tapping a row starts a chain
 * of requests, each started only from the previous one's success: fetch share content for the task
 * id, share it, report the share as done, then fetch the prize and update the account. Every
 * subscription is added to manage. In the share chain only onSuccess is overridden.
 */
package com.ixnetor.community.ui.biz.pay.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnetor.common.base.BaseBean;
import com.ixnetor.common.base.BaseRecyclerAdapter;
import com.ixnetor.common.base.NullModel;
import com.ixnetor.common.base.NullPresenter;
import com.ixnetor.common.rx.RxCallbackSubscriber;
import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.ImageLoaderHelper;
import com.ixnetor.community.R;
import com.ixnetor.community.base.YzBaseFragment;
import com.ixnetor.community.databinding.FragmentTaskRoomBinding;
import com.ixnetor.community.entity.biz.ShareEntity;
import com.ixnetor.community.entity.net.AccountChangeBean;
import com.ixnetor.community.entity.net.TaskEntity;
import com.ixnetor.community.helper.AccountInfoUtils;
import com.ixnetor.community.net.HttpUtils;
import com.ixnetor.community.share.ShareContentWebpage;
import com.ixnetor.community.share.YzShareManager;
import com.ixnetor.community.util.UiTool;
import com.ixnetor.community.util.YzToastUtils;

/**
 * 赚取宅币: the room tasks with their conditions and prizes, and the server's tips above them.
 * Tapping a task shares what the server gives for it, reports it done and takes the prize.
 */
public class TaskRoomFragment extends YzBaseFragment<FragmentTaskRoomBinding, NullModel, NullPresenter> {

    /**
     * Created in initView, and read by the click listener and by showTasks.
     */
    private TaskAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_room;
    }

    @Override
    protected void initView(Bundle savedInstance) {
        adapter = new TaskAdapter(getContext());
        binding.rvTaskList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvTaskList.setAdapter(adapter);
        // The task id is read from the adapter item at the tapped position when the tap happens,
        // not captured at bind time.
        adapter.setOnItemClickListener((view, position) -> shareTask(adapter.getItem(position).tid));
        loadTasks();
    }

    private void loadTasks() {
        manage.add(HttpUtils.getRoomTaskList().subscribeUiHttpRequest(new RxCallbackSubscriber<TaskEntity>() {
            @Override
            public void onSuccess(TaskEntity result) {
                // result.data may be null, and showTasks treats that like an empty list.
                showTasks(result.data);
            }

            @Override
            public void onFailed(int code, String msg) {
                YzToastUtils.showFailed(code, msg);
                // On failure or exception the stale list is replaced by the empty text, not left
                // showing.
                showTasks(null);
            }

            @Override
            public void onException(Throwable e) {
                YzToastUtils.showNetWorkError();
                showTasks(null);
            }
        }));
    }

    /**
     * tid is final because the nested callbacks use it after this method has returned.
     */
    private void shareTask(final int tid) {
        manage.add(HttpUtils.getShareContent(tid).subscribeUiHttpRequest(new RxCallbackSubscriber<ShareEntity>() {
            @Override
            public void onSuccess(ShareEntity result) {
                // Only title, text and link come from the server; the last two arguments are left
                // null.
                ShareContentWebpage content = new ShareContentWebpage(result.title, result.content, result.href, null, null);
                // The listener is set on the shared share manager before share is called, so this
                // share's success leads to doneShare with this same tid.
                YzShareManager.getInstance().setThirdShareListener(new YzShareManager.IThirdSharePlatformListener() {
                    @Override
                    public void success(int shareType) {
                        doneShare(tid);
                    }

                    @Override
                    public void fail(String result) {
                        // A failed share shows the message it reports and goes no further, so
                        // neither the done report nor the prize is requested.
                        YzToastUtils.show(result);
                    }
                }).share(content, 0, null, 1);
            }
        }));
    }

    private void doneShare(final int tid) {
        // The prize request starts only inside the done report's onSuccess, so a rejected report
        // never asks for a prize.
        manage.add(HttpUtils.doneShare(tid).subscribeUiHttpRequest(new RxCallbackSubscriber<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                manage.add(HttpUtils.getSharePrize(tid).subscribeUiHttpRequest(new RxCallbackSubscriber<AccountChangeBean>() {
                    @Override
                    public void onSuccess(AccountChangeBean prize) {
                        // The account is updated before the toast reads the gold count, so the
                        // toast shows the balance after the prize.
                        AccountInfoUtils.updateAccount(prize);
                        YzToastUtils.show(getString(R.string.task_room_prize, AccountInfoUtils.getCurrentGoldCount()));
                    }
                }));
            }
        }));
    }

    /**
     * No data or no tasks shows the empty text instead of the list.
     */
    private void showTasks(TaskEntity.DataEntity data) {
        // Tips appear only when data exists and its text is not empty; otherwise the view is
        // hidden and keeps its old text.
        boolean hasTips = data != null && !TextUtils.isEmpty(data.tips);
        binding.tvTaskTips.setVisibility(hasTips ? View.VISIBLE : View.GONE);
        if (hasTips) {
            binding.tvTaskTips.setText(data.tips);
        }
        boolean hasTasks = data != null && CollectionsUtils.isNotEmpty(data.tasks);
        // The list and the empty text are shown in turn, never both.
        binding.rvTaskList.setVisibility(hasTasks ? View.VISIBLE : View.GONE);
        binding.tvTaskEmpty.setVisibility(hasTasks ? View.GONE : View.VISIBLE);
        // With no tasks the adapter is given null instead of an empty list.
        adapter.setData(hasTasks ? data.tasks : null);
        adapter.notifyDataSetChanged();
    }

    static class TaskAdapter extends BaseRecyclerAdapter<TaskEntity.TaskBean> {

        TaskAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemViewType(int position) {
            return R.layout.view_task_room_item;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, TaskEntity.TaskBean item, int position) {
            ImageLoaderHelper.getInstance().showSmallImage(UiTool.getSrcPic(item.tpic), (ImageView) holder.get(R.id.iv_task_pic));
            ((TextView) holder.get(R.id.tv_task_title)).setText(item.ttitle);
            ((TextView) holder.get(R.id.tv_task_content)).setText(item.tcontent);
            TextView tvCondition = (TextView) holder.get(R.id.tv_task_condition);
            // The condition is hidden when empty, but its text is still set so a recycled row
            // cannot show another task's condition.
            tvCondition.setVisibility(TextUtils.isEmpty(item.tcondition) ? View.GONE : View.VISIBLE);
            tvCondition.setText(item.tcondition);
            ((TextView) holder.get(R.id.tv_task_prize)).setText(item.tprize);
        }
    }
}
