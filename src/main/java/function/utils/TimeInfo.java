/*
 * Parcelable holder for a start time and an end time as longs; no order between them is checked.
 * writeToParcel and the Parcel constructor must handle the two fields in the same order.
 */
package function.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 【时间信息】<br/>
 * 
 */
public class TimeInfo implements Parcelable {

	public long startTime;
	public long endTime;

	public TimeInfo(long start, long end) {
		startTime = start;
		endTime = end;
	}
	
	public TimeInfo(Parcel in) {
		startTime = in.readLong();
		endTime = in.readLong();
	}

	public TimeInfo() {}

	public long getEndTime() {
		return endTime;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public String toString() {
		return "TimeInfo{" + "startTime=" + startTime + ", endTime=" + endTime
				+ "}";
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeLong(startTime);
		parcel.writeLong(endTime);
	}

	/**
	 * Required by the Parcelable contract; the platform calls it to rebuild single TimeInfo
	 * objects and arrays of them from a Parcel.
	 */
	public static final Parcelable.Creator<TimeInfo> CREATOR =
		new Parcelable.Creator<TimeInfo>() {
			@Override
			public TimeInfo createFromParcel(Parcel in) {
				return new TimeInfo(in);
			}

			@Override
			public TimeInfo[] newArray(int size) {
				return new TimeInfo[size];
			}
		};
	
	
}
