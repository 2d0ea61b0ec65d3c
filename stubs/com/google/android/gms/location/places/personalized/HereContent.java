// Stand-in for the Play-services places type HereContent (a package name with its actions); it
// parcels through the project's HereContentCreator and HereContentActionCreator.
package com.google.android.gms.location.places.personalized;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import places.personalized.parcel.HereContentActionCreator;
import places.personalized.parcel.HereContentCreator;

public class HereContent implements Parcelable {

    public static final Parcelable.Creator<HereContent> CREATOR = new HereContentCreator();

    public final int versionCode;
    private final String packageName;
    private final List<Action> actions;

    public HereContent(int versionCode, String packageName, List<Action> actions) {
        this.versionCode = versionCode;
        this.packageName = packageName;
        this.actions = actions;
    }

    public String getPackageName() {
        return packageName;
    }

    public List<Action> getActions() {
        return actions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        HereContentCreator.writeToParcel(this, parcel);
    }

    public static class Action implements Parcelable {

        public static final Parcelable.Creator<Action> CREATOR = new HereContentActionCreator();

        public final int versionCode;
        private final String actionTitle;
        private final String actionType;

        public Action(int versionCode, String actionTitle, String actionType) {
            this.versionCode = versionCode;
            this.actionTitle = actionTitle;
            this.actionType = actionType;
        }

        public String getActionTitle() {
            return actionTitle;
        }

        public String getActionType() {
            return actionType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            HereContentActionCreator.writeToParcel(this, parcel);
        }
    }
}
