/*
 * A Parcelable pair of link text and URL that can render itself as an HTML anchor.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class Link implements Parcelable {

    /**
     * Rebuilds each Link through the Parcel constructor when it is unparceled, and makes typed
     * arrays for batches.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public Link createFromParcel(Parcel parcel) {
            return new Link(parcel);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
    private String text;
    private String url;

    public Link(String text, String url) {
        this.text = text;
        this.url = url;
    }

    public String toHtml() {
        return "<a href=\"" + this.url + "\">" + this.text + "</a>";
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.text);
        parcel.writeString(this.url);
    }

    public Link(Parcel parcel){
        this.text = parcel.readString();
        this.url = parcel.readString();
    }
}
