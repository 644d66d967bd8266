package com.torvivio.xlt;

import com.torvivio.xlt.model.other.EventInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/** Records the types of the app's EventInterface events posted after it was made. */
public class PostedEvents {

    public final List<Integer> types = new ArrayList<>();

    public PostedEvents() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventInterface event) {
        types.add(event.type);
    }
}
