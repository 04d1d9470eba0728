/*
 * Describes one device in a device list by four strings (name, type, detail and tag) and passes it
 * through a Parcel. The Parcel constructor and CREATOR are declared before the accessors, but the
 * read order still matches writeToParcel: machineName, deviceType, machineDetail, maChineTag.
 */
package com.dorvimex.cameraliving.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Describe:设备列表详情实体
 *
 */

public class MachineItem implements Parcelable {
	//机器名称
	private String machineName;
	//设备类型
	private String deviceType;
	//设备详情MaChine
	private String machineDetail;

	private String maChineTag;//设备标签

	public MachineItem() {
	}

	/**
	 * Reads the four strings in the order writeToParcel writes them; changing the order on one
	 * side only would put each value into the wrong field without any error.
	 */
	protected MachineItem(Parcel in) {
		machineName = in.readString();
		deviceType = in.readString();
		machineDetail = in.readString();
		maChineTag = in.readString();
	}

	public static final Creator<MachineItem> CREATOR = new Creator<MachineItem>() {
		@Override
		public MachineItem createFromParcel(Parcel in) {
			return new MachineItem(in);
		}

		@Override
		public MachineItem[] newArray(int size) {
			return new MachineItem[size];
		}
	};

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getMachineDetail() {
		return machineDetail;
	}

	public void setMachineDetail(String machineDetail) {
		this.machineDetail = machineDetail;
	}

	public String getMaChineTag() {
		return maChineTag;
	}

	public void setMaChineTag(String maChineTag) {
		this.maChineTag = maChineTag;
	}

	public String getMachineName() {
		return machineName;
	}

	public void setMachineName(String machineName) {
		this.machineName = machineName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// All four fields are strings, so a null field is written and restored as null.
		parcel.writeString(machineName);
		parcel.writeString(deviceType);
		parcel.writeString(machineDetail);
		parcel.writeString(maChineTag);
	}

}
