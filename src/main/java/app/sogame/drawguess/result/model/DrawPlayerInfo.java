/*
 * Player record that can cross Android Parcel boundaries. writeToParcel writes the fields in a
 * fixed order and the protected constructor reads them back in that same order. CREATOR is how the
 * framework reaches that constructor and builds arrays of players.
 */
package app.sogame.drawguess.result.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player of a draw-and-guess room: who, the votes the drawing got, and whether ready.
 */
public class DrawPlayerInfo implements Parcelable {
    public String userId;
    public String userName;
    public String headUrl;
    public int voteCount;
    public boolean ready;

    public DrawPlayerInfo() {
    }

    /**
     * The reads must follow writeToParcel exactly: three strings (userId, userName, headUrl), then
     * voteCount, then the ready flag. A new field has to go in at the same position in both
     * methods.
     */
    protected DrawPlayerInfo(Parcel in) {
        userId = in.readString();
        userName = in.readString();
        headUrl = in.readString();
        voteCount = in.readInt();
        // The ready flag travels as an int, 1 for true and 0 for false; any value other than 1
        // reads back as false.
        ready = in.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(userId);
        out.writeString(userName);
        out.writeString(headUrl);
        out.writeInt(voteCount);
        out.writeInt(ready ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<DrawPlayerInfo> CREATOR = new Creator<DrawPlayerInfo>() {
        @Override
        public DrawPlayerInfo createFromParcel(Parcel in) {
            return new DrawPlayerInfo(in);
        }

        @Override
        public DrawPlayerInfo[] newArray(int size) {
            return new DrawPlayerInfo[size];
        }
    };
}
