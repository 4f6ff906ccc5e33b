package com.belmerix.launcher3.cpa;

/**
 * An app install offer as a click hands it to AppCpaClickHandler.
 */
public class AppCpa {
    public int offerId;
    public String title;
    public String installUri;
    public String packageName;
    public String publisher;
    public String appIdSub;
    public String gaIdSub;
}
