/*
 * A Parcelable record of one evaluation entry, holding a type, a source string, a progress value
 * and a failed flag stored as an int. writeToParcel and CREATOR must keep the same field order
 * (int, string, int, int), or values land in the wrong fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class EvaluationItem implements Parcelable {
	public int type;
	public String source;
	public int progress;
	public int failed;

	public EvaluationItem(int type, String source) {
		this.type = type;
		this.source = source;
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(type);
		out.writeString(source);
		out.writeInt(progress);
		out.writeInt(failed);
	}

	public static final Parcelable.Creator<EvaluationItem> CREATOR = new Parcelable.Creator<EvaluationItem>() {
		public EvaluationItem createFromParcel(Parcel in) {
			// Java evaluates the arguments from left to right, so type is read before source,
			// which matches the order of the writes.
			EvaluationItem item = new EvaluationItem(in.readInt(), in.readString());
			item.progress = in.readInt();
			item.failed = in.readInt();
			return item;
		}

		public EvaluationItem[] newArray(int size) {
			return new EvaluationItem[size];
		}
	};
}
