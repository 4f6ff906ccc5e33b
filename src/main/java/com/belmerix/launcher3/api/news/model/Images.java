package com.belmerix.launcher3.api.news.model;

import com.belmerix.launcher3.util.GsonSerializable;

/** The images of a feed entry (its "fm" object); FeedItem carries it as a whole. */
public class Images implements GsonSerializable {
}
