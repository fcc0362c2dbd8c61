package com.gartalix.plugin.event;

import com.gartalix.plugin.network.model.Service;

public class AutofillClickEvent {
    Service serviceName;

    public AutofillClickEvent(Service serviceName)
    {
        this.serviceName = serviceName;
    }

    public Service getServiceName() {
        return serviceName;
    }
}
