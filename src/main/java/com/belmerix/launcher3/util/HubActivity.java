package com.belmerix.launcher3.util;

/**
 * Base of the launcher's hub screens.
 */
public class HubActivity extends BaseActivity {
}
