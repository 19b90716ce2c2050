package com.hp.mx.event;

/**
 *  Used to filter events before they are dispatched
 */

public interface MxEventFilter {


    /**
     *  Filter an event. If return is null the event is discarded
     *
     * @param event the event to filter
     * @return event the filtered event or null if event is discarded
     */

    MxEvent filterEvent(MxEvent event);

}
