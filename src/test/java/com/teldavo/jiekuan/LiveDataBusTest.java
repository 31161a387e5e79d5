/*
 * Checks under Robolectric that LiveDataBus$MyMutableLiveData does not replay a value set before
 * an observer subscribes, and still delivers the values set later.
 */
package com.teldavo.jiekuan;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveDataBusTest {

    /** An observer added (as a screen does in onCreate) after a value was set gets only the
     * values set later. */
    @Test
    public void observerGetsOnlyLaterValues() {
        LiveDataBus$MyMutableLiveData<String> bus = new LiveDataBus$MyMutableLiveData<>();
        bus.setValue("before");

        // The one-slot array lets the owner lambda return a registry that can only be created
        // after the owner exists, because the registry's constructor needs that owner.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner screen = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(screen);
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        List<Object> received = new ArrayList<>();
        bus.observe(screen, received::add);
        lifecycle[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        // The list is still empty after ON_RESUME has made the observer active, which is the point
        // at which a plain LiveData would hand over its current value.
        assertEquals(Collections.emptyList(), received);

        bus.setValue("after");
        assertEquals(Arrays.asList("after"), received);
    }
}
