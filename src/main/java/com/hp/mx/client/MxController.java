/*
 * Contract for registering and removing event listeners on a controller.
 */
package com.hp.mx.client;

import com.hp.mx.event.MxEventListener;

public interface MxController {

    void addListener(MxEventListener listener);

    void removeListener(MxEventListener listener);

    void removeAllListeners();
}
