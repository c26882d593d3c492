package com.ixnetor.community.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * One page of a home page room list (hot, new, nearby, followed). When the followed list is
 * empty, recommend holds anchors to suggest instead.
 */
public class HomePageRoomDataBean extends BaseBean {
    private List<RoomEntity> rooms;
    private List<RecommendEntity> recommend;

    public List<RoomEntity> getRooms() {
        return rooms;
    }

    public List<RecommendEntity> getRecommend() {
        return recommend;
    }

    /**
     * A recommended anchor, handed to the recommendation page in a Bundle.
     */
    public static class RecommendEntity implements Parcelable {
        public int uid;
        public String nickname;
        public String face;

        public RecommendEntity() {
        }

        protected RecommendEntity(Parcel in) {
            uid = in.readInt();
            nickname = in.readString();
            face = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeString(nickname);
            dest.writeString(face);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<RecommendEntity> CREATOR = new Creator<RecommendEntity>() {
            @Override
            public RecommendEntity createFromParcel(Parcel in) {
                return new RecommendEntity(in);
            }

            @Override
            public RecommendEntity[] newArray(int size) {
                return new RecommendEntity[size];
            }
        };
    }
}
