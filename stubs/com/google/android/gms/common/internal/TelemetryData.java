// Stand-in for Google Play services' client framework (a host that cannot run here): the telemetry
// data, a version and its events, sent in a Parcel.
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class TelemetryData implements Parcelable {
    private final int version;
    private final List<String> events;

    public TelemetryData(int version, List<String> events) {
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

    public static final Creator<TelemetryData> CREATOR = new Creator<TelemetryData>() {
        @Override
        public TelemetryData createFromParcel(Parcel in) {
            int version = in.readInt();
            return new TelemetryData(version, in.createStringArrayList());
        }

        @Override
        public TelemetryData[] newArray(int size) {
            return new TelemetryData[size];
        }
    };
}
