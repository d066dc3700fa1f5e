/*
 * Checks EventCenter's static registry: handlers are added, removed singly or by source, and
 * notified by naming an interface, a method name and its arguments. Each test registers through
 * add, which records the handler so removeAll can unregister it afterwards, because the registry
 * is static and outlives a single test. A notification from the test thread reaches handlers at
 * once. One from another thread waits on the main looper until that looper is idled.
 */
package com.rennonix.ga.base.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EventCenterTest {

    public interface IPing extends IEventHandler {
        void onPing(String text);
    }

    public interface IPong extends IEventHandler {
        void onPong();
    }

    static class Pinger implements IPing {
        /**
         * Records each callback in order, so a test can check both which events arrived and their
         * sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public void onPing(String text) {
            calls.add("ping " + text);
        }
    }

    static class PingPonger extends Pinger implements IPong {
        @Override
        public void onPong() {
            calls.add("pong");
        }
    }

    private final List<IEventHandler> added = new ArrayList<>();

    /**
     * Registers the handler and remembers it for removeAll; returning it typed as T lets a test
     * keep the concrete class and read its calls.
     */
    private <T extends IEventHandler> T add(T handler) {
        EventCenter.addHandler(handler);
        added.add(handler);
        return handler;
    }

    @After
    public void removeAll() {
        for (IEventHandler handler : added) {
            EventCenter.removeHandler(handler);
        }
    }

    @Test
    public void notifyReachesTheHandlersOfThatInterfaceOnly() {
        Pinger pinger = add(new Pinger());
        PingPonger both = add(new PingPonger());

        EventCenter.notifyClients(IPong.class, "onPong");
        EventCenter.notifyClients(IPing.class, "onPing", "x");

        assertEquals(List.of("ping x"), pinger.calls);
        // Both lists show that IPong's notification skipped the plain Pinger, and that the
        // PingPonger got the two events in the order they were sent.
        assertEquals(List.of("pong", "ping x"), both.calls);
    }

    @Test
    public void removedHandlersAndSourcesAreNotNotified() {
        Pinger removed = add(new Pinger());
        EventCenter.removeHandler(removed);
        Pinger fromSource = new Pinger();
        Object source = new Object();
        // Not routed through add: removeSource drops the handler registered under this source, as
        // the empty list checked below shows, so removeAll has nothing to undo for it.
        EventCenter.addHandlerWithSource(source, fromSource);
        EventCenter.removeSource(source);
        Pinger kept = add(new Pinger());

        EventCenter.notifyClients(IPing.class, "onPing", "x");

        assertTrue(removed.calls.isEmpty());
        assertTrue(fromSource.calls.isEmpty());
        assertEquals(List.of("ping x"), kept.calls);
    }

    @Test
    public void unknownMethodOrWrongArgumentCountCallsNobody() {
        Pinger pinger = add(new Pinger());

        // Neither call matches a method of IPing with that many arguments, and the test passes
        // only if neither call throws.
        EventCenter.notifyClients(IPing.class, "onPing");
        EventCenter.notifyClients(IPing.class, "onPong", "x");

        assertTrue(pinger.calls.isEmpty());
    }

    @Test
    public void aThrowingHandlerSurfacesAsEventException() {
        add(new IPong() {
            @Override
            public void onPong() {
                throw new IllegalStateException("boom");
            }
        });
        try {
            EventCenter.notifyClients(IPong.class, "onPong");
            fail();
        } catch (EventException e) {
            // The handler's exception arrives two levels down the cause chain of the
            // EventException.
            assertEquals("boom", e.getCause().getCause().getMessage());
        }
    }

    @Test
    public void notifyFromAnotherThreadRunsOnTheMainLooper() throws InterruptedException {
        Pinger pinger = add(new Pinger());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                EventCenter.notifyClients(IPing.class, "onPing", "bg");
            }
        });
        thread.start();
        // join guarantees the notify call has returned, so an empty list here shows it only queued
        // the callback instead of running it.
        thread.join();
        assertTrue(pinger.calls.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("ping bg"), pinger.calls);
    }
}
