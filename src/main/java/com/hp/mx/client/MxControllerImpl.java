/*
 * Manages event listeners for one remote controller through a single local proxy. The first
 * addListener creates the proxy and registers it remotely; later listeners are added to the proxy
 * only. A listener count drives teardown: at zero, removeAllListeners unregisters and drops the
 * proxy, so the next add starts over.
 */
package com.hp.mx.client;

import com.hp.mx.controllers.MxControllerIfc;
import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxRemoteEventProxyIfc;
import com.hp.mx.event.MxRemoteEventProxyImpl;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

public class MxControllerImpl implements MxController {

    private static final String TRACER_NAME = "MxControllerImpl";
    private static final MxTracer DEBUG = new MxTracer("MxControllerImpl");
    private MxControllerIfc myRemoteController = null;
    private MxRemoteEventProxyIfc myEventDispatcher = null;
    /**
     * Tracks myListeners: adding A then B gives 2, removing A gives 1, and removing B gives 0,
     * which tears the proxy down. A duplicate counts twice, and List.remove drops one occurrence
     * at a time.
     */
    private int myListenerCount;
    private final List myListeners = new ArrayList();

    protected MxControllerImpl(MxControllerIfc theRemoteController) {
        DEBUG.enter("MxControllerImpl()");
        MxAssert.assertTrue(theRemoteController != null);
        this.myRemoteController = theRemoteController;
        DEBUG.exit("MxControllerImpl()");
    }

    public void addListener(MxEventListener listener) {
        DEBUG.enter("addListener(MxEventListener)");
        MxAssert.assertTrue(null != listener);
        MxAssert.assertTrue(null != this.myRemoteController);

        try {
            if (null == this.myEventDispatcher) {
                this.myEventDispatcher = new MxRemoteEventProxyImpl();
                this.myRemoteController.addListener(this.myEventDispatcher);
                // Reset here because removeAllListeners leaves the count and list as they were,
                // and a new proxy starts empty.
                this.myListenerCount = 0;
                this.myListeners.clear();
            }

            this.myEventDispatcher.addListener(listener);
            this.myListeners.add(listener);
            ++this.myListenerCount;
        } catch (RemoteException e) {
            // Dropping the proxy makes the next add build and register a new one.
            this.myEventDispatcher = null;
            DEBUG.exception(e);
            DEBUG.exit("addListener(MxEventListener)");
            throw new MxSessionClosedException();
        }

        DEBUG.exit("addListener(MxEventListener)");
    }

    public void removeListener(MxEventListener listener) {
        DEBUG.enter("removeListener(MxEventListener)");
        MxAssert.assertTrue(listener != null);
        if (null != this.myEventDispatcher) {
            try {
                this.myEventDispatcher.removeListener(listener);
                // The count drops only for a listener found in the list; an unknown one changes
                // nothing but still reaches the zero check.
                if (this.myListeners.remove(listener)) {
                    --this.myListenerCount;
                }
                if (this.myListenerCount <= 0) {
                    this.removeAllListeners();
                }
            } catch (RemoteException e) {
                DEBUG.exception(e);
                DEBUG.exit("removeListener(MxEventListener)");
                throw new MxSessionClosedException();
            }
        }

        DEBUG.exit("removeListener(MxEventListener)");
    }

    public void removeAllListeners() {
        DEBUG.enter("removeAllListeners()");
        if (null != this.myEventDispatcher) {
            try {
                this.myRemoteController.removeListener(this.myEventDispatcher);
                this.myEventDispatcher = null;
            } catch (RemoteException e) {
                // Cleared on failure too, so later calls build a fresh proxy instead of reusing
                // this one.
                this.myEventDispatcher = null;
                DEBUG.exception(e);
                DEBUG.exit("removeAllListeners()");
                throw new MxSessionClosedException();
            }
        }

        DEBUG.exit("removeAllListeners()");
    }
}
