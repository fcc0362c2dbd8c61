/*
 * Holds the Service for an autofill click, set once by the constructor and read by getService.
 */
package com.gartalix.plugin.event;

import com.gartalix.plugin.network.model.Service;

public class AutofillClickEvent {
    Service service;

    public AutofillClickEvent(Service service)
    {
        this.service = service;
    }

    public Service getService() {
        return service;
    }
}
