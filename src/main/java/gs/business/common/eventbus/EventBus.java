/*
 * Keeps a flat list of subscriptions, one per handler method of each registered object, and
 * delivers posted events to them by reflection. register scans the object's public methods for the
 * four handler names taking one parameter. post picks the subscriptions whose parameter type
 * accepts the event and runs each according to its thread mode. deliver checks again that the
 * subscription is still listed before invoking it. The instance lock guards the list, but delivery
 * itself runs outside that lock. StartFragment and StartActivity only open pages and do not use
 * the subscription list.
 */
package gs.business.common.eventbus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gs.business.view.GSCommonActivity;

/**
 * The app's publish/subscribe bus. A registered object receives, through its public one-argument
 * methods named onEvent (on the posting thread), onEventMainThread (on the main thread),
 * onEventBackgroundThread (off the main thread) or onEventAsync (on a pool thread), every posted
 * event whose class fits the argument type, until it is unregistered.
 */
public class EventBus {

    private static final String TAG = "EventBus";

    /**
     * volatile makes the double-checked creation in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile EventBus defaultInstance;

    private final List<Subscription> subscriptions = new ArrayList<Subscription>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool runs ASYNC handlers, and BACKGROUND handlers posted from the main thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private enum ThreadMode {POSTING, MAIN, BACKGROUND, ASYNC}

    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final Class<?> eventType;
        final ThreadMode mode;

        Subscription(Object subscriber, Method method, Class<?> eventType, ThreadMode mode) {
            this.subscriber = subscriber;
            this.method = method;
            this.eventType = eventType;
            this.mode = mode;
        }
    }

    public static EventBus getDefault() {
        if (defaultInstance == null) {
            synchronized (EventBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new EventBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Registering an object twice has no further effect.
     */
    public synchronized void register(Object subscriber) {
        // The check is by identity; an object with no handler methods adds nothing, so this test
        // still finds it unregistered afterwards.
        if (isRegistered(subscriber)) {
            return;
        }
        // getMethods returns public methods, inherited ones included, so a handler declared in a
        // superclass also subscribes; one object may get several subscriptions.
        for (Method method : subscriber.getClass().getMethods()) {
            ThreadMode mode = modeOf(method.getName());
            if (mode == null || method.getParameterTypes().length != 1
                    || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            subscriptions.add(new Subscription(subscriber, method, method.getParameterTypes()[0], mode));
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return true;
            }
        }
        return false;
    }

    public synchronized void unregister(Object subscriber) {
        // Walking backwards lets remove(i) run without shifting the entries not yet visited.
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            if (subscriptions.get(i).subscriber == subscriber) {
                subscriptions.remove(i);
            }
        }
    }

    public void post(final Object event) {
        // Matching is done on a snapshot taken under the lock; a null event matches nothing, since
        // isInstance(null) is false.
        List<Subscription> targets = new ArrayList<Subscription>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                // An event fits every subscription whose parameter is its class or a supertype: a
                // String goes to both onEvent(String) and onEvent(Object).
                if (s.eventType.isInstance(event)) {
                    targets.add(s);
                }
            }
        }
        // The posting thread decides MAIN and BACKGROUND delivery: each runs inline when already
        // on the right kind of thread and is handed over otherwise.
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Subscription s : targets) {
            Runnable delivery = new Runnable() {
                @Override
                public void run() {
                    deliver(s, event);
                }
            };
            switch (s.mode) {
                case MAIN:
                    if (onMain) {
                        delivery.run();
                    } else {
                        mainHandler.post(delivery);
                    }
                    break;
                case BACKGROUND:
                    if (onMain) {
                        executor.execute(delivery);
                    } else {
                        delivery.run();
                    }
                    break;
                case ASYNC:
                    executor.execute(delivery);
                    break;
                default:
                    delivery.run();
            }
        }
    }

    /**
     * Opens the fragment page in a GSCommonActivity.
     */
    public void StartFragment(Class<?> fragmentClass, FragmentActivity activity, Bundle args) {
        GSCommonActivity.start(activity, fragmentClass, args);
    }

    public void StartActivity(Class<? extends Activity> activityClass, Activity activity, Bundle args) {
        Intent intent = new Intent(activity, activityClass);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivity(intent);
    }

    private void deliver(Subscription s, Object event) {
        synchronized (this) {
            // A subscription removed after post chose it, for example before a queued main-thread
            // delivery runs, is skipped; contains compares by identity because Subscription keeps
            // Object's equals.
            if (!subscriptions.contains(s)) {
                return;
            }
        }
        try {
            s.method.invoke(s.subscriber, event);
        } catch (InvocationTargetException e) {
            // A handler's exception is logged with its own cause and is not passed to the poster,
            // so later deliveries still run.
            Log.e(TAG, "subscriber " + s.subscriber.getClass().getName() + " failed", e.getCause());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "cannot call " + s.method, e);
        }
    }

    private static ThreadMode modeOf(String name) {
        if ("onEvent".equals(name)) {
            return ThreadMode.POSTING;
        } else if ("onEventMainThread".equals(name)) {
            return ThreadMode.MAIN;
        } else if ("onEventBackgroundThread".equals(name)) {
            return ThreadMode.BACKGROUND;
        } else if ("onEventAsync".equals(name)) {
            return ThreadMode.ASYNC;
        }
        return null;
    }
}
