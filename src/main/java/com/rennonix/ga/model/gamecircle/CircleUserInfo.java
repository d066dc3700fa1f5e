/*
 * Carries a circle member's uid, account, name, sex and GrowInfo, converting to and from the
 * Detail message and through a Parcel. The no-argument constructor, and the Detail constructor
 * given null, leave empty strings and GrowInfo.EMPTY_INFO, so growInfo is non-null for later
 * toPbModel calls. writeToParcel and both createFromParcel variants share one field order.
 */
package com.rennonix.ga.model.gamecircle;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Detail;
import unnamed.GrowInfo;

public class CircleUserInfo implements Parcelable {

	public int uid;
	public String account = "";
	public String name = "";
	public int sex;
	public GrowInfo growInfo = GrowInfo.EMPTY_INFO; 

	public CircleUserInfo() {
	}

	/**
	 * A null user keeps every default. Otherwise growInfo is rebuilt as a new GrowInfo from the
	 * user's value.
	 */
	public CircleUserInfo(Detail user) {
		if (user != null) {
			this.uid = user.uid;
			this.account = user.account;
			this.name = user.name;
			this.sex = user.sex;
			this.growInfo = new GrowInfo(user.growInfo);
		}
	}

	/**
	 * Copies the fields one to one, and growInfo is converted through its own toPBModel.
	 */
	public Detail toPbModel() {
		Detail user = new Detail();
		user.uid = this.uid;
		user.account = this.account;
		user.name = this.name;
		user.sex = this.sex;
		user.growInfo = this.growInfo.toPBModel();
		return user;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order here is uid, account, name, sex, growInfo, and both readers below must follow
		// it.
		dest.writeInt(this.uid);
		dest.writeString(this.account);
		dest.writeString(this.name);
		dest.writeInt(this.sex);
		dest.writeParcelable(this.growInfo, flags);
	}

	protected CircleUserInfo(Parcel in) {

	}

	public static final Parcelable.Creator<CircleUserInfo> CREATOR = new Parcelable.ClassLoaderCreator<CircleUserInfo>() {
		public CircleUserInfo createFromParcel(Parcel source) {
			CircleUserInfo user = new CircleUserInfo();
			user.uid = source.readInt();
			user.account = source.readString();
			user.name = source.readString();
			user.sex = source.readInt();
			user.growInfo = source.readParcelable(GrowInfo.class.getClassLoader());
			return user;
		}

		public CircleUserInfo[] newArray(int size) {
			return new CircleUserInfo[size];
		}

		// The loader argument is not used; growInfo is read with GrowInfo's class loader, just as
		// in the one-argument version.
		@Override
		public CircleUserInfo createFromParcel(Parcel source, ClassLoader loader) {
			CircleUserInfo user = new CircleUserInfo();
			user.uid = source.readInt();
			user.account = source.readString();
			user.name = source.readString();
			user.sex = source.readInt();
			user.growInfo = source.readParcelable(GrowInfo.class.getClassLoader());
			return user;
		}
	};

	@Override
	public String toString() {
		return "CircleUserInfo{" +
			"uid=" + uid +
			", account='" + account + '\'' +
			", name='" + name + '\'' +
			", sex=" + sex +
			'}';
	}
}
