/*
 * Routes calls to listeners by interface. A listener is filed under every IEventHandler
 * sub-interface that its class or its superclasses declare. notifyClients finds a method by name
 * on that interface and invokes it on each listener filed there. All registries are static maps
 * shared across the process, and dispatch runs on the main thread. Listeners can also be grouped
 * under a source object so that removeSource drops them together.
 */
package com.rennonix.ga.base.events;

import android.os.Handler;
import android.os.Looper;

import com.rennonix.ga.base.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EventCenter {
    public static final String TAG = "EventCenter";
    private static Map<Class<? extends IEventHandler>, List<IEventHandler>> sHandlers = new HashMap<>();
    /**
     * Holds one name-to-Method map per interface, built once from getMethods(). Entries are keyed
     * by name alone, so a later method with the same name overwrites an earlier one.
     */
    private static Map<Class<? extends IEventHandler>, Map<String, Method>> sHandlerMethods = new HashMap<>();
    /**
     * Keyed by the source's hashCode() rather than by the object itself.
     */
    private static Map<Integer, List<IEventHandler>> sHandlerSources = new HashMap<>();
    private static Handler sMTHandler = new Handler(Looper.getMainLooper());

    private static void addHandlerMethodsIfNeeded(Class<? extends IEventHandler> clazz) {
        Map<String, Method> methods = sHandlerMethods.get(clazz);
        if (methods == null) {
            methods = new HashMap<>();
            for (Method method : clazz.getMethods()) {
                methods.put(method.getName(), method);
            }
            sHandlerMethods.put(clazz, methods);
        }
    }

    /**
     * 添加事件监听
     * 
     * @param source 需要最终移除的对象，Fragment或者Dialog等
     * @param handler 需要接受事件的对象，Activity或其他实现了{@link IEventHandler}接口的类
     */
    public static void addHandlerWithSource(Object source, IEventHandler handler) {
        if (handler != null) {
            // source must be non-null, because its hash code is the grouping key.
            int sourceCode = source.hashCode();
            List<IEventHandler> handlers = sHandlerSources.get(sourceCode);
            if (handlers == null) {
                handlers = new ArrayList<>();
                sHandlerSources.put(sourceCode, handlers);
            }
            // A handler already listed for this source is skipped, so repeated calls neither
            // duplicate it nor walk its class again.
            if (!handlers.contains(handler)) {
                handlers.add(handler);
                addHandler(handler, handler.getClass());
            }
        }
    }

    /**
     * 移除事件监听
     * 
     * @param source 事件源对象
     */
    public static void removeSource(Object source) {
        int sourceCode = source.hashCode();
        List<IEventHandler> handlers = sHandlerSources.get(sourceCode);
        // The group is dropped before its handlers are removed. Each handler is then taken out of
        // every interface list, including any list it joined through addHandler directly.
        sHandlerSources.remove(sourceCode);
        if (handlers != null) {
            for (IEventHandler handler : handlers) {
                removeHandler(handler);
            }
        }
    }

    /**
     * 添加事件监听
     * 
     * @param clazz 事件类
     * @param handler 需要接受事件的对象
     */
    public static void addHandler(Class<? extends IEventHandler> clazz, IEventHandler handler) {
        if (clazz == null || handler == null) {
            return;
        }
        List<IEventHandler> handlers = sHandlers.get(clazz);
        if (handlers == null) {
            handlers = new ArrayList<>();
            sHandlers.put(clazz, handlers);
        }
        // Ensures that any interface with a handler list also has a method map, which
        // notifyClients relies on when it looks up the method.
        addHandlerMethodsIfNeeded(clazz);

        if (!handlers.contains(handler)) {
            handlers.add(handler);
        }
    }

    /**
     * 递归添加事件监听，添加handler对其所有的的实现的event事件接口
     * 
     * @param handler 事件对象
     * @param clazz 事件class
     */
    private static void addHandler(IEventHandler handler, Class<?> clazz) {
        if (clazz == null) {
            return;
        }
        // getInterfaces() returns only the interfaces this class declares itself; interfaces those
        // extend are not visited. Superclasses are walked by the recursive call below until
        // getSuperclass() returns null. For example, if A extends B and B implements an interface
        // X that extends IEventHandler, A's step finds nothing and B's step files the handler
        // under X.
        Class<?>[] classes = clazz.getInterfaces();
        for (int i = 0; i < classes.length; i++) {
            // This is also true for IEventHandler itself, so a class that declares it directly is
            // filed under IEventHandler.
            if (IEventHandler.class.isAssignableFrom(classes[i])) {
                @SuppressWarnings("unchecked")
                Class<? extends IEventHandler> evenClass = (Class<? extends IEventHandler>) classes[i];
                addHandler(evenClass, handler);
            }
        }
        addHandler(handler, clazz.getSuperclass());
    }

    public static void addHandler(IEventHandler handler) {
        if (handler != null) {
            addHandler(handler, handler.getClass());
        }
    }

    public static void removeHandler(Class<? extends IEventHandler> clazz, IEventHandler handler) {
        if (clazz == null || handler == null) {
            return;
        }
        List<IEventHandler> handlers = sHandlers.get(clazz);
        if (handlers != null) {
            handlers.remove(handler);
        }
    }

    public static void removeHandler(IEventHandler handler) {
        if (handler != null) {
            // Scans every interface list, so the handler is removed wherever it was registered.
            Iterator<List<IEventHandler>> it = sHandlers.values().iterator();
            while (it.hasNext()) {
                it.next().remove(handler);
            }
        }
    }

    public static void notifyClients(final Class<? extends IEventHandler> clazz, final String method, final Object... args) {
        if (clazz == null || method == null || method.length() == 0) {
            return;
        }

        // Off the main thread, the same call is posted to the main looper and this call returns at
        // once, so handlers run later and only on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            sMTHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyClients(clazz, method, args);
                }
            });
            return;
        }

        // Works on a copy, so handlers added or removed during dispatch don't change this loop.
        List<IEventHandler> handlers = getHandlers(clazz);

        if (handlers != null) {
            try {
                Method m = sHandlerMethods.get(clazz).get(method);
                if (m == null) {
                    Log.e(TAG, "cannot find client method " + method + " for args[" + args.length + "]: " + args.toString());
                    return;
                } else if (m.getParameterTypes().length != args.length) {
                    Log.e(TAG, "method " + method + " param number not matched: method(" + m.getParameterTypes().length
                            + "), args(" + args.length + ")");
                    return;
                }
                for (IEventHandler handler : handlers) {
                    // A handler that throws ends the loop. The handlers after it are not called,
                    // and the error is rethrown as EventException.
                    m.invoke(handler, args);
                }
            } catch (IllegalAccessException e) {
                Log.e(TAG, e);
                throw new EventException("Exception throw when notify clients", e);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, e);
                throw new EventException("Exception throw when notify clients", e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, e);
                throw new EventException("Exception throw when notify clients", e);
            }
        }
    }

    public static List<IEventHandler> getHandlers(Class<? extends IEventHandler> clazz) {
        if (clazz == null) {
            return null;
        }
        List<IEventHandler> tmpHandlers = sHandlers.get(clazz);
        if (tmpHandlers != null) {
            return new ArrayList<>(tmpHandlers);
        }
        return null;
    }
}
