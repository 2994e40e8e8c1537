// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry data, a version and its
// events, sent in a Parcel.
package k3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class s_2 implements Parcelable {
    private final int version;
    private final List<String> events;

    public s_2(int version, List<String> events) {
        this.version = version;
        this.events = events == null ? null : new ArrayList<>(events);
    }

    public int getVersion() {
        return version;
    }

    public List<String> getEvents() {
        return events;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(version);
        out.writeStringList(events);
    }

    public static final Creator<s_2> CREATOR = new Creator<s_2>() {
        @Override
        public s_2 createFromParcel(Parcel in) {
            int version = in.readInt();
            return new s_2(version, in.createStringArrayList());
        }

        @Override
        public s_2[] newArray(int size) {
            return new s_2[size];
        }
    };
}
