/*
 * Keeps the ordered list of viewers in a live room and shows each as a face in a RecyclerView.
 * Users live in two collections: the users list holds display order, while the backupMember set
 * rejects duplicates and supplies the item count, so both must change together. Order comes from
 * the comparator, which needs the room data from setRespJoinRoom: room guard, month guard and week
 * guard first, then higher level, new users, and later entry time. Guard broadcasts move one user
 * into the top slots and push the displaced one aside, and each full refresh clears the recycled
 * view pool first.
 */
package com.ixnetor.community.ui.biz.live.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnetor.common.util.CollectionsUtils;
import com.ixnetor.common.util.LogUtils;
import com.ixnetor.community.R;
import com.ixnetor.community.entity.im.room.RoomUser;
import com.ixnetor.community.entity.net.room.RespJoinRoom;
import com.ixnetor.community.ui.biz.live.widget.FaceView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ViewerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private ItemOnClickListener listener;
	private RecyclerView recyclerView;//viewer展示的view: recyclerView
	private Context context;
	//当前房间用户对象, 其中包含房间内的守护所有信息
	private RespJoinRoom respJoinRoom;
	//用户信息,按 守护, 普通等级排序后的数据
	public List<RoomUser> users = Collections.synchronizedList(new ArrayList<RoomUser>());
	/**
	 * Rejects repeated users by RoomUser equality; getItemCount reads its size, so a user removed
	 * from users must be removed here too.
	 */
	private Set<RoomUser> backupMember = new HashSet<>();
	
	/**
	 * Returns 0 for every pair until room data is set, and because Collections.sort is stable,
	 * sorting then leaves the order unchanged.
	 */
	private Comparator<RoomUser> comparator = (RoomUser lhs, RoomUser rhs) -> {
		
		if (respJoinRoom == null || lhs == null || rhs == null)
			return 0;
		if (lhs.uid == respJoinRoom.room.guard) {
			return -1;
		} else if (rhs.uid == respJoinRoom.room.guard) {
			return 1;
		} else {
			if (lhs.uid == respJoinRoom.room.monGuard) {
				return -1;
			} else if (rhs.uid == respJoinRoom.room.monGuard) {
				return 1;
			} else {
				if (lhs.uid == respJoinRoom.room.weekGuard) {
					return -1;
				} else if (rhs.uid == respJoinRoom.room.weekGuard) {
					return 1;
					
				} else {
					// Example with no guard involved: lhs level 5 and rhs level 3 give 3 - 5 = -2,
					// so the level-5 user sorts first; on equal levels isnew decides, then
					// enterTime, with later entries first.
					int i = rhs.level - lhs.level;
					if (i == 0) {//等级相等,排新用户,默认top
						int j = rhs.isnew - lhs.isnew;
						if (j == 0) {//都是新用户或者都已是老用户，按默认进入顺序进入
							i = (int) (rhs.enterTime - lhs.enterTime);
						} else {
							return j;
						}
					} else {
						return i;
					}
					return i;
				}
			}
		}
	};
	
	public ViewerAdapter(Context context, RecyclerView recyclerView) {
		super();
		this.recyclerView = recyclerView;
		this.context = context;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.recycle_item_viewer, parent, false);
		
		return new MyViewHolder(view);
	}
	
	public void setRespJoinRoom(RespJoinRoom result) {
		this.respJoinRoom = result;
		LogUtils.debug("chenhj, viewer -> setRespJoinRoom");
	}
	
	/**
	 * Inserts one user at its sorted place instead of re-sorting, which relies on users already
	 * being in comparator order; a repeated user is ignored and causes no refresh.
	 */
	public synchronized void viewerAdd(RoomUser usersEntity) {
		boolean addSuccess = backupMember.add(usersEntity);
		if (addSuccess) {
			int index = 0;
			if (!users.isEmpty()) {
				index = CollectionsUtils.binaryInsert(users, usersEntity, 0, users.size() - 1, comparator);
			}
			users.add(index, usersEntity);
			notifyDataSetChange();
		}
	}
	
	/**
	 * Appends every user not seen before, then sorts the whole list once and refreshes even when
	 * nothing was added.
	 */
	public synchronized void viewerAdd(List<RoomUser> users) {
		LogUtils.debug("chenhj, viewer -> viewerAdd []");
		for (int i = 0; i < users.size(); i++) {
			RoomUser usersEntity = users.get(i);
			boolean addSuccess = backupMember.add(usersEntity);
			if (addSuccess) {
				this.users.add(usersEntity);
			}
		}
		order();
		notifyDataSetChange();
	}
	
	private boolean isRespJoinRoomNull() {
		return respJoinRoom == null || respJoinRoom.room == null;
	}
	
	/**
	 * Also drops the room data, so guard broadcasts and viewerOut do nothing until setRespJoinRoom
	 * is called again.
	 */
	public void cleanAll() {
		users.clear();
		backupMember.clear();
		respJoinRoom = null;
		notifyDataSetChange();
	}
	
	/**
	 * 顺位排序
	 */
	private void order() {
		Collections.sort(users, comparator);
	}
	
	// 广播(广播)房间守护
	public void guardChange(int uid) {
		// The new guard is recorded before moving anyone, so the comparator and binding already
		// see it; a uid not in users only updates the room data.
		if (isRespJoinRoomNull()) return;
		respJoinRoom.room.guard = uid;
		int index = -1;
		RoomUser entity = null;
		for (int i = 0; i < users.size(); i++) {
			RoomUser usersEntity = users.get(i);
			if (usersEntity.uid == uid) {
				index = i;
				entity = usersEntity;
				break;
			}
		}
		guardChangeDataActs(entity, index, 0);
	}
	
	//广播月守
	public void monGuardChange(int uid) {
		if (isRespJoinRoomNull()) return;
		respJoinRoom.room.monGuard = uid;
		if (respJoinRoom.room.guard != uid) {// 如果设置的新的月守不是房间守护则更新用户数据;
			int addIndex = 0;
			int index = -1;
			RoomUser entity = null;
			if (!users.isEmpty() && users.get(0).uid == respJoinRoom.room.guard) {// 如果房间守护位于第一个则添加新的守护到1号位
				addIndex = 1;
			}
			for (int i = 0; i < users.size(); i++) {
				RoomUser usersEntity = users.get(i);
				if (usersEntity.uid == uid) {
					index = i;
					entity = usersEntity;
					break;
				}
			}
			guardChangeDataActs(entity, index, addIndex);
		} else {// 如果新的守护为房间守护则只广播
			safeNotifyGuardRage();
		}
	}
	
	//广播周守
	public void weekGuardChange(int uid) {
		if (isRespJoinRoomNull()) return;
		respJoinRoom.room.weekGuard = uid;
		// 如果设置的新的周守既不是房间守护也不是月守则更新用户数据;
		if (respJoinRoom.room.guard != uid && respJoinRoom.room.monGuard != uid) {
			int addIndex = 0;
			if (!users.isEmpty() && users.get(0).uid == respJoinRoom.room.guard) {// 更新守护的方式为: 先删除原守护,然后根据守护位置在对应的位置添加新的守护
				if (users.size() > 1 && users.get(1).uid == respJoinRoom.room.monGuard) { // 如果第二位为月守则添加周守到3号位
					addIndex = 2;
				} else {
					addIndex = 1;
				}
			} else {
				if (!users.isEmpty() && users.get(0).uid == respJoinRoom.room.monGuard) { // 如果第一位为月守则添加周守到2号位
					addIndex = 1;
				}
			}
			
			int index = -1;
			RoomUser entity = null;
			if (!users.isEmpty() && users.get(0).uid == respJoinRoom.room.guard) {// 如果房间守护位于第一个则添加新的守护到1号位
				addIndex = 1;
			}
			for (int i = 0; i < users.size(); i++) {
				RoomUser usersEntity = users.get(i);
				if (usersEntity.uid == uid) {
					index = i;
					entity = usersEntity;
					break;
				}
			}
			guardChangeDataActs(entity, index, addIndex);
		} else {// 如果新的守护为房间守护或者月守则只广播
			safeNotifyGuardRage();
		}
	}
	
	// 以下为根据用户在viewer中的位置替换该用户与当前位于addIndex位置上的用户的位置
	private void guardChangeDataActs(RoomUser usersEntity, int index, int addIndex) {
		// A user not found in the list leaves the order and the view untouched.
		if (index == -1 || usersEntity == null)
			return;
		// Example: users [A,B,C,D,E,F] with old guard A and new guard D at index 3, addIndex 0:
		// moving D gives [D,A,B,C,E,F]; A at index 1 is taken out and, holding no guard role, goes
		// back at index 4, giving [D,B,C,E,A,F].
		users.remove(index);
		users.add(addIndex, usersEntity);
		
		// 后面没有可换位的用户时只刷新
		if (addIndex + 1 >= users.size()) {
			notifyDataSetChange();
			return;
		}
		
		//原守护用户
		RoomUser userOldGuard = users.get(addIndex + 1);
		users.remove(addIndex + 1);
		
		
		// The three-slot range is counted after the displaced user has been removed, so with only
		// two users left the search covers slots 0 to 2.
		int oldGuardNewIndex;
		//仍是守护则在前3位中按规则插入，否则放到第5位或末尾
		if(userOldGuard.uid == respJoinRoom.room.guard || userOldGuard.uid == respJoinRoom.room.monGuard || userOldGuard.uid == respJoinRoom.room.weekGuard){
			//根据等级找规则插入新位置
			oldGuardNewIndex = CollectionsUtils.binaryInsert(users, userOldGuard, 0, getSafeTop3Count(), comparator);
			
		}else{
			if (users.size()>4)
				oldGuardNewIndex =4;
			else
				oldGuardNewIndex = users.size();
		}

		users.add(oldGuardNewIndex, userOldGuard);
		notifyDataSetChange();// 刷新UI
	}
	
	
	/**
	 * Refreshes only the top slots, at most three, where the guard mark is drawn; it is used when
	 * a broadcast does not change the order.
	 */
	private void safeNotifyGuardRage() {
		if (users != null) {
			int guardCount = getSafeTop3Count();
			notifyItemRangeChanged(0, guardCount);
		}
	}
	
	private int getSafeTop3Count() {
		return users.size() < 3 ? users.size() : 3;
	}
	
	/**
	 * Clearing the recycled pool before the full refresh makes the RecyclerView create fresh
	 * holders instead of rebinding pooled ones.
	 */
	private void notifyDataSetChange() {
		LogUtils.i("ViewerAdapter notifyDataSetChange");
		RecyclerView.RecycledViewPool p = recyclerView.getRecycledViewPool();
		p.clear();
		
		notifyDataSetChanged();
		
	}


	private void notifyItemChange(int i) {
		LogUtils.i("ViewerAdapter notifyItemChange");
		RecyclerView.RecycledViewPool p = recyclerView.getRecycledViewPool();
		p.clear();

		notifyItemChanged(i);

	}
	
	/**
	 * Needs room data set; stops at the first matching uid, and a user absent from the list
	 * changes nothing.
	 */
	public void viewerOut(int uid) {
		if (isRespJoinRoomNull()) return;
		for (int i = 0; i < users.size(); i++) {
			RoomUser usersEntity = users.get(i);
			if (usersEntity.uid == uid) {
				users.remove(i);
				notifyDataSetChange();
				if (i == 0) {
					// Slot 0 gets an extra single-item refresh on top of the full one.
					notifyItemChange(0);// 刷新第一个位置上的数据
				}
				backupMember.remove(usersEntity);
				break;
			}
		}
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final RoomUser usersEntity = users.get(position);
		FaceView faceView = (FaceView) holder.itemView.findViewById(R.id.faceview);
		if (respJoinRoom != null) {
			// The guard mark is set only when room data exists and only for the first three
			// positions, the slots guards are moved into.
			if (position <= 2) {
				faceView.setGuiren(
						usersEntity.uid == respJoinRoom.room.guard || usersEntity.uid == respJoinRoom.room.monGuard
								|| usersEntity.uid == respJoinRoom.room.weekGuard ? true : false);
			} else {//在viewer大于3个人的情况下设置守护标记为false, 处理异常移动导致错位
				faceView.setGuiren(false);
			}
		}
		faceView.setFaceData(usersEntity.level, usersEntity.face, usersEntity.isnew);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (listener != null && users != null) {
					try {
						// Reads the holder's position at click time rather than the bound
						// position, so a row moved since binding reports its current user; an
						// out-of-range index is caught and printed.
						listener.itemOnClick(users.get(holder.getLayoutPosition()));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	@Override
	public int getItemCount() {
		// The count comes from the duplicate-check set and matches users only while every add and
		// remove touches both.
		return backupMember.size();
	}
	
	private class MyViewHolder extends RecyclerView.ViewHolder {
		public MyViewHolder(View itemView) {
			super(itemView);
		}
	}
	
	public void setItemOnClickListener(ItemOnClickListener listener) {
		this.listener = listener;
	}
	
	public interface ItemOnClickListener {
		void itemOnClick(RoomUser entity);
	}
	
}
