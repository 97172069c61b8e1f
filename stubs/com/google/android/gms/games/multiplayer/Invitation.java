package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for Google Play games services: an invitation to another player's room.
 */
public class Invitation implements Parcelable {
    private final String id;
    private final Participant inviter;

    public Invitation(String id, Participant inviter) {
        this.id = id;
        this.inviter = inviter;
    }

    /** The invitation id. */
    public String e() {
        return id;
    }

    /** Who sent it. */
    public Participant f() {
        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(id);
        out.writeString(inviter.k());
        out.writeString(inviter.playerId);
        out.writeString(inviter.f());
        out.writeInt(inviter.b());
    }

    public static final Parcelable.Creator<Invitation> CREATOR = new Parcelable.Creator<Invitation>() {
        @Override
        public Invitation createFromParcel(Parcel in) {
            return new Invitation(in.readString(),
                    new Participant(in.readString(), in.readString(), in.readString(), in.readInt()));
        }

        @Override
        public Invitation[] newArray(int size) {
            return new Invitation[size];
        }
    };
}
