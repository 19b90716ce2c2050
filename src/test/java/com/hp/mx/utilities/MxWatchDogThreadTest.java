package com.hp.mx.utilities;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

/**
 * The watchdog of a daemon's registry binding, with a wait and a time-out of two seconds.
 */
public class MxWatchDogThreadTest
{
    /** Two failed looks with an answer between them are two separate outages, not one. */
    @Test
    public void anAnswerStartsTheOutageTimeAgain() throws Exception
    {
        ServerSocket free = new ServerSocket(0);
        int port = free.getLocalPort();
        free.close();

        // Looks at 2 s (no registry yet), 4 s (answers) and 6 s (gone again).
        MxWatchDogThread watchDog = new MxWatchDogThread("rmi://localhost:" + port + "/mxwatch", null, 2, 2);
        watchDog.start();
        try
        {
            Thread.sleep(3000);
            Registry registry = LocateRegistry.createRegistry(port);
            registry.rebind("mxwatch", registry);
            Thread.sleep(2000);
            UnicastRemoteObject.unexportObject(registry, true);
            Thread.sleep(2000);
            assertTrue(watchDog.isAlive());
        }
        finally
        {
            watchDog.stopThread();
        }
    }
}
