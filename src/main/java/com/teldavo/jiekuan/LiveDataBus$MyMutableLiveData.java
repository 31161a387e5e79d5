/*
 * Subclasses MutableLiveData so that an observer registered through observe does not receive the
 * value set before it subscribed. After normal registration, hook uses reflection on private
 * LiveData fields to find that observer's wrapper and copy the LiveData's current version into the
 * wrapper's last-seen version. Any reflection failure is printed and swallowed, and the observer
 * then keeps the stock sticky behaviour.
 */
package com.teldavo.jiekuan;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

@SuppressWarnings("unchecked")
public class LiveDataBus$MyMutableLiveData<T> extends MutableLiveData {
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer observer) {
        super.observe(owner, observer);
        try {
            // Must run after super.observe, because the wrapper entry only exists once the
            // observer is registered.
            hook(observer);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Aligns the wrapper's last version with the current one so that a new observer does not get the sticky value
    private void hook(@NonNull Observer<T> observer) throws Exception {
        Class<LiveData> classLiveData = LiveData.class;
        // The field is private to LiveData, so it is looked up on LiveData.class rather than on
        // this subclass.
        Field fieldObservers = classLiveData.getDeclaredField("mObservers");
        fieldObservers.setAccessible(true);
        Object objectObservers = fieldObservers.get(this);
        Class<?> classObservers = objectObservers.getClass();
        Method methodGet = classObservers.getDeclaredMethod("get", Object.class);
        methodGet.setAccessible(true);
        // The lookup returns a Map.Entry keyed by the observer, and the wrapper is the entry's
        // value.
        Object objectWrapperEntry = methodGet.invoke(objectObservers, observer);
        Object objectWrapper = null;
        if (objectWrapperEntry instanceof Map.Entry) {
            objectWrapper = ((Map.Entry<?, ?>) objectWrapperEntry).getValue();
        }
        if (objectWrapper == null) {
            throw new NullPointerException("Wrapper can not be bull!");
        }
        // The wrapper's runtime class extends the class that declares mLastVersion, so the field
        // is read from the superclass.
        Class<?> classObserverWrapper = objectWrapper.getClass().getSuperclass();
        Field fieldLastVersion = classObserverWrapper.getDeclaredField("mLastVersion");
        fieldLastVersion.setAccessible(true);
        Field fieldVersion = classLiveData.getDeclaredField("mVersion");
        fieldVersion.setAccessible(true);
        Object objectVersion = fieldVersion.get(this);
        fieldLastVersion.set(objectWrapper, objectVersion);
    }
}
