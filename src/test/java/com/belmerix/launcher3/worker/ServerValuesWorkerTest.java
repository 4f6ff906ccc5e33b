package com.belmerix.launcher3.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.TestDriver;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The remote-config worker, scheduled by the app's start and run by WorkManager's test driver. */
@RunWith(RobolectricTestRunner.class)
public class ServerValuesWorkerTest {

    @Test
    public void periodicRunSetsDefaultsAndPersistsNothingWhenNothingIsActivated() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(context,
                new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        // the app's start enqueues it
        RuntimeEnvironment.getApplication().onCreate();

        WorkManager workManager = WorkManager.getInstance(context);
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork("ServerValues").get();
        assertEquals(1, infos.size());
        TestDriver driver = WorkManagerTestInitHelper.getTestDriver(context);
        driver.setAllConstraintsMet(infos.get(0).getId());
        driver.setPeriodDelayMet(infos.get(0).getId());

        // the in-app defaults answer for keys no server supplied
        assertTrue(FirebaseRemoteConfig.getInstance().getBoolean(ServerValues.NATIVE_ADS_ENABLED));
        // the stand-in activates nothing: nothing is persisted and the period goes on
        assertEquals(0, ServerValues.getLastUpdated(context));
        assertEquals(WorkInfo.State.ENQUEUED,
                workManager.getWorkInfoById(infos.get(0).getId()).get().getState());
    }
}
