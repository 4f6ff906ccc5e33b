/*
 * Holds one news feed entry, filled by Gson from JSON whose keys are the short names in each
 * @SerializedName, and moved between Android components as a Parcelable. writeToParcel writes all
 * thirteen fields with writeValue, and the Parcel constructor reads them back with readValue in
 * the same order, so the two lists must stay aligned. Inserting, removing or reordering a field in
 * only one of them shifts every later value and breaks the casts. CREATOR is what Android uses to
 * rebuild instances, and the setters let callers replace the link, title, image and source after
 * parsing.
 */
package com.belmerix.launcher3.api.news.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.belmerix.launcher3.util.GsonSerializable;

public class FeedItem implements Parcelable, GsonSerializable {
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("fi")
    private int sourceId;

    @Expose
    @SerializedName("ui")
    private String link;

    @Expose
    @SerializedName("t")
    private String title;

    @Expose
    @SerializedName("b")
    private String body;

    @Expose
    @SerializedName("im")
    private String image;

    @Expose
    @SerializedName("cu")
    private String subscriptionLink;

    /**
     * Both dates are kept as the raw strings from the JSON; no parsing happens in this class.
     */
    @Expose
    @SerializedName("pd")
    private String publishDate;

    @Expose
    @SerializedName("cd")
    private String createdDate;

    @Expose
    @SerializedName("rci")
    private int rci;

    @Expose
    @SerializedName("fn")
    private String source;

    @Expose
    @SerializedName("rc")
    private String category;

    @Expose
    @SerializedName("fm")
    private Images images;

    /**
     * Public no-argument constructor leaves every field at its default, so a key missing from the
     * JSON leaves a null string or a zero int.
     */
    public FeedItem() {
    }

    public String getBody() {
        return body;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSource() { return source; }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setSource(String source) { this.source = source; }

    public void setTitle(String title) { this.title = title; }

    /**
     * Lists every field, including those without getters, so log output shows the full parsed
     * entry.
     */
    @Override
    public String toString() {
        return "FeedItem{" +
                "id=" + id +
                ", sourceId=" + sourceId +
                ", link='" + link + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", image='" + image + '\'' +
                ", subscriptionLink='" + subscriptionLink + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", createdDate='" + createdDate + '\'' +
                ", rci=" + rci +
                ", source='" + source + '\'' +
                ", category='" + category + '\'' +
                ", images=" + images +
                '}';
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: writeValue stores each value with its type tag, and the
        // Parcel constructor below must read the same sequence.
        dest.writeValue(this.id);
        dest.writeValue(this.sourceId);
        dest.writeValue(this.link);
        dest.writeValue(this.title);
        dest.writeValue(this.body);
        dest.writeValue(this.image);
        dest.writeValue(this.subscriptionLink);
        dest.writeValue(this.publishDate);
        dest.writeValue(this.createdDate);
        dest.writeValue(this.rci);
        dest.writeValue(this.source);
        dest.writeValue(this.category);
        dest.writeValue(this.images);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote; the int fields come back boxed from
     * readValue and are unboxed by the cast.
     */
    protected FeedItem(Parcel in) {
        this.id = (int) in.readValue(int.class.getClassLoader());
        this.sourceId = (int) in.readValue(int.class.getClassLoader());
        this.link = (String) in.readValue(String.class.getClassLoader());
        this.title = (String) in.readValue(String.class.getClassLoader());
        this.body = (String) in.readValue(String.class.getClassLoader());
        this.image = (String) in.readValue(String.class.getClassLoader());
        this.subscriptionLink = (String) in.readValue(String.class.getClassLoader());
        this.publishDate = (String) in.readValue(String.class.getClassLoader());
        this.createdDate = (String) in.readValue(String.class.getClassLoader());
        this.rci = (int) in.readValue(int.class.getClassLoader());
        this.source = (String) in.readValue(String.class.getClassLoader());
        this.category = (String) in.readValue(String.class.getClassLoader());
        this.images = (Images) in.readValue(Images.class.getClassLoader());
    }

    /**
     * Android calls createFromParcel to rebuild a FeedItem and newArray to allocate typed arrays
     * when a list of items is unparcelled.
     */
    public static final Parcelable.Creator<FeedItem> CREATOR = new Parcelable.Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(Parcel source) {
            return new FeedItem(source);
        }

        @Override
        public FeedItem[] newArray(int size) {
            return new FeedItem[size];
        }
    };
}
