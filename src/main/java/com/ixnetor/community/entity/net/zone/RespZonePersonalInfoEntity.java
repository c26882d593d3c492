/*
 * Only the data part can travel between screens as a Parcelable, because the outer reply does not
 * implement it. DataBean writes its scalar fields and then the auth list, and reads them back in
 * the same order through CREATOR. AuthBean does the same for each key and state pair. DataBean's
 * fields have only getters, so their values come from the reply or from the parcel.
 */
package com.ixnetor.community.entity.net.zone;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixnetor.common.base.BaseBean;

import java.util.List;

/**
 * The extra profile data of a zone (birthday, height, school, family, verifications ...). The
 * data part is handed to the info edit screen as a Parcelable.
 */
public class RespZonePersonalInfoEntity extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Parcelable {
        private int uid;
        private String birth;// yyyy-MM-dd
        private String constellation;
        private int height;// 0 未填
        private int weight;// 0 未填
        private String school;
        private String salary;
        private String sign;
        private String family;
        private int familyId;
        private List<AuthBean> auth;

        public DataBean() {
        }

        /**
         * The read order must match writeToParcel field for field; an int read where a String was
         * written shifts everything after it.
         */
        protected DataBean(Parcel in) {
            uid = in.readInt();
            birth = in.readString();
            constellation = in.readString();
            height = in.readInt();
            weight = in.readInt();
            school = in.readString();
            salary = in.readString();
            sign = in.readString();
            family = in.readString();
            familyId = in.readInt();
            // createTypedArrayList gives null when a null list was written, so a reply without
            // auth is still null after the trip.
            auth = in.createTypedArrayList(AuthBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(uid);
            dest.writeString(birth);
            dest.writeString(constellation);
            dest.writeInt(height);
            dest.writeInt(weight);
            dest.writeString(school);
            dest.writeString(salary);
            dest.writeString(sign);
            dest.writeString(family);
            dest.writeInt(familyId);
            // Writes the list length, then each AuthBean through its own writeToParcel, which
            // AuthBean.CREATOR reverses on read.
            dest.writeTypedList(auth);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                // newArray lets the framework allocate typed DataBean arrays when reading them
                // from a parcel.
                return new DataBean[size];
            }
        };

        public int getUid() {
            return uid;
        }

        public String getBirth() {
            return birth;
        }

        public String getConstellation() {
            return constellation;
        }

        public int getHeight() {
            return height;
        }

        public int getWeight() {
            return weight;
        }

        public String getSchool() {
            return school;
        }

        public String getSalary() {
            return salary;
        }

        public String getSign() {
            return sign;
        }

        public String getFamily() {
            return family;
        }

        public int getFamilyId() {
            return familyId;
        }

        /**
         * Returns the held list, not a copy, so changes made through it reach what writeToParcel
         * sends.
         */
        public List<AuthBean> getAuth() {
            return auth;
        }

        /**
         * One verification: key names it ("phoneState", "identityState", "alipayState",
         * "weChatState", "sinaState", "creditState"), state 1 means verified.
         */
        public static class AuthBean implements Parcelable {
            private String key;
            private int state;

            /**
             * AuthBean declares only this constructor, so in this code it is built only from a
             * parcel through CREATOR.
             */
            protected AuthBean(Parcel in) {
                key = in.readString();
                state = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeInt(state);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<AuthBean> CREATOR = new Creator<AuthBean>() {
                @Override
                public AuthBean createFromParcel(Parcel in) {
                    return new AuthBean(in);
                }

                @Override
                public AuthBean[] newArray(int size) {
                    return new AuthBean[size];
                }
            };

            public String getKey() {
                return key;
            }

            public int getState() {
                return state;
            }
        }
    }
}
