package com.braralor.at;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Runs a test of the app under Robolectric, its host, against the backend stand-in (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Host host;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void startHost() throws Exception {
        StubServer.load();
        host = new Host(RuntimeEnvironment.getApplication());
    }
}
