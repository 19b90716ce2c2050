/*
 * Expects MxRoleManager.getDefaultManager to throw MxRolePersistenceException when CONFIG points
 * at an empty scratch folder and the repository port is 1.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.utilities.MxPathProperty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The role manager on a repository that can't be reached.
 */
public class MxRoleManagerTest {

    @Rule
    public TemporaryFolder myConfig = new TemporaryFolder();

    @Test(expected = MxRolePersistenceException.class)
    public void unreachableRepositoryIsAPersistenceError() throws Exception {
        System.setProperty("CONFIG", myConfig.getRoot().getPath());
        // Called after CONFIG is set, so an earlier cached CONFIG path does not shadow the new
        // folder.
        MxPathProperty.removeCacheProperty("CONFIG");
        System.setProperty("MX_MAC_ADDRESS", "0000864162DE");
        System.setProperty("MX_REPOSITORY_PORT", "1");

        MxRoleManager.getDefaultManager();
    }
}
